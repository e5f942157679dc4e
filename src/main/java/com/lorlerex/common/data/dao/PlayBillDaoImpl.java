/*
 * Holds the Room database and a MultiEntityInsertionAdapter built on it with the argument 5, both
 * exposed as public final fields.
 */
package com.lorlerex.common.data.dao;

import com.lorlerex.torbevia.AppDatabase_Impl;

public final class PlayBillDaoImpl {
    public final AppDatabase_Impl database;
    public final MultiEntityInsertionAdapter playBillAdapter;

    public PlayBillDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.playBillAdapter = new MultiEntityInsertionAdapter(appDatabase_Impl, 5);
    }
}
