/*
 * Turns rows from a Room query into PVRTaskItem objects, returning an ArrayList of every row for
 * both kinds. The kinds differ only in who releases the query. Kind 0 closes just the cursor after
 * each call, so the same query can run again, as the Flow from PvrTaskDaoImpl.getAll does on each
 * table change. Kind 0 then releases the query in finalize. Other kinds release it in the finally
 * block after their one run. Unlike the playbill mapper, a null start or end time is passed into
 * the item unchecked.
 */
package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.PVRTaskItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The query passed in must select every column named below.
 */
public final class PvrTaskQuery implements Callable {
    // 0 may run repeatedly and keeps its query until finalized; other kinds release it after one run.
    public final int queryKind;
    /**
     * Only its database field is read, as the target of each query.
     */
    public final PvrTaskDaoImpl dao;

    /**
     * Shared by every run of a kind-0 instance, so it must stay unreleased until finalize.
     */
    public final RoomSQLiteQuery query;

    public PvrTaskQuery(PvrTaskDaoImpl pvrTaskDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int queryKind) {
        this.queryKind = queryKind;
        this.dao = pvrTaskDaoImpl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Runs when the garbage collector reclaims the instance. Only kind 0 releases its query here,
     * because other kinds already released it in call.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.queryKind) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public Object call() {
        // Both branches return a possibly empty list of every row.
        switch (this.queryKind) {
            case 0:
                // Runs the query directly, without copying the cursor and without a cancellation
                // signal.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // A missing column throws IllegalArgumentException before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelLogo");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int childPVRIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "childPVRIds");
                    int playbillIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playbillId");
                    int policyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "policyType");
                    int periodicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "periodicId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int isSeriesRecordingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSeriesRecording");
                    int posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    // Presized to the row count; stays empty when nothing matches.
                    ArrayList tasks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read without an isNull check; the text columns after it map NULL
                        // to null.
                        String id = cursor.getString(idIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String channelLogo = cursor.isNull(channelLogoIndex) ? null : cursor.getString(channelLogoIndex);
                        String channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                        String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        // The child ids come from one text column split by
                        // CommonUtils.splitToList, with null passed when the column is NULL.
                        List<String> childPVRIds = CommonUtils.splitToList(cursor.isNull(childPVRIdsIndex) ? null : cursor.getString(childPVRIdsIndex));
                        String playbillId = cursor.isNull(playbillIdIndex) ? null : cursor.getString(playbillIdIndex);
                        String policyType = cursor.isNull(policyTypeIndex) ? null : cursor.getString(policyTypeIndex);
                        String periodicId = cursor.isNull(periodicIdIndex) ? null : cursor.getString(periodicIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // Start and end times may be null here. isSeriesRecording is true for any
                        // non-zero integer, for example 1, and false for 0.
                        tasks.add(new PVRTaskItem(id, channelId, channelLogo, channelName, seriesId, status, childPVRIds, playbillId, policyType, periodicId, name, CommonUtils.toZonedDateTime(cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex))), cursor.getInt(isSeriesRecordingIndex) != 0, cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex), cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex)));
                    }
                    // The finally block closes the cursor after this return is evaluated.
                    return tasks;
                } finally {
                    // The query is deliberately kept, so the next emission can run it again.
                    cursor.close();
                }
            // Same mapping as kind 0; only the cleanup differs.
            default:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "channelId");
                    int channelLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "channelLogo");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "channelName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "seriesId");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "status");
                    int childPVRIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "childPVRIds");
                    int playbillIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "playbillId");
                    int policyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "policyType");
                    int periodicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "periodicId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "endTime");
                    int isSeriesRecordingIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isSeriesRecording");
                    int posterIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "poster");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "fileId");
                    // Presized to the row count; stays empty when nothing matches.
                    ArrayList tasks = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        String id = cursor2.getString(idIndex);
                        String channelId = cursor2.isNull(channelIdIndex) ? null : cursor2.getString(channelIdIndex);
                        String channelLogo = cursor2.isNull(channelLogoIndex) ? null : cursor2.getString(channelLogoIndex);
                        String channelName = cursor2.isNull(channelNameIndex) ? null : cursor2.getString(channelNameIndex);
                        String seriesId = cursor2.isNull(seriesIdIndex) ? null : cursor2.getString(seriesIdIndex);
                        String status = cursor2.isNull(statusIndex) ? null : cursor2.getString(statusIndex);
                        List<String> childPVRIds = CommonUtils.splitToList(cursor2.isNull(childPVRIdsIndex) ? null : cursor2.getString(childPVRIdsIndex));
                        String playbillId = cursor2.isNull(playbillIdIndex) ? null : cursor2.getString(playbillIdIndex);
                        String policyType = cursor2.isNull(policyTypeIndex) ? null : cursor2.getString(policyTypeIndex);
                        String periodicId = cursor2.isNull(periodicIdIndex) ? null : cursor2.getString(periodicIdIndex);
                        // Start and end times may be null, and isSeriesRecording is true for any
                        // non-zero integer.
                        tasks.add(new PVRTaskItem(id, channelId, channelLogo, channelName, seriesId, status, childPVRIds, playbillId, policyType, periodicId, cursor2.isNull(nameIndex) ? null : cursor2.getString(nameIndex), CommonUtils.toZonedDateTime(cursor2.isNull(startTimeIndex) ? null : Long.valueOf(cursor2.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(cursor2.isNull(endTimeIndex) ? null : Long.valueOf(cursor2.getLong(endTimeIndex))), cursor2.getInt(isSeriesRecordingIndex) != 0, cursor2.isNull(posterIndex) ? null : cursor2.getString(posterIndex), cursor2.isNull(fileIdIndex) ? null : cursor2.getString(fileIdIndex)));
                    }
                    // The finally block closes the cursor and releases the query after this return
                    // is evaluated.
                    return tasks;
                } finally {
                    cursor2.close();
                    // Hands the query back to Room, so this instance cannot be run again.
                    this.query.release();
                }
        }
    }
}
