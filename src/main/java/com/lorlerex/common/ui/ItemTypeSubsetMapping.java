/*
 * Ordinal-indexed case table for ItemType with four entries: MOVIE 1, CHANNEL 2, ERT_CHANNEL 3 and
 * ERT_PROGRAM 4. All other types map to 0, which is a switch's default branch.
 */
package com.lorlerex.common.ui;

import com.lorlerex.common.data.models.ItemType;

// Ordinal lookup table for switches over a subset of ItemType.
public abstract class ItemTypeSubsetMapping {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ItemType;

    static {
        // One slot for each ItemType constant, filled when the class loads.
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.CHANNEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.ERT_CHANNEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.ERT_PROGRAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ItemType = mapping;
    }
}
