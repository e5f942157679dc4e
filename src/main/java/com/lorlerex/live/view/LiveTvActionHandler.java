/*
 * Runs one of four navigations from LiveTvFragment when invoked, chosen by the actionKind fixed at
 * construction. Each one builds CreateProfileNavDirections from an int alone, either 3 or 4.
 */
package com.lorlerex.live.view;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.extensions.NavigationExtensionsKt;
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class LiveTvActionHandler implements Function0<Unit> {
    public final int actionKind;
    public final LiveTvFragment fragment;

    public LiveTvActionHandler(LiveTvFragment fragment, int actionKind) {
        this.actionKind = actionKind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 navigates to 3 without animation, kind 1 animates to 4, kind 2 animates to 3, and
        // any other value, for example 7, animates to 4.
        switch (actionKind) {
            case 0:
                // This is the only branch that calls navigate directly instead of
                // navigateWithAnimationTo.
                FragmentKt.findNavController(this.fragment).navigate(new CreateProfileNavDirections(3));
                return Unit.INSTANCE;
            case 1:
                NavigationExtensionsKt.navigateWithAnimationTo(FragmentKt.findNavController(this.fragment), new CreateProfileNavDirections(4));
                return Unit.INSTANCE;
            case 2:
                NavigationExtensionsKt.navigateWithAnimationTo(FragmentKt.findNavController(this.fragment), new CreateProfileNavDirections(3));
                return Unit.INSTANCE;
            default:
                NavigationExtensionsKt.navigateWithAnimationTo(FragmentKt.findNavController(this.fragment), new CreateProfileNavDirections(4));
                return Unit.INSTANCE;
        }
    }
}
