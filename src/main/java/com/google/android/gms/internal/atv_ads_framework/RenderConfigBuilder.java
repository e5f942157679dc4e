/*
 * The builder's only setter, setKind, calls c() and then changes the wrapped RenderConfig.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class RenderConfigBuilder extends v_2 {
    public final void setKind(int i) {
        c();
        // The value is passed on unchanged; RenderConfig.setKind subtracts one.
        RenderConfig.setKind((RenderConfig) this.b, i);
    }

    public RenderConfigBuilder(w_2 generatedMessage) {
        super(generatedMessage);
    }
}
