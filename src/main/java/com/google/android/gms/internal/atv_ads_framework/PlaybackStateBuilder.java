/*
 * Each setter calls the inherited c() first and only then changes this.b, cast to PlaybackState,
 * through the matching static setter. New setters should keep that order.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class PlaybackStateBuilder extends v_2 {
    public final void setEnabled() {
        c();
        PlaybackState.setEnabled((PlaybackState) this.b);
    }

    public final void setPriority(int i) {
        c();
        // The int is passed on unchanged; PlaybackState.setPriority does the minus one.
        PlaybackState.setPriority((PlaybackState) this.b, i);
    }

    public final void setMode(int i) {
        c();
        // The int is passed on unchanged; PlaybackState.setMode does the minus one.
        PlaybackState.setMode((PlaybackState) this.b, i);
    }

    public PlaybackStateBuilder(w_2 generatedMessage) {
        super(generatedMessage);
    }
}
