/*
 * Runs a prepared query over the reminders table and maps rows to ReminderItem. Kind 0 maps every
 * row into a list and serves the flow in ReminderDaoImpl.getReminders; any other kind maps only
 * the first row, or returns null when there is none. Columns are looked up by name, so the query
 * must return every column named below, or the lookup throws. The kinds also differ in who
 * releases the query: the single-row branch releases it after its one run, while the list branch
 * leaves that to finalize so the flow can run the query again.
 */
package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.ReminderItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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
                Cursor cursor = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    // Lookup by name keeps the mapping independent of the column order that SELECT
                    // * returns.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int seriesReminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesReminder");
                    // Sized from the row count so the list does not regrow while filling.
                    ArrayList reminders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String contentType = cursor.getString(contentTypeIndex);
                        // Nullable columns are checked with isNull first so a NULL becomes a null
                        // value; id, name and contentType are read directly.
                        Long startTimeMillis = cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex));
                        Long endTimeMillis = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        Integer seriesReminderValue = cursor.isNull(seriesReminderIndex) ? null : Integer.valueOf(cursor.getInt(seriesReminderIndex));
                        // seriesReminder is stored as an integer: 0 gives false, any other value
                        // true (for example 1 gives true), and NULL stays null.
                        reminders.add(new ReminderItem(id, name, contentType, CommonUtils.toZonedDateTime(startTimeMillis), CommonUtils.toZonedDateTime(endTimeMillis), channelId, seriesId, seriesReminderValue == null ? null : Boolean.valueOf(seriesReminderValue.intValue() != 0)));
                    }
                    return reminders;
                } finally {
                    // Only the cursor is closed; the query stays usable for the next flow
                    // emission.
                    cursor.close();
                }
            default:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "contentType");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "endTime");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "channelId");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "seriesId");
                    int seriesReminderIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "seriesReminder");
                    ReminderItem reminderItem = null;
                    // moveToFirst is false on an empty result, leaving reminderItem null; rows
                    // after the first are ignored.
                    if (cursor2.moveToFirst()) {
                        Integer seriesReminderValue = cursor2.isNull(seriesReminderIndex) ? null : Integer.valueOf(cursor2.getInt(seriesReminderIndex));
                        reminderItem = new ReminderItem(cursor2.getString(idIndex), cursor2.getString(nameIndex), cursor2.getString(contentTypeIndex), CommonUtils.toZonedDateTime(cursor2.isNull(startTimeIndex) ? null : Long.valueOf(cursor2.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(cursor2.isNull(endTimeIndex) ? null : Long.valueOf(cursor2.getLong(endTimeIndex))), cursor2.isNull(channelIdIndex) ? null : cursor2.getString(channelIdIndex), cursor2.isNull(seriesIdIndex) ? null : cursor2.getString(seriesIdIndex), seriesReminderValue == null ? null : Boolean.valueOf(seriesReminderValue.intValue() != 0));
                    }
                    return reminderItem;
                } finally {
                    cursor2.close();
                    // Released after this single run, so a callable of this kind runs only once.
                    this.roomQuery.release();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kind 0 releases its query only here, when the object is finalized, matching the list
        // branch of call that never releases it; other kinds already released in call and just
        // defer to Object.finalize.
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
