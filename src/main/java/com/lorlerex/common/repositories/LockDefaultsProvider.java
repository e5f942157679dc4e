/*
 * Exposes the shared LockDefaults instance as a constant of this interface.
 */
package com.lorlerex.common.repositories;

public interface LockDefaultsProvider {
    public static final LockDefaults lockDefaults = LockDefaults.instance;
}
