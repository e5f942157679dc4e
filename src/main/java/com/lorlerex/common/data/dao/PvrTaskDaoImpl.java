package com.lorlerex.common.data.dao;

import com.lorlerex.torbevia.AppDatabase_Impl;

public final class PvrTaskDaoImpl {
    public final DeleteStatement deleteAdapter;
    public final AppDatabase_Impl database;
    public final MultiEntityInsertionAdapter insertAdapter;

    /**
     * Every adapter is bound to the same database, which PvrTaskQuery also reads through the
     * database field.
     */
    public PvrTaskDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertionAdapter(appDatabase_Impl, 6);
        new EntityMutationAdapter(appDatabase_Impl, 1);
        this.deleteAdapter =
                new DeleteStatement(appDatabase_Impl, 8);
    }
}
