/*
 * Holds a name string and an enabled flag, with bitField recording which of them has been set: bit
 * 1 for the name, bit 2 for the flag. The static setters change a given instance in place, and
 * newBuilder gets its builder through f() on the shared default instance. d(int) returns a
 * different object for each value of i - 1.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class AdSignal extends w_2 {

    private static final AdSignal DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private String name = "";

    static {
        // One instance is made once, kept as DEFAULT_INSTANCE and passed to w_2.j together with
        // the class.
        AdSignal adSignal = new AdSignal();
        DEFAULT_INSTANCE = adSignal;
        w_2.j(AdSignal.class, adSignal);
    }

    public static AdSignalBuilder newBuilder() {
        return (AdSignalBuilder) DEFAULT_INSTANCE.f();
    }

    public static void setName(AdSignal adSignal, String str) {
        // Calling getClass() throws NullPointerException for a null name before bitField or name
        // change.
        str.getClass();
        adSignal.bitField |= 1;
        adSignal.name = str;
    }

    public static void setEnabled(AdSignal adSignal, boolean z) {
        adSignal.bitField |= 2;
        adSignal.enabled = z;
    }

    @Override
    public final Object d(int i) {
        // The cases are i - 1: 0 gives byte 1, 2 an X_2 built on the default instance, 3 a fresh
        // empty AdSignal, 4 a builder, 5 the default instance, and any other value null.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new X_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (ordinal == 3) {
            return new AdSignal();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new AdSignalBuilder(DEFAULT_INSTANCE);
    }
}
