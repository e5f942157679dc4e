/*
 * Implements ReminderDao on top of Room: each method builds a RoomSQLiteQuery or uses a prepared
 * helper, then hands the work to CoroutinesRoom, which runs it off the caller's thread and resumes
 * the given Continuation. Reads of whole reminder rows go through ReminderQueryCallable and
 * deletes by id list go through ReminderDeleteCallable. The two joined queries map their cursors
 * inline. Writes run inside begin/setTransactionSuccessful/endTransaction blocks, so a failure
 * before setTransactionSuccessful rolls the change back.
 */
package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlerex.common.data.models.ReminderItem;
import com.lorlerex.torbevia.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/* Reminder DAO class to cover methods in {@link ReminderDao} using Room library.
 */
public final class ReminderDaoImpl implements ReminderDao {

    /**
     * Shared with both callables, which reach it through their dao reference to run queries and
     * compile statements.
     */
    public final AppDatabase_Impl database;

    public ReminderDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        // Built once and reused on every call of insertReminders and deleteAll.
        this.__insertionAdapterOfReminderItem = new MultiEntityInsertionAdapter(database, 7);
        new EntityMutationAdapter(database, 2);
        this.__preparedStmtOfDeleteAll = new DeleteStatement(database, 9);
        new DeleteStatement(database, 10);
    }

    public final MultiEntityInsertionAdapter __insertionAdapterOfReminderItem;
    public final DeleteStatement __preparedStmtOfDeleteAll;

    @Override
    public Flow<List<ReminderItem>> getReminders() {
        // Not released in this method: kind 0 leaves release to ReminderQueryCallable.finalize, so
        // the flow can re-run the same query on each emission.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminders", 0);
        // The table list makes the flow re-run the query whenever Room sees the reminders table
        // change; kind 0 maps every row into a list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"reminders"}, new ReminderQueryCallable(this, query, 0));
    }

    @Override
    public Object getReminder(String id, Continuation<? super ReminderItem> $completion) {
        // Kind 1 maps only the first matching row, yields null when none matches, and releases the
        // query itself.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE id = ?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.execute(database, false, new ReminderQueryCallable(this, query, 1), $completion);
    }

    @Override
    public Object deleteReminder(List<String> ids, Continuation<? super Unit> $completion) {
        // The ids are copied into a new list, so later caller changes cannot alter what is bound;
        // kind 1 deletes by reminders.id, and true marks the work as a write transaction.
        return CoroutinesRoom.execute(database, true, new ReminderDeleteCallable(this, new ArrayList<>(ids), 1), $completion);
    }

    @Override
    public Object deleteSeriesReminders(List<String> seriesIds, Continuation<? super Unit> $completion) {
        // Kind 0 matches on reminders.seriesId instead of the reminder id.
        return CoroutinesRoom.execute(database, true, new ReminderDeleteCallable(this, new ArrayList<>(seriesIds), 0), $completion);
    }

    @Override
    public Object getSchedulableReminders(long now, Continuation<? super List<ReminderWithWithNotificationTime>> $completion) {
        // Filters on the reminder's own startTime, exposed as notifyAt, so a reminder drops out
        // once that time passes even if its programme is still ahead; the inner join also drops
        // reminders with no playbill matching both channelId and id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT r.channelId, r.id AS playbillId, r.startTime AS notifyAt,  p.startTime AS startTime FROM reminders r JOIN playbills p ON r.channelId  = p.channelId AND r.id = p.id WHERE r.startTime > ? ORDER BY r.startTime", 1);
        query.bindLong(1, now);
        return CoroutinesRoom.execute(database, false, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<ReminderWithWithNotificationTime> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns follow the SELECT order: 0 channelId, 1 playbillId, 2 notifyAt, 3
                    // startTime; playbillId needs no null check because a null id cannot satisfy
                    // the join's equality.
                    list.add(new ReminderWithWithNotificationTime(
                            cursor.isNull(0) ? null : cursor.getString(0),
                            cursor.getString(1),
                            CommonUtils.toZonedDateTime(cursor.isNull(2) ? null : cursor.getLong(2)),
                            CommonUtils.toZonedDateTime(cursor.isNull(3) ? null : cursor.getLong(3))));
                }
                return list;
            } finally {
                // Runs even when mapping throws; the query must not be touched after release.
                cursor.close();
                query.release();
            }
        }, $completion);
    }

    @Override
    public Object getReminderStatus(String channelId, String playbillId, Continuation<? super ReminderItem> $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminders WHERE channelId = ? AND id = ?", 2);
        query.bindString(1, channelId);
        query.bindString(2, playbillId);
        return CoroutinesRoom.execute(database, false, new ReminderQueryCallable(this, query, 1), $completion);
    }

    @Override
    public Object getAllReminders(long now, Continuation<? super List<ReminderWithPlaybillDetails>> $completion) {
        // Unlike getSchedulableReminders, filters on the playbill's startTime, so a reminder stays
        // listed after its notify time until its programme begins.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT r.channelId, r.id AS playbillId, r.startTime AS notifyAt, p.name AS playbillTitle, p.startTime AS playBillStartTime FROM reminders r JOIN playbills p ON r.channelId  = p.channelId AND r.id = p.id WHERE p.startTime > ? ORDER BY r.startTime ASC", 1);
        query.bindLong(1, now);
        return CoroutinesRoom.execute(database, false, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<ReminderWithPlaybillDetails> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns by SELECT position: 0 channelId, 1 playbillId, 2 notifyAt, 3
                    // playbillTitle, 4 playBillStartTime.
                    list.add(new ReminderWithPlaybillDetails(
                            cursor.isNull(0) ? null : cursor.getString(0),
                            cursor.getString(1),
                            CommonUtils.toZonedDateTime(cursor.isNull(2) ? null : cursor.getLong(2)),
                            cursor.isNull(3) ? null : cursor.getString(3),
                            CommonUtils.toZonedDateTime(cursor.isNull(4) ? null : cursor.getLong(4))));
                }
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        }, $completion);
    }

    @Override
    public Object insertReminder(ReminderItem reminder, Continuation<? super Unit> $completion) {
        // Wraps the single item in a one-element list so both methods share one insert path and
        // transaction.
        return insertReminders(new ArrayList<>(Collections.singletonList(reminder)), $completion);
    }

    @Override
    public Object insertReminders(ArrayList<ReminderItem> reminders, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            // Makes a multi-item insert all or nothing: if insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row.
            database.beginTransaction();
            try {
                __insertionAdapterOfReminderItem.insert(reminders);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The borrowed statement must be handed back; the outer finally returns it even when
            // the transaction fails.
            SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                __preparedStmtOfDeleteAll.release(statement);
            }
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object clearRemindersAndInsertNew(ArrayList<ReminderItem> list, Continuation<? super Unit> $completion) {
        // Runs the ReminderDao default body inside one Room transaction, so the calls it makes
        // commit together or not at all; the casts adapt the lambda to the
        // Function1-with-Continuation shape that Kotlin suspend blocks take.
        return RoomDatabaseKt.withTransaction(database, (Function1) c -> ReminderDao.super.clearRemindersAndInsertNew(list, (Continuation) c), $completion);
    }
}
