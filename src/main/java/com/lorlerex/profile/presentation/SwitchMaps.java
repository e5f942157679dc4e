/*
 * Builds two lookup tables at class initialization, one for EditProfileMode and one for
 * OptionItem, each mapping a constant's ordinal to a case number starting at 1.
 */
package com.lorlerex.profile.presentation;

import com.lorlerex.common.data.models.EditProfileMode;
import com.lorlerex.common.data.models.OptionItem;

// Ordinal lookup tables for switches over EditProfileMode and OptionItem.
public abstract class SwitchMaps {
   /**
    * Same numbering as EditProfileModeSwitchMap: EDIT_PERSONAL_PROFILE 1, SETTINGS 2, PRIVACY 3.
    */
   public static final int[] $SwitchMap$com$lorlerex$common$data$models$EditProfileMode;
   /**
    * Numbers all 29 listed OptionItem constants, 1 to 29. This numbering differs from
    * OptionItemSwitchMap, where PARENTAL_RATING is 2 rather than 10, so each switch must read its
    * own table.
    */
   public static final int[] $SwitchMap$com$lorlerex$common$data$models$OptionItem;

   static {
      // Sized to the enum's full constant count, so every ordinal has a slot, and unlisted
      // constants keep 0.
      int[] modeMapping = new int[EditProfileMode.values().length];
      try {
         // Each write has its own try, so a NoSuchFieldError at runtime only leaves that slot at 0
         // and initialization continues.
         modeMapping[EditProfileMode.EDIT_PERSONAL_PROFILE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         modeMapping[EditProfileMode.SETTINGS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         modeMapping[EditProfileMode.PRIVACY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$lorlerex$common$data$models$EditProfileMode = modeMapping;
      // Filled after the mode table, and sized to OptionItem.values().length.
      int[] optionMapping = new int[OptionItem.values().length];
      try {
         // The numbers follow the order of these statements, not the ordinals. Example: AVATAR
         // gets 1 whatever its ordinal is.
         optionMapping[OptionItem.AVATAR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.REMINDERS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.LOCKED_CHANNELS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.FAVORITE_CHANNELS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.NAME.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.DEFAULT_PROFILE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.PASSWORD.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.PARENTAL_PIN.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.PURCHASE_PIN.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         // Here PARENTAL_RATING is 10, REMINDER_INTERVAL is 11 and SPENDING_LIMIT is 12.
         optionMapping[OptionItem.PARENTAL_RATING.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.REMINDER_INTERVAL.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.SPENDING_LIMIT.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.AVAILABLE_SPENDING_AMOUNT.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         // This is OptionItem.EDIT_PROFILE. It is separate from
         // EditProfileMode.EDIT_PERSONAL_PROFILE in the other table.
         optionMapping[OptionItem.EDIT_PROFILE.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         // OptionItem.SETTINGS maps to 15, while EditProfileMode.SETTINGS maps to 2 in
         // modeMapping. These are different enums with separate tables.
         optionMapping[OptionItem.SETTINGS.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.LEGAL.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.ACCOUNT.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.DEVICES.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.LANGUAGE.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         // Numbers 19 to 21 go to LANGUAGE, DELETE_PROFILE and HELP_CENTER, in the order written.
         optionMapping[OptionItem.DELETE_PROFILE.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.HELP_CENTER.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.PRIVACY_POLICY.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.TERMS_OF_USE.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.CORPORATE_INFO.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.ABOUT.ordinal()] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.LOGOUT.ordinal()] = 26;
      } catch (NoSuchFieldError e) {}
      try {
         // Numbers 27 to 29 come last. A constant added to OptionItem without an entry here stays
         // 0 and reaches the default branch.
         optionMapping[OptionItem.VIEWING_HISTORY.ordinal()] = 27;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.CURRENT_DEVICE.ordinal()] = 28;
      } catch (NoSuchFieldError e) {}
      try {
         optionMapping[OptionItem.SERVICE_INFO.ordinal()] = 29;
      } catch (NoSuchFieldError e) {}
      // Published only after every slot has been written, so readers see the finished table once
      // class initialization completes.
      $SwitchMap$com$lorlerex$common$data$models$OptionItem = optionMapping;
   }
}
