/*
 * Maps each ItemType constant's ordinal to a fixed case number from 1 to 7, so switch statements
 * over ItemType keep their meaning even if the enum's declaration order changes.
 */
package com.lorlerex.api.repositoriesimpl;

import com.lorlerex.common.data.models.ItemType;

public abstract class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ItemType;

    static {
        // The array is sized to every constant, and unlisted constants stay 0. Each catch lets
        // class loading continue if a listed constant is absent from the ItemType present at run
        // time.
        int[] ordinals = new int[ItemType.values().length];
        try {
            ordinals[ItemType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.EPISODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.RECORD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.SEASON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.CHANNEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ItemType.PROGRAM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ItemType = ordinals;
    }
}
