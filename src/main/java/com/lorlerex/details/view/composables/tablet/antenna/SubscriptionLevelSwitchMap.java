/*
 * Builds a lookup table indexed by SubscriptionLevelUI ordinal that gives SUBSCRIBE 1, UPGRADE 2
 * and MAX 3, leaving any other ordinal at 0. Each entry is set in its own try, so a constant
 * missing at run time leaves only that slot at 0.
 */
package com.lorlerex.details.view.composables.tablet.antenna;

import com.lorlerex.common.data.models.ui.SubscriptionLevelUI;

public abstract class SubscriptionLevelSwitchMap {
   public static final int[] $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI;

   static {
      int[] mapping = new int[SubscriptionLevelUI.values().length];

      try {
         mapping[SubscriptionLevelUI.SUBSCRIBE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[SubscriptionLevelUI.UPGRADE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[SubscriptionLevelUI.MAX.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$com$lorlerex$common$data$models$ui$SubscriptionLevelUI = mapping;
   }
}
