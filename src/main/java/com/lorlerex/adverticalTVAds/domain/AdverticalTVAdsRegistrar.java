package com.lorlerex.adverticalTVAds.domain;

import java.util.LinkedHashMap;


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
        impl.register(state, new java.util.ArrayList<String>());
    }
}
