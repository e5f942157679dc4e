/*
 * Gives coroutine-based access to the favorites table. Each method passes a block to Room's
 * CoroutinesRoom.execute or withTransaction, and the caller suspends until that block returns.
 * Reads go through FavoriteItemQueryCallable, which turns the joined rows into FavoriteItem
 * objects. Writes open their own transaction, so a failing statement leaves no partial change. The
 * constructor builds the insertion adapter and prepared statements once, and every call on this
 * object shares them.
 */
package com.lorlerex.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlerex.common.data.models.FavoriteItem;
import com.lorlerex.torbevia.AppDatabase_Impl;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FavoriteItemDao implements FavoritesDao {
    public final AppDatabase_Impl __db;
    public final MultiEntityInsertionAdapter __insertionAdapterOfFavoriteItem;
    public final DeleteStatement __preparedStmtOfDeleteAll;
    public final DeleteStatement __preparedStmtOfDeleteById;

    public FavoriteItemDao(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertionAdapterOfFavoriteItem = new MultiEntityInsertionAdapter(appDatabase_Impl, 3);
        this.__preparedStmtOfDeleteAll = new DeleteStatement(appDatabase_Impl, 5);
        this.__preparedStmtOfDeleteById = new DeleteStatement(appDatabase_Impl, 6);
    }

    @Override
    public Object getAllFavorites(Continuation<? super List<FavoriteItem>> $completion) {
        // The inner join keeps only favorites whose channelId matches a channel row, so orphans
        // are left out, and rows come back in channel number order; the query takes no bind
        // arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites INNER JOIN channels ON favorites.channelId = channels.id ORDER BY channels.channelNo", 0);
        // false means Room does not wrap this read in a transaction; kind 1 makes the callable
        // release the pooled query after its single run.
        return CoroutinesRoom.execute(__db, false, new FavoriteItemQueryCallable(this, query, 1), $completion);
    }

    @Override
    public Object deleteOrphanFavorites(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // try-with-resources closes the freshly compiled statement after each call, whether or
            // not the delete succeeds.
            try (SupportSQLiteStatement statement = __db.compileStatement("DELETE FROM favorites WHERE channelId NOT IN (SELECT id FROM channels)")) {
                return update(statement);
            }
        }, $completion);
    }

    @Override
    public Object insert(FavoriteItem favorite, Continuation<? super Unit> $completion) {
        // Delegating means a single insert goes through the same transaction and adapter as a
        // batch.
        return insertAll(Collections.singletonList(favorite), $completion);
    }

    @Override
    public Object insertAll(List<FavoriteItem> favorites, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // If any item fails, setTransactionSuccessful is skipped and endTransaction rolls
                // back the whole batch, so no item of the list is kept.
                __insertionAdapterOfFavoriteItem.insert(favorites);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // The pooled statement is taken here and handed back in finally, so later calls can
            // reuse it even after an error.
            SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
            try {
                return update(statement);
            } finally {
                __preparedStmtOfDeleteAll.release(statement);
            }
        }, $completion);
    }

    @Override
    public Object clearFavoritesAndInsertNew(List<FavoriteItem> list, Continuation<? super Unit> $completion) {
        // Runs the interface's default implementation inside one Room transaction, so its steps
        // commit or roll back together.
        return RoomDatabaseKt.withTransaction(__db, (Function1) c -> FavoritesDao.super.clearFavoritesAndInsertNew(list, (Continuation) c), $completion);
    }

    // Runs one update or delete in its own transaction.
    private Unit update(SupportSQLiteStatement statement) {
        __db.beginTransaction();
        try {
            // The row count from executeUpdateDelete is discarded; callers only get Unit, the
            // value the coroutine blocks must return.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
