/*
 * Builds the same PlayType ordinal table as PlayTypeSwitchMap: LIVE 1, VOD 2, CATCHUP 3. Any other
 * constant stays 0.
 */
package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.PlayType;

public abstract class PlayTypeSwitchMapAlt {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$PlayType;

    static {
        int[] is = new int[PlayType.values().length];
        try {
            is[PlayType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayType.VOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayType.CATCHUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$PlayType = is;
    }
}
