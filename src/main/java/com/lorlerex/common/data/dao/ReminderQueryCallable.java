package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.ReminderItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a reminder query for Room in one of two modes picked by kind. Each row of the cursor is
 * mapped to a ReminderItem.
 */
public final class ReminderQueryCallable implements Callable {
    // 0 reads every matching reminder into a list, any other value reads only the first one
    public final int kind;
    public final ReminderDaoImpl dao;
    public final RoomSQLiteQuery roomQuery;

    public ReminderQueryCallable(ReminderDaoImpl reminderDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = reminderDaoImpl;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The cursor is closed in the finally block on every path, including when a column
                // lookup throws.
                Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "seriesReminder");
                    // The list is sized to the row count up front. No rows gives an empty list,
                    // never null.
                    ArrayList reminders = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id, name and contentType are read without a null check. The later
                        // columns check isNull so that a SQL NULL becomes null rather than a
                        // number.
                        String id = query.getString(columnIndexOrThrow);
                        String name = query.getString(columnIndexOrThrow2);
                        String contentType = query.getString(columnIndexOrThrow3);
                        Long startTimeMillis = query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4));
                        Long endTimeMillis = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                        String channelId = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String seriesId = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Integer seriesReminderValue = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                        // seriesReminder is stored as an integer. Any nonzero value maps to true
                        // (for example 2 gives true), 0 maps to false, and NULL stays null.
                        reminders.add(new ReminderItem(id, name, contentType, CommonUtils.toZonedDateTime(startTimeMillis), CommonUtils.toZonedDateTime(endTimeMillis), channelId, seriesId, seriesReminderValue == null ? null : Boolean.valueOf(seriesReminderValue.intValue() != 0)));
                    }
                    return reminders;
                } finally {
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "contentType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "seriesId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "seriesReminder");
                    ReminderItem reminderItem = null;
                    // Only the first row is used. An empty result returns null.
                    if (query2.moveToFirst()) {
                        Integer seriesReminderValue = query2.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow16));
                        reminderItem = new ReminderItem(query2.getString(columnIndexOrThrow9), query2.getString(columnIndexOrThrow10), query2.getString(columnIndexOrThrow11), CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow12))), CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow13))), query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14), query2.isNull(columnIndexOrThrow15) ? null : query2.getString(columnIndexOrThrow15), seriesReminderValue == null ? null : Boolean.valueOf(seriesReminderValue.intValue() != 0));
                    }
                    return reminderItem;
                } finally {
                    query2.close();
                    // This mode releases the query as soon as its single read is done. Mode 0
                    // keeps the query until finalize, so it can be run again.
                    this.roomQuery.release();
                }
        }
    }

    /**
     * In mode 0 the query is released here, when the object is collected. Other modes have already
     * released it in call().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.roomQuery.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
