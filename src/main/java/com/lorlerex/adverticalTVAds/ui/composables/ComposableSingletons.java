/*
 * Holds three static ComposableLambda instances, each created once at class load with a fixed key
 * and the tracking flag off, and each wrapping a single composable call: the mobile next-episode
 * pop-up and two advertisement view previews. Each ignores the incoming Composer flags integer and
 * passes its own constant.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposableSingletons {
    public static final ComposableLambda nextEpisodePopUpLambda = ComposableLambdaKt.composableLambdaInstance(-50817723, false,
            new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer integer) {
                    // Passes true and a fixed flags value of 6 instead of forwarding the received
                    // integer.
                    NextEpisodePopUpMobile.INSTANCE.NextEpisodePopUp(true, composer, 6);
                    return Unit.INSTANCE;
                }
            });

    public static final ComposableLambda advertisementViewPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1991371618, false,
            new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer integer) {
                    // Uses a fixed flags value of 8, which differs from the 16 the overlay preview
                    // passes.
                    AdvertisementViewKt.AdvertisementViewPreview(composer, 8);
                    return Unit.INSTANCE;
                }
            });

    public static final ComposableLambda advertisementViewOverlayPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-1783914114, false,
            new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer integer) {
                    // The overlay preview takes only the composer and a constant flags value of
                    // 16.
                    AdvertisementViewKt.AdvertisementViewOverLayPreview(composer, 16);
                    return Unit.INSTANCE;
                }
            });
}
