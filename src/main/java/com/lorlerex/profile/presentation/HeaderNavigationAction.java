/*
 * Holds one of two no-argument UI actions, chosen by kind. Kind 0 closes a HeaderListFragment's
 * dialog. Any other kind turns off GlobalState's subtitles flag and navigates from a
 * RatingFragment.
 */
package com.lorlerex.profile.presentation;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.extensions.NavigationExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import cy.com.cyta.cytavisiongo.R;
import app.crash.GlobalState;

public final class HeaderNavigationAction implements Function0 {
   public final int kind;
   /**
    * Its runtime type must match kind: HeaderListFragment for kind 0, RatingFragment otherwise. A
    * mismatch throws ClassCastException.
    */
   public final com.lorlerex.common.BaseFragment host;

   public HeaderNavigationAction(com.lorlerex.common.BaseFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public Object invoke() {
      switch (this.kind) {
         case 0:
            ((HeaderListFragment)this.host).closeDialog();
            return Unit.INSTANCE;
         default:
            // The flag is cleared before navigation starts, so the next screen already sees it as
            // false.
            GlobalState.subtitlesEnabledState.setValue(false);
            // Passes the manageProfilesFragment and dynamicDataFragment ids, with null as the
            // third argument, plus the host's NavController.
            NavigationExtensionsKt.navigateWithPopUpTo(R.id.manageProfilesFragment, R.id.dynamicDataFragment, null, FragmentKt.findNavController((RatingFragment)this.host));
            return Unit.INSTANCE;
      }
   }
}
