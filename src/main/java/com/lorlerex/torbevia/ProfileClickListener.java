/*
 * Click handler for a profile entry in a navigation drawer. With no profile it logs out. With
 * profiles enabled it opens profile management; otherwise it navigates to the edit screen with
 * this profile. Afterwards it closes the drawer if the NavigationView sits directly in a
 * DrawerLayout.
 */
package com.lorlerex.torbevia;

import android.view.View;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.common.extensions.NavigationExtensionsKt;
import com.google.android.material.navigation.NavigationView;

import config.AppConfig;
import cy.com.cyta.cytavisiongo.R;

public final class ProfileClickListener implements View.OnClickListener {
    public final NavigationView navigationView;
    public final ProfileItemUI profile;
    public final MainActivity activity;

    public ProfileClickListener(NavigationView navigationView, ProfileItemUI profile, MainActivity activity) {
        this.navigationView = navigationView;
        this.profile = profile;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewParent parent = navigationView.getParent();

        // A null profile means logout. No navigation happens in that case, but the drawer still
        // closes.
        if (profile == null) {
            activity.logout();
        } else if (AppConfig.profilesEnabled) {
            activity.navigateToDestination(R.id.manageProfilesFragment, null);
        } else {
            NavController controller = ActivityKt.findNavController(activity, R.id.nav_host_fragment);
            // EditProfileDirections packs the profile and the my-profile title into its arguments
            // Bundle.
            NavigationExtensionsKt.navigateWithAnimationTo(controller, new EditProfileDirections(profile));
        }

        // Any other parent leaves the drawer as it is.
        if (parent instanceof DrawerLayout) {
            DrawerLayout drawerLayout = (DrawerLayout) parent;
            drawerLayout.closeDrawer(navigationView);
        }
    }
}
