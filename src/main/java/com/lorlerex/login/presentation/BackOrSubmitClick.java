/*
 * Handles a click by either navigating back from a LoginWithCodeFragment or submitting the code on
 * a SubmitLoginCodeFragment. The choice comes from the kind fixed at construction.
 */
package com.lorlerex.login.presentation;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

public final class BackOrSubmitClick implements View.OnClickListener {
   public final int kind;
   public final LoginBaseFragment host;

   public BackOrSubmitClick(LoginBaseFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 navigates up and every other value submits. The host is cast on each click, so a
      // kind that does not match the host's type throws ClassCastException.
      switch (this.kind) {
         case 0:
            BackOrSubmitClick.navigateUp((LoginWithCodeFragment) this.host, view);
            return;
         default:
            BackOrSubmitClick.submitLoginCode((SubmitLoginCodeFragment) this.host, view);
      }
   }

   private static final void navigateUp(LoginWithCodeFragment fragment, View view) {
      FragmentKt.findNavController(fragment).navigateUp();
   }

   private static final void submitLoginCode(SubmitLoginCodeFragment fragment, View view) {
      fragment.submitLoginCode();
   }
}
