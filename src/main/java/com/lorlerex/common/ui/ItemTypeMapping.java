/*
 * At class load, builds an array indexed by ItemType ordinal that numbers ten item types 1 to 10
 * for switch statements over ItemType. Any constant that is not listed keeps 0, which is the
 * default branch.
 */
package com.lorlerex.common.ui;

import com.lorlerex.common.data.models.ItemType;

// Ordinal lookup table for switches over ItemType.
public abstract class ItemTypeMapping {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ItemType;

    static {
        // Sized from the enum's constants, so every ordinal has a slot even after the enum grows.
        int[] mapping = new int[ItemType.values().length];
        try {
            // Each assignment has its own try, so a constant missing from the enum only leaves its
            // slot at 0.
            mapping[ItemType.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.PROGRAM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.ERT_PROGRAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.ERT_CHANNEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.MOVIE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.SERIES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.SEASON.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.EPISODE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.RECORD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemType.SCREENSAVER_ITEM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ItemType = mapping;
    }
}
