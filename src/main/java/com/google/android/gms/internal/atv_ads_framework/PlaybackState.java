/*
 * Holds three int fields, with bitField recording which have been set: bit 1 for enabled, bit 2
 * for mode, bit 4 for priority. The static setters are called by PlaybackStateBuilder on the
 * instance it wraps. d(int) uses the same i - 1 dispatch as the other classes here.
 */
package com.google.android.gms.internal.atv_ads_framework;

public final class PlaybackState extends w_2 {

    private static final PlaybackState DEFAULT_INSTANCE;
    private int bitField;
    private int enabled;
    private int mode;
    private int priority;

    static {
        PlaybackState playbackState = new PlaybackState();
        DEFAULT_INSTANCE = playbackState;
        w_2.j(PlaybackState.class, playbackState);
    }

    public static PlaybackStateBuilder newBuilder() {
        return (PlaybackStateBuilder) DEFAULT_INSTANCE.f();
    }

    /**
     * Always stores 1 and takes no argument, so there is no way to store any other value here.
     */
    public static void setEnabled(PlaybackState playbackState) {
        playbackState.enabled = 1;
        playbackState.bitField = 1 | playbackState.bitField;
    }

    public static void setMode(PlaybackState playbackState, int i) {
        // The argument is stored minus one, so passing 3 stores 2 and passing 1 stores 0. Callers
        // pass values that start at 1.
        playbackState.mode = i - 1;
        playbackState.bitField |= 2;
    }

    public static void setPriority(PlaybackState playbackState, int i) {
        // Stores the argument minus one in the same way as setMode, then sets bit 4.
        playbackState.priority = i - 1;
        playbackState.bitField |= 4;
    }

    @Override
    public final Object d(int i) {
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            // For ordinal 2 the X_2 gets the default instance and an array in which F_2.c, F_2.b
            // and F_2.d sit between empty strings, in that order.
            return new X_2(DEFAULT_INSTANCE,
                    "",
                    new Object[]{
                            "", "", F_2.c, "", F_2.b, "",
                            F_2.d});
        }
        if (ordinal == 3) {
            return new PlaybackState();
        }
        if (ordinal != 4) {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new PlaybackStateBuilder(DEFAULT_INSTANCE);
    }
}
