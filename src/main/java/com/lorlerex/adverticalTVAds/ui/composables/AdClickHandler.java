/*
 * Wraps an ad click as a no-argument Kotlin function: invoking it reports
 * ClickAction.Advertisement to the player listener, if one was given, and returns Unit.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import app.player.listeners.PlayerListener;
import com.lorlerex.adverticalTVAds.model.general.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdClickHandler implements Function0<Unit> {
    public final PlayerListener listener;

    public AdClickHandler(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        if (listener != null) {
            listener.onAdClick(
                    ClickAction.Advertisement.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
