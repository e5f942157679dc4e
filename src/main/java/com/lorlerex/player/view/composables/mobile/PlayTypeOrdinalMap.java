/*
 * Maps each PlayType ordinal to a case number for switches: TIMESHIFT to 1, LIVE to 2 and CATCHUP
 * to 3, with every other constant left at 0.
 */
package com.lorlerex.player.view.composables.mobile;

import com.lorlerex.common.data.models.PlayType;

public abstract class PlayTypeOrdinalMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$PlayType;

    static {
        int[] mapping = new int[PlayType.values().length];
        // Each NoSuchFieldError is caught, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            mapping[PlayType.TIMESHIFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayType.LIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayType.CATCHUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$PlayType = mapping;
    }
}
