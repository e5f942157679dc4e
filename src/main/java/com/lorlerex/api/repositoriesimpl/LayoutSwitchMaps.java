/*
 * Builds lookup tables from OrientationUI and RowType ordinals to small case numbers that switch
 * statements can use. Portrait and Landscape map to 1 and 2, and the four RowType constants listed
 * below map to 1 through 4. Any other constant keeps 0.
 */
package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.RowType;
import com.lorlerex.common.data.models.ui.OrientationUI;

public abstract class LayoutSwitchMaps {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$OrientationUI;
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$RowType;

    static {
        // The array is sized from values().length, so every ordinal of the enum is a valid index.
        int[] is = new int[OrientationUI.values().length];
        // Each assignment catches NoSuchFieldError. If a constant is absent from the enum at run
        // time, its slot simply stays 0 and class initialization still completes.
        try {
            is[OrientationUI.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrientationUI.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ui$OrientationUI = is;
        int[] is1 = new int[RowType.values().length];
        try {
            is1[RowType.FAVORITE_CHANNELS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[RowType.WATCHLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[RowType.BOOKMARKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[RowType.BOOKMARKS_MOVIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$RowType = is1;
    }
}
