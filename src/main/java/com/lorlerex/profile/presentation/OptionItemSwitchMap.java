/*
 * Maps three OptionItem ordinals to case numbers: REMINDER_INTERVAL to 1, PARENTAL_RATING to 2 and
 * SPENDING_LIMIT to 3. Every other constant stays 0 and reaches the default branch.
 */
package com.lorlerex.profile.presentation;

import com.lorlerex.common.data.models.OptionItem;

// Ordinal lookup table for switches over OptionItem.
public abstract class OptionItemSwitchMap {
   public static final int[] $SwitchMap$com$lorlerex$common$data$models$OptionItem;

   static {
      int[] mapping = new int[OptionItem.values().length];
      // A NoSuchFieldError at runtime only leaves that one slot at 0.
      try {
         mapping[OptionItem.REMINDER_INTERVAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[OptionItem.PARENTAL_RATING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[OptionItem.SPENDING_LIMIT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$lorlerex$common$data$models$OptionItem = mapping;
   }
}
