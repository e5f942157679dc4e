/*
 * Builds, at class load, a table from ItemType ordinal to case number: SEASON gives 1, EPISODE
 * gives 2, and every other type gives 0.
 */
package com.lorlerex.details.view;

import com.lorlerex.common.data.models.ItemType;

public abstract class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ItemType;

    static {
        int[] iArr = new int[ItemType.values().length];
        try {
            iArr[ItemType.SEASON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ItemType.EPISODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ItemType = iArr;
    }
}
