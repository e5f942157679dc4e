/*
 * Builds a table, once at class initialization, that maps EditProfileMode ordinals to case numbers
 * 1 to 3.
 */
package com.lorlerex.profile.presentation;

import com.lorlerex.common.data.models.EditProfileMode;

// Ordinal lookup table for switches over EditProfileMode.
public abstract class EditProfileModeSwitchMap {
   /**
    * The table is indexed by ordinal. A constant that is not listed keeps 0, so a switch reading
    * it falls to its default branch.
    */
   public static final int[] $SwitchMap$com$lorlerex$common$data$models$EditProfileMode;

   static {
      int[] mapping = new int[EditProfileMode.values().length];
      // Each write has its own try, so a constant missing at runtime (NoSuchFieldError) leaves
      // only its own slot at 0 and does not stop class initialization.
      try {
         mapping[EditProfileMode.EDIT_PERSONAL_PROFILE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[EditProfileMode.SETTINGS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[EditProfileMode.PRIVACY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$lorlerex$common$data$models$EditProfileMode = mapping;
   }
}
