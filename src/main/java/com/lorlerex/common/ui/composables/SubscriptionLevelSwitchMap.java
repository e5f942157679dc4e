/*
 * Builds, when the class loads, a lookup from SubscriptionLevelUI ordinals to the case numbers 1
 * to 3 used by switch statements over that enum.
 */
package com.lorlerex.common.ui.composables;

import com.lorlerex.common.data.models.ui.SubscriptionLevelUI;

// Maps SubscriptionLevelUI constants to the case numbers used by switch statements.
public abstract class SubscriptionLevelSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI;

    static {
        // One slot per enum constant. Any constant not assigned below maps to 0.
        int[] iArr = new int[SubscriptionLevelUI.values().length];
        try {
            // Each assignment is guarded separately, so a constant absent at run time leaves its
            // slot at 0 without stopping the others.
            iArr[SubscriptionLevelUI.UPGRADE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SubscriptionLevelUI.SUBSCRIBE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            // MAX maps to 3, so a switch reading this table sees 1, 2 and 3 for UPGRADE, SUBSCRIBE
            // and MAX.
            iArr[SubscriptionLevelUI.MAX.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI = iArr;
    }
}
