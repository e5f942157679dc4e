package com.lorlerex.details.view;

import androidx.navigation.fragment.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that navigates from the hosting fragment to the player and returns Unit.INSTANCE. Every
 * kind, including unknown values, takes the same route.
 */
public final class DetailsNavigationAction2 implements Function0 {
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
                return Unit.INSTANCE;
            case 1:
                FragmentKt.findNavController(this.fragment).navigate(new ActionDetailsMetadataToPlayerDirections());
                return Unit.INSTANCE;
            default:
                FragmentKt.findNavController(this.fragment).navigate(new ActionDetailsMetadataToPlayerDirections());
                return Unit.INSTANCE;
        }
    }
}
