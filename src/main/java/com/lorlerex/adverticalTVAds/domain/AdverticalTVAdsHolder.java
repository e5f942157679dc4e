package com.lorlerex.adverticalTVAds.domain;

/**
 * Holds the shared {@link AdverticalTVAdsImpl} instance, so any part of code can interact with the library.
 */
public final class AdverticalTVAdsHolder {
    /**
     * Null until something assigns it; callers must check before use.
     */
    public static AdverticalTVAdsImpl client;
}
