/*
 * Maps OrientationUI.Portrait to case 1 and Landscape to case 2 by ordinal for use in switch
 * statements. Any other constant stays 0, and a missing constant is skipped by catching
 * NoSuchFieldError.
 */
package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.ui.OrientationUI;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$OrientationUI;

    static {
        int[] ordinals = new int[OrientationUI.values().length];
        try {
            ordinals[OrientationUI.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OrientationUI.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ui$OrientationUI = ordinals;
    }
}
