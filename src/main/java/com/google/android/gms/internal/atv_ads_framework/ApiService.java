/*
 * Builds two fixed content URIs once, when the class loads. Both have scheme "content" and path
 * "signals" and differ only in their authority.
 */
package com.google.android.gms.internal.atv_ads_framework;

import android.net.Uri;

public abstract class ApiService {
    public static final Uri launcherUri;
    public static final Uri tvRecommendationsUri;

    static {
        // buildUpon starts each URI from this shared base, so the two results differ only in the
        // authority that is set afterwards.
        Uri build = new Uri.Builder().scheme("content").appendPath("signals").build();
        launcherUri = build.buildUpon().authority("com.google.android.apps.tv.launcherx.ads.signals.AdsSignalsContentProvider").build();
        tvRecommendationsUri = build.buildUpon().authority("com.google.android.tvrecommendations.ads.signals.AdsSignalsContentProvider").build();
        // Runs zzbi.p with 2 and the a() values of two zzc constants, after both URIs exist.
        zzbi.p(2, zzc.ATC_RENDERING_CAPABILITY.a(), zzc.ATC_RENDERING_CAPABILITY_DEPRECATED.a());
    }
}
