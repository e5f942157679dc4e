/*
 * Lookup table from an OptionItem's ordinal to a small switch number. REMINDER_INTERVAL maps to 1,
 * SPENDING_LIMIT to 2, PARENTAL_RATING to 3, and every other constant to 0.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import com.lorlerex.common.data.models.OptionItem;

public abstract class OptionItemOrdinalMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$OptionItem;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] iArr = new int[OptionItem.values().length];
        // If the constant is absent at run time, the NoSuchFieldError is caught and its slot stays
        // 0, so class setup does not fail.
        try {
            iArr[OptionItem.REMINDER_INTERVAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OptionItem.SPENDING_LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[OptionItem.PARENTAL_RATING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$lorlerex$common$data$models$OptionItem = iArr;
    }
}
