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
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "contentType");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                    int seriesReminderIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesReminder");
                    // The list is sized to the row count up front. No rows gives an empty list,
                    // never null.
                    ArrayList reminders = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id, name and contentType are read without a null check. The later
                        // columns check isNull so that a SQL NULL becomes null rather than a
                        // number.
                        String id = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        String contentType = query.getString(contentTypeIndex);
                        Long startTimeMillis = query.isNull(startTimeIndex) ? null : Long.valueOf(query.getLong(startTimeIndex));
                        Long endTimeMillis = query.isNull(endTimeIndex) ? null : Long.valueOf(query.getLong(endTimeIndex));
                        String channelId = query.isNull(channelIdIndex) ? null : query.getString(channelIdIndex);
                        String seriesId = query.isNull(seriesIdIndex) ? null : query.getString(seriesIdIndex);
                        Integer seriesReminderValue = query.isNull(seriesReminderIndex) ? null : Integer.valueOf(query.getInt(seriesReminderIndex));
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
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query2, "contentType");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "seriesId");
                    int seriesReminderIndex = CursorUtil.getColumnIndexOrThrow(query2, "seriesReminder");
                    ReminderItem reminderItem = null;
                    // Only the first row is used. An empty result returns null.
                    if (query2.moveToFirst()) {
                        Integer seriesReminderValue = query2.isNull(seriesReminderIndex) ? null : Integer.valueOf(query2.getInt(seriesReminderIndex));
                        reminderItem = new ReminderItem(query2.getString(idIndex), query2.getString(nameIndex), query2.getString(contentTypeIndex), CommonUtils.toZonedDateTime(query2.isNull(startTimeIndex) ? null : Long.valueOf(query2.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(query2.isNull(endTimeIndex) ? null : Long.valueOf(query2.getLong(endTimeIndex))), query2.isNull(channelIdIndex) ? null : query2.getString(channelIdIndex), query2.isNull(seriesIdIndex) ? null : query2.getString(seriesIdIndex), seriesReminderValue == null ? null : Boolean.valueOf(seriesReminderValue.intValue() != 0));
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
