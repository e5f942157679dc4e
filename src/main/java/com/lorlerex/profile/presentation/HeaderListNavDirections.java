/*
 * Builds navigation to the header-list destination, passing the requested screen mode as an
 * argument.
 */
package com.lorlerex.profile.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cy.com.cyta.cytavisiongo.R;

public final class HeaderListNavDirections implements NavDirections {
   public final Bundle arguments;

   public HeaderListNavDirections(HeaderListFragment.ScreenMode screenMode) {
      Bundle bundle = new Bundle();
      // The mode is stored as its ordinal int under "screenMode", so reading it back depends on
      // the enum keeping the same constant order.
      bundle.putInt("screenMode", screenMode.ordinal());
      this.arguments = bundle;
   }

   @Override
   public Bundle getArguments() {
      return this.arguments;
   }

   @Override
   public int getActionId() {
      // Every mode uses the same headerListFragment id.
      return R.id.headerListFragment;
   }
}
