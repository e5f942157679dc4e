/*
 * Maps SubscriptionLevelUI ordinals to small case numbers for switch statements.
 */
package ui.composables.common;

import com.lorlerex.common.data.models.ui.SubscriptionLevelUI;

public abstract class SubscriptionLevelMapping {
    // Case numbers by ordinal for switches over SubscriptionLevelUI
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI;

    static {
        // The array is sized by values(), so every constant has a slot, and any slot not set below
        // stays 0.
        int[] mapping = new int[SubscriptionLevelUI.values().length];
        // For example, UPGRADE's ordinal indexes a slot holding 1. A NoSuchFieldError, raised when
        // the constant is missing at runtime, leaves that slot at 0.
        try {
            mapping[SubscriptionLevelUI.UPGRADE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscriptionLevelUI.SUBSCRIBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscriptionLevelUI.MAX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI = mapping;
    }
}
