/*
 * Closes the ChannelsFragment dialog, then either saves the changes (kind 0) or navigates up
 * without saving (any other kind).
 */
package com.lorlerex.profile.presentation;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Unit> {
   public final int kind;
   public final ChannelsFragment fragment;

   public NavigationAction(ChannelsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      switch (this.kind) {
         case 0:
            // The dialog is closed before saving, so it is gone while saveChanges runs.
            this.fragment.closeDialog();
            this.fragment.saveChanges();
            return Unit.INSTANCE;

         default:
            this.fragment.closeDialog();
            // Leaves the screen through navigateUp, so unsaved changes are dropped.
            FragmentKt.findNavController(this.fragment).navigateUp();
            return Unit.INSTANCE;
      }
   }
}
