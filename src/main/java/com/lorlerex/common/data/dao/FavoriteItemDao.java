package com.lorlerex.common.data.dao;

import com.lorlerex.torbevia.AppDatabase_Impl;

public final class FavoriteItemDao extends FavoritesDao {
    public final AppDatabase_Impl __db;
    public final MultiEntityInsertionAdapter __insertionAdapterOfFavoriteItem;
    public final DeleteStatement __preparedStmtOfDeleteAll;
    public final DeleteStatement __preparedStmtOfDeleteByChannelId;

    /**
     * All three helpers are built on the database passed in, and the query callables also read
     * through __db.
     */
    public FavoriteItemDao(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertionAdapterOfFavoriteItem = new MultiEntityInsertionAdapter(appDatabase_Impl, 3);
        this.__preparedStmtOfDeleteAll = new DeleteStatement(appDatabase_Impl, 5);
        this.__preparedStmtOfDeleteByChannelId = new DeleteStatement(appDatabase_Impl, 6);
    }
}
