package com.lorlerex.common.repositories;

import com.lorlerex.common.data.models.general.CheckLock;

public final class LockDefaults {
    public static final LockDefaults instance = new LockDefaults();
    /**
     * One default CheckLock, built at class load and shared by every caller.
     */
    public static final CheckLock defaultCheckLock = new CheckLock(0, null, null);

    /** Channel ids whose stats web view the player may open (none unless the config names some). */
    private final java.util.List<String> statsAllowedChannelIds = java.util.Collections.emptyList();

    /** Channel ids whose polls web view the player may open (none unless the config names some). */
    private final java.util.List<String> pollsAllowedChannelIds = java.util.Collections.emptyList();

    public final java.util.List<String> getStatsAllowedChannelIds() {
        return statsAllowedChannelIds;
    }

    public final java.util.List<String> getPollsAllowedChannelIds() {
        return pollsAllowedChannelIds;
    }
}
