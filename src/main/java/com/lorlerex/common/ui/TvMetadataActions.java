/*
 * One-argument callback for TvMetadataFragment whose mode picks how a value is handled. Mode 0
 * sets up advertisements for an AdLocationUI. Mode 1 records a new Playable and binds it either at
 * once or after a delay. Mode 2, built from the binding, calls fadeView on the metadata and poster
 * views. The flag it passes is true only when the ActionItem is null.
 */
package com.lorlerex.common.ui;

import androidx.lifecycle.LifecycleOwnerKt;


import app.crash.ViewVisibility;


import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataNewBinding;

import app.prefs.PrefsHelper;

import com.lorlerex.common.data.models.AdLocationUI;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.general.ActionItem;
import com.lorlerex.common.extensions.UiExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TvMetadataActions implements Function1 {
    public final int mode;
    public final Object target;

    /**
     * Pass mode 0 or 1 here; mode 2 casts the target to the binding, which a fragment is not.
     */
    public TvMetadataActions(TvMetadataFragment tvMetadataFragment, int mode) {
        this.mode = mode;
        this.target = tvMetadataFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                AdLocationUI adLocationUI = (AdLocationUI) value;
                // DoNothing leaves advertisements untouched; every other location, Hide included,
                // goes to initAdvertisements.
                if (adLocationUI != AdLocationUI.DoNothing) {
                    TvMetadataFragment tvMetadataFragment = (TvMetadataFragment) this.target;
                    TvMetadataFragmentInitAdvertisementsKt.initAdvertisements(tvMetadataFragment, adLocationUI);
                }
                return Unit.INSTANCE;
            case 1:
                Playable playable = (Playable) value;
                TvMetadataFragment metadataFragment = (TvMetadataFragment) this.target;
                // Stored first, so the deferred runnable, which reads currentPlayable only when it
                // runs, binds the latest value.
                metadataFragment.currentPlayable = playable;
                // Only the first playable after shouldAutoPlay is set binds at once. Later ones
                // are bound 600 ms later by a deferred bind of currentPlayable.
                if (metadataFragment.shouldAutoPlay) {
                    metadataFragment.shouldAutoPlay = false;
                    metadataFragment.bindPlayable(playable);
                } else {
                    UiExtensionsKt.replaceDelayedCallback(metadataFragment.mainHandler, new DeferredActionRunnable(metadataFragment, 2), 600L);
                }
                return Unit.INSTANCE;
            default:
                ActionItem actionItem = (ActionItem) value;
                TvFragmentMetadataNewBinding detailsBinding = (TvFragmentMetadataNewBinding) this.target;
                ViewVisibility.fadeView((MetadataSwitcher) detailsBinding.metadataView, actionItem == null, 12, 0L);
                // The poster's flag also needs the isInKidMode preference to be false. The
                // preference is read on every call and is taken as false when it is unset.
                ViewVisibility.fadeView((PosterSwitcher) detailsBinding.posterView, actionItem == null && !PrefsHelper.getPrefs().getBoolean("isInKidMode", false), 12, 0L);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 2 and uses the binding as the target.
     */
    public TvMetadataActions(TvFragmentMetadataNewBinding detailsBinding, TvMetadataFragment tvMetadataFragment) {
        this.mode = 2;
        this.target = detailsBinding;
    }
}
