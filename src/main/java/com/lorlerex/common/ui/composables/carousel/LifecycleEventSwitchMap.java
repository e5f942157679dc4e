/*
 * Fills, once at class load, an array indexed by Lifecycle.Event ordinal with 1 for ON_RESUME, 2
 * for ON_PAUSE and 0 for every other event.
 */
package com.lorlerex.common.ui.composables.carousel;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to the case indices of a switch statement.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so its slot stays 0
        // instead of failing class initialization.
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
