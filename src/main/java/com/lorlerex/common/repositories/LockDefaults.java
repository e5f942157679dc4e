package com.lorlerex.common.repositories;

import com.lorlerex.common.data.models.general.CheckLock;

public final class LockDefaults {
    public static final LockDefaults instance = new LockDefaults();
    /**
     * One default CheckLock, built at class load and shared by every caller.
     */
    public static final CheckLock defaultCheckLock = new CheckLock(0, null, null, 6, null);
}
