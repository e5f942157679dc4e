/*
 * Runs one of two deferred tasks chosen by kind: kind 0 zooms in a logo ImageView, and any other
 * kind navigates from a SplashFragment to the kids-profiles destination with the back stack
 * cleared. The target is stored as Object and cast in run, so kind and target type must agree.
 */
package com.lorlerex.login.presentation;

import android.widget.ImageView;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.extensions.NavigationExtensionsKt;
import com.lorlerex.common.extensions.ViewAnimations;

import cy.com.cyta.cytavisiongo.R;

public final class DeferredAction implements Runnable {
   public final int kind;

   public final Object target;

   public DeferredAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.zoomInLogo((ImageView) this.target);
            return;
         default:
            this.openKidsProfiles((SplashFragment) this.target);
      }
   }

   private final void zoomInLogo(ImageView logoImageView) {
      // An exception thrown inside the animation or the navigation is printed and swallowed, not
      // passed on to the thread running this task.
      try {
         ViewAnimations.zoomIn(logoImageView);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private final void openKidsProfiles(SplashFragment fragment) {
      try {
         NavigationExtensionsKt.navigateAndClearStack(FragmentKt.findNavController(fragment), R.id.kidsProfilesFragment);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
