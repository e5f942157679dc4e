/*
 * A builder subclass of v_2 that wraps an AdSignal and adds no members.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class AdSignalBuilder extends v_2 {
    public AdSignalBuilder(w_2 generatedMessage) {
        super(generatedMessage);
    }
}
