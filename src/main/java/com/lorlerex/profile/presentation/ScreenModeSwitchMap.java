/*
 * Maps the two HeaderListFragment.ScreenMode ordinals to case numbers, built once at class
 * initialization.
 */
package com.lorlerex.profile.presentation;

// Ordinal lookup table for switches over HeaderListFragment.ScreenMode.
public abstract class ScreenModeSwitchMap {
   /**
    * Indexed by ordinal: ordinal 0 maps to 1 and ordinal 1 maps to 2.
    */
   public static final int[] $SwitchMap$com$lorlerex$profile$presentation$HeaderListFragment$ScreenMode;

   static {
      int[] mapping = new int[HeaderListFragment.ScreenMode.values().length];
      try {
         // Reads Companion before writing, so a missing field throws NoSuchFieldError here and
         // leaves that slot at 0.
         EmptyMarker companion = HeaderListFragment.ScreenMode.Companion;
         // The slot is written by fixed position rather than by ordinal(), so reordering the enum
         // changes which mode gets which case.
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         EmptyMarker companion = HeaderListFragment.ScreenMode.Companion;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$lorlerex$profile$presentation$HeaderListFragment$ScreenMode = mapping;
   }
}
