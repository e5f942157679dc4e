/*
 * Lookup table that gives four message and rich-page Event.Type constants a small case number,
 * indexed by each constant's ordinal.
 */
package com.landevan.locpush;

import com.landevan.locpush.model.Event;

/**
 * Maps {@link Event.Type} constants to switch case indices.
 */
public abstract class EventTypeOrdinals {
    /**
     * The array is sized to all Event.Type constants, and entries not set below stay 0. Each
     * NoSuchFieldError is swallowed, so a constant absent at run time leaves 0 instead of failing
     * class setup.
     */
    public static final int[] $SwitchMap$com$arx$locpush$model$Event$Type = new int[Event.Type.values().length];

    static {
        try {
            $SwitchMap$com$arx$locpush$model$Event$Type[Event.Type.TYPE_MESSAGE_DISMISS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$arx$locpush$model$Event$Type[Event.Type.TYPE_MESSAGE_READ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$arx$locpush$model$Event$Type[Event.Type.TYPE_MESSAGE_RECEIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$arx$locpush$model$Event$Type[Event.Type.TYPE_RICH_PAGE_CLOSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
