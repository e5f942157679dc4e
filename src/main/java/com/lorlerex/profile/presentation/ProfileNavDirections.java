/*
 * Builds NavDirections for the profile screens. Each constructor fills the argument bundle and
 * sets actionIndex, and getActionId maps that index to a destination id.
 */
package com.lorlerex.profile.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorlerex.common.data.models.EditProfileMode;
import com.lorlerex.common.data.models.ui.ProfileItemUI;

import cy.com.cyta.cytavisiongo.R;
import androidx.core.os.BundleKt;
import kotlin.Pair;

// Navigation directions of the profile screens; actionIndex selects the destination.
public final class ProfileNavDirections implements NavDirections {
   public final int actionIndex;
   public final Bundle arguments;

   public ProfileNavDirections(ProfileItemUI profile, int actionIndex) {
      this.actionIndex = actionIndex;
      // Index 5 bundles only the profile. Any other index also adds isCreate=false. Example: index
      // 3 gives profile plus isCreate=false and leads to avatarsFragment.
      switch (actionIndex) {
         case 5: {
            Bundle bundle = new Bundle();
            bundle.putParcelable("profile", profile);
            this.arguments = bundle;
            return;
         }
         default: {
            Bundle bundle = new Bundle();
            bundle.putParcelable("profile", profile);
            bundle.putBoolean("isCreate", false);
            this.arguments = bundle;
            return;
         }
      }
   }

   @Override
   public Bundle getArguments() {
      return this.arguments;
   }

   @Override
   public int getActionId() {
      // Indexes 0 and 2 both lead to dynamicDataFragment. Index 5, and any index outside 0 to 4,
      // leads to myRemindersComposableFragment.
      switch(this.actionIndex) {
         case 0:
            return R.id.dynamicDataFragment;
         case 1:
            return R.id.pinFragment;
         case 2:
            return R.id.dynamicDataFragment;
         case 3:
            return R.id.avatarsFragment;
         case 4:
            return R.id.editProfileFragment;
         default:
            return R.id.myRemindersComposableFragment;
      }
   }

   public ProfileNavDirections(ProfileItemUI profile, EditProfileMode editProfileMode, Integer title) {
      // Fixed at 4, so these directions always lead to editProfileFragment.
      this.actionIndex = 4;
      Bundle bundle = new Bundle();
      bundle.putParcelable("profile", profile);
      bundle.putParcelable("editProfileMode", editProfileMode);
      // Unboxing a null title throws NullPointerException.
      bundle.putInt("editProfileTitleRes", title.intValue());
      this.arguments = bundle;
   }

   public ProfileNavDirections() {
      // Index 1 leads to pinFragment, with isFromEdit set to false.
      this.actionIndex = 1;
      Bundle bundle = new Bundle();
      bundle.putBoolean("isFromEdit", false);
      this.arguments = bundle;
   }

   public ProfileNavDirections(String pageAlias, int actionIndex) {
      this.actionIndex = actionIndex;
      // Every index gets a bundle holding only pageAlias. The destination still comes from
      // getActionId.
      switch (actionIndex) {
         case 2:
            this.arguments = BundleKt.bundleOf(new Pair("pageAlias", pageAlias));
            return;
         default:
            this.arguments = BundleKt.bundleOf(new Pair("pageAlias", pageAlias));
            return;
      }
   }
}
