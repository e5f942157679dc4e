package com.lorlerex.common.ui;

import core.UnitValue;

import functions.Callback0;

import app.metadata.DetailsBinding;

/**
 * Mode 0 fades from the player to the poster; any other mode calls onScreenReady on a
 * WaterfallScreenFragment target.
 */
public final class TvMetadataAction implements Callback0 {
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
                DetailsBinding detailsBinding = (DetailsBinding) this.target;
                ((MetadataPlayerSwitcher) detailsBinding.metadataPlayerSwitcher).animate().alpha(0.0f);
                ((PosterSwitcher) detailsBinding.posterSwitcher).animate().alpha(1.0f);
                return UnitValue.INSTANCE;
            default:
                ((WaterfallScreenFragment) this.target).onScreenReady();
                return UnitValue.INSTANCE;
        }
    }
}
