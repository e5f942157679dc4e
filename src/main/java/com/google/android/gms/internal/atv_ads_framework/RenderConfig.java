/*
 * Holds a kind int and two strings, tag and label, with bitField recording which have been set:
 * bit 1 for kind, bit 2 for tag, bit 4 for label. Values go in through static setters on a given
 * instance. Only kind has a builder method. d(int) follows the same i - 1 dispatch as the other
 * classes here.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class RenderConfig extends w_2 {

    private static final RenderConfig DEFAULT_INSTANCE;
    private int bitField;
    private int kind;
    private String tag = "";
    private String label = "";

    static {
        RenderConfig renderConfig = new RenderConfig();
        DEFAULT_INSTANCE = renderConfig;
        w_2.j(RenderConfig.class, renderConfig);
    }

    public static RenderConfigBuilder newBuilder() {
        return (RenderConfigBuilder) DEFAULT_INSTANCE.f();
    }

    /**
     * Sets bit 2 and stores the string as given. There is no null check here, unlike
     * AdSignal.setName.
     */
    public static void setTag(RenderConfig renderConfig, String str) {
        renderConfig.bitField |= 2;
        renderConfig.tag = str;
    }

    /**
     * Sets bit 4 and stores the string as given, with no null check.
     */
    public static void setLabel(RenderConfig renderConfig, String str) {
        renderConfig.bitField |= 4;
        renderConfig.label = str;
    }

    public static void setKind(RenderConfig renderConfig, int i) {
        // Stores the argument minus one, so passing 2 stores 1, then sets bit 1.
        renderConfig.kind = i - 1;
        renderConfig.bitField |= 1;
    }

    @Override
    public final Object d(int i) {
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            // The array for ordinal 2 holds F_2.e among empty strings.
            return new X_2(DEFAULT_INSTANCE,
                    "",
                    new Object[]{
                            "", "", F_2.e, "",
                            ""});
        }
        if (ordinal == 3) {
            return new RenderConfig();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new RenderConfigBuilder(DEFAULT_INSTANCE);
    }
}
