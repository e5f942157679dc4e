package com.lorlerex.common.data.dao;

import com.lorlerex.torbevia.AppDatabase_Impl;

/**
 * Room access for bookmarks. Statement kind 0 deletes all rows and kind 1 deletes one row by id.
 */
public final class BookmarkDao extends BookmarksDao {
    public final AppDatabase_Impl __db;
    public final MultiEntityInsertionAdapter __insertionAdapterOfBookmarkDbItem;
    public final DeleteStatement __preparedStmtOfDeleteAll;
    public final DeleteStatement __preparedStmtOfRemove;

    public BookmarkDao(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertionAdapterOfBookmarkDbItem = new MultiEntityInsertionAdapter(appDatabase_Impl, 0);
        this.__preparedStmtOfDeleteAll = new DeleteStatement(appDatabase_Impl, 0);
        this.__preparedStmtOfRemove = new DeleteStatement(appDatabase_Impl, 1);
    }
}
