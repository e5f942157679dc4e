/*
 * Stores and reads the TV schedule rows (playbills) of each channel in Room. Reads run outside a
 * transaction and writes inside one. getChannelsPlaybills runs PlayBillDao's own body inside a
 * single transaction. Times go into SQL as numbers: the read converts its ZonedDateTime with
 * CommonUtils.fromZonedDateTime, while the delete takes a raw number that has to be on that same
 * scale to match stored endTime values.
 */
package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlerex.common.data.models.PlayBillItem;
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate;
import com.lorlerex.common.data.models.PlaybillResponseForChannelDate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.ZonedDateTime;

/**
 * Room access for playbills. Rows are mapped by PlayBillItemQuery, inserts use the playbills
 * statement of MultiEntityInsertionAdapter.
 */
public final class PlayBillDao_Impl extends PlayBillDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter playbillInsertAdapter;

    public PlayBillDao_Impl(RoomDatabase database) {
        this.database = database;
        this.playbillInsertAdapter = new MultiEntityInsertionAdapter(database, 4);
    }

    @Override
    public Object getChannelPlaybillsFromDate(String channelId, ZonedDateTime dateStart, Continuation<? super List<PlayBillItem>> $completion) {
        // endTime >= start keeps a programme that is still running at dateStart. With dateStart at
        // 10:00, a 09:30–10:30 show is returned and an 08:00–09:00 one is not. Rows come back in
        // startTime order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playbills WHERE channelId = ? AND endTime >= ? ORDER BY startTime", 2);
        query.bindString(1, channelId);
        Long start = CommonUtils.fromZonedDateTime(dateStart);
        // If the conversion gives null, NULL is bound. In SQL, endTime >= NULL is never true, so
        // no rows come back.
        if (start == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, start);
        }
        return CoroutinesRoom.execute(database, false, new PlayBillItemQuery(this, query, 0), $completion);
    }

    @Override
    public Object insertPlaybills(List<PlayBillItem> playbills, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
            // so a failed batch leaves none of its rows.
            database.beginTransaction();
            try {
                playbillInsertAdapter.insert(playbills);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object deleteChannelPlaybillsAfterDate(String channelId, long dateStart, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            // This uses the same endTime >= test as the read, so it also deletes a programme that
            // began before dateStart but ends at or after it.
            SupportSQLiteStatement statement = database.compileStatement("DELETE FROM playbills WHERE channelId = ? AND endTime >= ?");
            statement.bindString(1, channelId);
            statement.bindLong(2, dateStart);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                statement.close();
            }
        }, $completion);
    }

    @Override
    public Object getChannelsPlaybills(List<PlaybillRequestForChannelDate> requests, Continuation<? super List<PlaybillResponseForChannelDate>> $completion) {
        // If the inherited body throws, withTransaction rolls back any changes it made.
        return RoomDatabaseKt.withTransaction(database, (Function1) c -> PlayBillDao_Impl.super.getChannelsPlaybills(requests, (Continuation) c), $completion);
    }
}
