/*
 * No-argument callback whose mode picks the action. Mode 0 animates the metadata player view to
 * transparent and the poster to opaque on a TvFragmentMetadataNewBinding. Any other mode calls
 * onScreenReady on a WaterfallScreenFragment.
 */
package com.lorlerex.common.ui;



import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataNewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TvMetadataAction implements Function0 {
    public final int mode;
    public final Object target;

    public TvMetadataAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The target must be the binding in mode 0 and the fragment in every other mode,
                // or the cast throws ClassCastException.
                TvFragmentMetadataNewBinding detailsBinding = (TvFragmentMetadataNewBinding) this.target;
                ((MetadataPlayerSwitcher) detailsBinding.metadataPlayerView).animate().alpha(0.0f);
                ((PosterSwitcher) detailsBinding.posterView).animate().alpha(1.0f);
                return Unit.INSTANCE;
            default:
                ((WaterfallScreenFragment) this.target).onScreenReady();
                return Unit.INSTANCE;
        }
    }
}
