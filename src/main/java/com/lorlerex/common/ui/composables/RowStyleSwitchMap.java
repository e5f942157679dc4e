/*
 * Builds, once when the class loads, a table from RowStyle ordinals to small case numbers for
 * switch statements to read.
 */
package com.lorlerex.common.ui.composables;

import com.lorlerex.common.data.models.RowStyle;

// Maps RowStyle constants to the case numbers used by switch statements.
public abstract class RowStyleSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$RowStyle;

    static {
        // Sized to the enum so that any constant's ordinal is a valid index. Constants not
        // assigned below keep 0.
        int[] iArr = new int[RowStyle.values().length];
        try {
            // The NoSuchFieldError guard leaves the slot at 0 if the constant is absent at run
            // time, instead of failing class loading.
            iArr[RowStyle.PORTRAIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RowStyle.LANDSCAPE_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$lorlerex$common$data$models$RowStyle = iArr;
    }
}
