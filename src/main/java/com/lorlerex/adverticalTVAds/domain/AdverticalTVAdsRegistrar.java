package com.lorlerex.adverticalTVAds.domain;

import java.util.LinkedHashMap;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


/**
 * Registers state on {@link AdverticalTVAdsImpl}.
 */
public abstract class AdverticalTVAdsRegistrar {
    /**
     * Launches the registration of the given state in the scope of {@link AdverticalTVAdsImpl}.
     */
    public static void register(
            AdverticalTVAdsImpl impl,
            LinkedHashMap state
    ) {
        // impl is passed both as the first argument and into the register block, together with the
        // state map.
        BuildersKt.launch(
                impl, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AdverticalTVAdsImpl$register$1(
                        impl, state, null, null
                ));
    }
}
