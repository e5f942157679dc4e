/*
 * Turns a Playable click in BuySportsListFragment into navigation. invoke finds the fragment's
 * NavController and navigates with animation to CreateProfileNavDirections built from the clicked
 * playable and 1.
 */
package com.lorlerex.live.view;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.extensions.NavigationExtensionsKt;
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class BuySportsClickHandler implements Function1<Playable, Unit> {
    public final int actionKind;
    public final BuySportsListFragment fragment;

    public BuySportsClickHandler(BuySportsListFragment fragment, int actionKind) {
        this.actionKind = actionKind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Playable playable) {
        // Every actionKind takes the same path, so the kind given to the constructor does not
        // change where the click leads.
        switch (actionKind) {
            case 0:
                // findNavController throws if the fragment is not hosted by a navigation host, so
                // this must run while the fragment is attached.
                NavigationExtensionsKt.navigateWithAnimationTo(FragmentKt.findNavController(this.fragment),
                        new CreateProfileNavDirections(playable, 1));
                return Unit.INSTANCE;
            default:
                NavigationExtensionsKt.navigateWithAnimationTo(FragmentKt.findNavController(this.fragment),
                        new CreateProfileNavDirections(playable, 1));
                return Unit.INSTANCE;
        }
    }
}
