/*
 * Stores and reads TV channels and each channel's dynamic properties, such as the favorite flag,
 * in Room. Every method hands its work to CoroutinesRoom.execute or RoomDatabaseKt.withTransaction
 * and suspends until it is done: reads pass false for the transaction flag and writes pass true.
 * Row mapping, list inserts and the three shared statements run in helper objects that are given
 * this DAO and a kind number. setFavorites builds its SQL inline because its IN list grows with
 * the number of ids. The three combined operations run ChannelDao's own default bodies inside one
 * transaction.
 */
package com.lorlerex.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlerex.common.data.models.ChannelAndProperties;
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem;
import com.lorlerex.common.data.models.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room access for channels and their dynamic properties. Reads map rows through
 * ChannelQueryCallable, inserts go through InsertListCallable and the shared statements through
 * DeleteRunnable.
 */
public final class ChannelDao_Impl implements ChannelDao {
    /**
     * These fields are final and set once in the constructor, so every call on this DAO uses this
     * one database and these same adapter and statement instances.
     */
    public final RoomDatabase __db;
    public final MultiEntityInsertionAdapter __insertionAdapterOfChannelItem;
    public final MultiEntityInsertionAdapter __insertionAdapterOfChannelDynamicPropertiesItem;
    // DELETE FROM channels
    public final DeleteStatement __preparedStmtOfDeleteAllChannels;
    // UPDATE channelDynamicProperties SET isFavorite = 0
    public final DeleteStatement __preparedStmtOfClearFavorites;
    // DELETE FROM channelDynamicProperties
    public final DeleteStatement __preparedStmtOfDeleteAllChannelProperties;

    /** The database this DAO was built with (read as {@code dao.database} from Kotlin). */
    public RoomDatabase getDatabase() {
        return __db;
    }

    public ChannelDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfChannelItem = new MultiEntityInsertionAdapter(database, 1);
        this.__insertionAdapterOfChannelDynamicPropertiesItem = new MultiEntityInsertionAdapter(database, 2);
        this.__preparedStmtOfDeleteAllChannels = new DeleteStatement(database, 2);
        this.__preparedStmtOfClearFavorites = new DeleteStatement(database, 4);
        this.__preparedStmtOfDeleteAllChannelProperties = new DeleteStatement(database, 3);
    }

    @Override
    public Object getAllChannels(Continuation<? super List<ChannelAndProperties>> $completion) {
        // INNER JOIN drops any channel with no row in channelDynamicProperties, so a channel
        // inserted without its properties is not returned. Rows come back in channelNo order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId ORDER BY channelNo", 0);
        return CoroutinesRoom.execute(__db, false, (Callable) new ChannelQueryCallable(this, query, 3), $completion);
    }

    @Override
    public Object getChannelById(String id, Continuation<? super ChannelAndProperties> $completion) {
        // The 1 is the number of bind arguments, and the id is bound as parameter 1 rather than
        // pasted into the SQL. The same join applies here, so an id that has no properties row
        // gives no result row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId WHERE channels.id = ?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.execute(__db, false, (Callable) new ChannelQueryCallable(this, query, 5), $completion);
    }

    @Override
    public Object insertChannels(List<ChannelItem> channels, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new InsertListCallable(this, channels, 1), $completion);
    }

    @Override
    public Object insertChannelProperties(List<ChannelDynamicPropertiesItem> properties, Continuation<? super Unit> $completion) {
        // Channels and properties are written by separate calls here. insertChannelsAndProperties
        // below writes both in one transaction.
        return CoroutinesRoom.execute(__db, true, new InsertListCallable(this, properties, 0), $completion);
    }

    @Override
    public Object deleteAllChannels(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new DeleteRunnable(this, 1), $completion);
    }

    @Override
    public Object deleteAllChannelProperties(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new DeleteRunnable(this, 0), $completion);
    }

    @Override
    public Object clearFavorites(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new DeleteRunnable(this, 2), $completion);
    }

    @Override
    public Object setFavorites(List<String> channelIds, boolean isFavorite, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            StringBuilder sql = StringUtil.newStringBuilder();
            sql.append("UPDATE channelDynamicProperties SET isFavorite = ? WHERE channelId IN (");
            // appendPlaceholders writes one ? per id, separated by commas: two ids give IN (?,?).
            StringUtil.appendPlaceholders(sql, channelIds.size());
            sql.append(")");
            SupportSQLiteStatement statement = __db.compileStatement(sql.toString());
            statement.bindLong(1, isFavorite ? 1L : 0L);
            // Index 1 already holds isFavorite, bound as 1 or 0, so the ids start at 2: ids a and
            // b go to indexes 2 and 3.
            int index = 2;
            for (String channelId : channelIds) {
                statement.bindString(index++, channelId);
            }
            // The statement is compiled and bound outside the transaction, and only the update
            // runs inside it. If executeUpdateDelete throws, setTransactionSuccessful is skipped
            // and endTransaction rolls the update back.
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // The transaction is ended first, then the statement compiled for this call is
                // closed; it is never reused.
                __db.endTransaction();
                statement.close();
            }
        }, $completion);
    }

    @Override
    public Object clearFavoritesAndInsertNew(ArrayList<String> list, Continuation<? super Unit> $completion) {
        // withTransaction runs ChannelDao's default clearFavoritesAndInsertNew inside one
        // transaction, so if any of its steps throws, all of its changes roll back.
        return RoomDatabaseKt.withTransaction(__db, (Function1) c -> ChannelDao.super.clearFavoritesAndInsertNew(list, (Continuation) c), $completion);
    }

    @Override
    public Object insertChannelsAndProperties(List<ChannelItem> channels, List<ChannelDynamicPropertiesItem> properties, Continuation<? super Unit> $completion) {
        // Same pattern: the default body's channel and property writes either commit together or
        // roll back together.
        return RoomDatabaseKt.withTransaction(__db, (Function1) c -> ChannelDao.super.insertChannelsAndProperties(channels, properties, (Continuation) c), $completion);
    }

    @Override
    public Object replaceProperties(List<ChannelDynamicPropertiesItem> properties, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, (Function1) c -> ChannelDao.super.replaceProperties(properties, (Continuation) c), $completion);
    }
}
