/*
 * Holds the fixed player version string, exposed as a constant and through a static getter.
 */
package com.huawei.playerinterface.version;

public final class PlayerVersion {
    public static final String PLAYER_VERSION = "20.0.26.04";

    public static String getVersion() {
        return PLAYER_VERSION;
    }
}
