/*
 * Builds a lookup array from each SubscriptionLevelUI ordinal to a small case number, so a switch
 * over that enum can branch on ints; any constant not listed maps to 0.
 */
package app.details.ui;

import com.lorlerex.common.data.models.ui.SubscriptionLevelUI;

/** Switch table from SubscriptionLevelUI constants to case numbers. */
public abstract class SubscriptionLevelMapping {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI;

    static {
        int[] table = new int[SubscriptionLevelUI.values().length];
        // Each assignment is caught separately, so a constant missing at run time leaves its slot
        // at 0 instead of breaking class initialization.
        try {
            table[SubscriptionLevelUI.UPGRADE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[SubscriptionLevelUI.SUBSCRIBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[SubscriptionLevelUI.MAX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI = table;
    }
}
