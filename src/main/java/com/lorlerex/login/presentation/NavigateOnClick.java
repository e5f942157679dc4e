package com.lorlerex.login.presentation;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.kids.presentation.create.CreateProfileNavDirections;

/**
 * Landing page click listener. Kind 0 navigates with CreateProfileNavDirections(8), and any other
 * kind with CreateProfileNavDirections(7).
 */
public final class NavigateOnClick implements View.OnClickListener {
   public final int kind;
   public final LandingPageFragment fragment;

   public NavigateOnClick(LandingPageFragment landingPageFragment, int i) {
      this.kind = i;
      this.fragment = landingPageFragment;
   }

   @Override
   public final void onClick(View view) {
      // The method name suffixes run opposite to the kinds: kind 0 calls lambda$2.
      switch (this.kind) {
         case 0:
            NavigateOnClick.onViewCreated$lambda$2(this.fragment, view);
            return;
         default:
            NavigateOnClick.onViewCreated$lambda$1(this.fragment, view);
      }
   }

   private static final void onViewCreated$lambda$2(LandingPageFragment this$0, View view) {
      FragmentKt.findNavController(this$0).navigate(new CreateProfileNavDirections(8));
   }

   private static final void onViewCreated$lambda$1(LandingPageFragment this$0, View view) {
      FragmentKt.findNavController(this$0).navigate(new CreateProfileNavDirections(7));
   }
}
