package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.ui.OrientationUI;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$OrientationUI;

    static {
        // Portrait maps to 1, Landscape to 2; any other constant, or a missing one, stays 0.
        int[] is = new int[OrientationUI.values().length];
        try {
            is[OrientationUI.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrientationUI.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ui$OrientationUI = is;
    }
}
