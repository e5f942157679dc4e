package com.lorlerex.profile.presentation;

import androidx.navigation.fragment.FragmentKt;

import base.NoResult;
import kotlin.jvm.functions.Function0;

/**
 * Dialog button handler for ChannelsFragment. The value of kind picks the action.
 */
public final class NavigationAction implements Function0 {
   public final int kind;
   public final ChannelsFragment fragment;

   public NavigationAction(ChannelsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      // Kind 0 closes the dialog and then saves. Any other kind closes it and navigates up without
      // saving.
      switch (this.kind) {
         case 0:
            this.fragment.closeDialog();
            this.fragment.saveChanges();
            return NoResult.INSTANCE;

         default:
            this.fragment.closeDialog();
            FragmentKt.findNavController(this.fragment).navigateUp();
            return NoResult.INSTANCE;
      }
   }
}
