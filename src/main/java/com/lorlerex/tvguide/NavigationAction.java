/*
 * Function0 whose mode picks one of two actions on the fragment given at construction, returning
 * Unit each time. Mode 0 treats the owner as a TvGuideComposableFragment, navigates with animation
 * to TvGuideDirections and then closes its dialog. Any other mode treats it as a TvGuideFragment
 * and acts on its day filter view. An owner of the wrong type for the mode throws
 * ClassCastException.
 */
package com.lorlerex.tvguide;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.BaseFragment;
import com.lorlerex.common.extensions.NavigationExtensionsKt;

import cy.com.cyta.cytavisiongo.R;

import directions.TvGuideDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;



public final class NavigationAction implements Function0 {
    public final int mode;
    public final BaseFragment owner;
    public NavigationAction(final BaseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                TvGuideComposableFragment tvGuideComposableFragment = (TvGuideComposableFragment) owner;
                // findNavController needs the fragment to be attached to a navigation host.
                NavController navController = FragmentKt.findNavController(tvGuideComposableFragment);
                TvGuideDirections directions = new TvGuideDirections();
                NavigationExtensionsKt.navigateWithAnimationTo(navController, directions);
                tvGuideComposableFragment.closeDialog();
                break;
            }
            default: {
                // Back leaves the guide from the day filter, otherwise moves focus to it.
                TvGuideFragment tvGuideFragment = (TvGuideFragment) owner;
                View view = tvGuideFragment.getView();
                // With no fragment view, both lookups give null, so nothing happens: no navigation
                // and no focus change.
                if (view != null) {
                    view =
                            view.findViewById(R.id.cyneren_day_filter);
                } else {
                    view = null;
                }
                // hasFocus is true when the filter itself or any of its descendants holds focus.
                if (view != null && view.hasFocus()) {
                    NavController navController = FragmentKt.findNavController(tvGuideFragment);
                    navController.navigateUp();
                } else {
                    View view2 = tvGuideFragment.getView();
                    if (view2 != null) {
                        view2 =
                                view2.findViewById(R.id.cyneren_day_filter);
                    } else {
                        view2 = null;
                    }
                    if (view2 != null) {
                        // When the filter is found but not focused, this only moves focus and
                        // never navigates.
                        view2.requestFocus();
                    }
                }
                break;
            }
        }
        return unit;
    }
}
