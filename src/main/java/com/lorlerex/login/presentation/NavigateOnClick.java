/*
 * Click listener for a LandingPageFragment that navigates with CreateProfileNavDirections built
 * from a fixed integer. Kind 0 passes 8 and any other kind passes 7.
 */
package com.lorlerex.login.presentation;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.kids.presentation.create.CreateProfileNavDirections;

public final class NavigateOnClick implements View.OnClickListener {
   public final int kind;
   public final LandingPageFragment fragment;

   public NavigateOnClick(LandingPageFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Only zero versus non-zero is checked here, and a fresh directions object is built on every
      // click.
      switch (this.kind) {
         case 0:
            NavigateOnClick.openLogin(this.fragment, view);
            return;
         default:
            NavigateOnClick.openRegister(this.fragment, view);
      }
   }

   private static final void openLogin(LandingPageFragment fragment, View view) {
      FragmentKt.findNavController(fragment).navigate(new CreateProfileNavDirections(8));
   }

   private static final void openRegister(LandingPageFragment fragment, View view) {
      FragmentKt.findNavController(fragment).navigate(new CreateProfileNavDirections(7));
   }
}
