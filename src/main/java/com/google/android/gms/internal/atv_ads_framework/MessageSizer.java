/*
 * Abstract base with a protected int field and an abstract computeSize taking a Y_2.
 */
package com.google.android.gms.internal.atv_ads_framework;

public abstract class MessageSizer {
    protected int memoizedSize;

    public abstract int computeSize(Y_2 reader);
}
