/*
 * Navigation directions to editProfileFragment. The profile constructor packs the profile and the
 * my-profile title string ID into a Bundle.
 */
package com.lorlerex.torbevia;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorlerex.common.data.models.ui.ProfileItemUI;

import cy.com.cyta.cytavisiongo.R;

public final class EditProfileDirections implements NavDirections {

    public final Object arguments;

    public EditProfileDirections(App app) {
        this.arguments = app;
    }

    @Override
    public int getActionId() {
        return R.id.editProfileFragment;
    }

    @Override
    public Bundle getArguments() {
        // Example: an instance built from an App holds a non-Bundle, so each call returns a new
        // empty Bundle.
        return this.arguments instanceof Bundle ? (Bundle) this.arguments : new Bundle();
    }

    public EditProfileDirections(ProfileItemUI profile) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("profile", profile);
        bundle.putInt("editProfileTitleRes", R.string.ma_my_profile);
        arguments = bundle;
    }
}
