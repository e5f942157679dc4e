package com.lorlerex.details.view;

import androidx.navigation.fragment.FragmentKt;

/**
 * Callback that navigates from the hosting fragment to the player and returns H8.p_2.a. Every
 * kind, including unknown values, takes the same route.
 */
public final class DetailsNavigationAction2 implements T8.a_2 {
    public final int kind;
    public final DetailsMetadataFragment fragment;

    public DetailsNavigationAction2(DetailsMetadataFragment mdf, int kind) {
        this.kind = kind;
        this.fragment = mdf;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // findNavController throws IllegalStateException if the fragment is not inside a
                // navigation host.
                FragmentKt.findNavController(this.fragment).navigate(new ActionDetailsMetadataToPlayerDirections());
                return H8.p_2.a;
            case 1:
                FragmentKt.findNavController(this.fragment).navigate(new ActionDetailsMetadataToPlayerDirections());
                return H8.p_2.a;
            default:
                FragmentKt.findNavController(this.fragment).navigate(new ActionDetailsMetadataToPlayerDirections());
                return H8.p_2.a;
        }
    }
}
