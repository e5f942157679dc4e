/*
 * A v_2 subclass that wraps a w_2 and adds no members.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class ExpandToggleLambda extends v_2 {
    public ExpandToggleLambda(w_2 generatedMessage) {
        super(generatedMessage);
    }
}
