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
 * Runs one Room query and maps every row to PVRTaskItem. Both kinds return a list that may be
 * empty but is never null.
 */
public final class PvrTaskQuery implements Callable {
    // 0 may run repeatedly and keeps its query until finalized; other kinds release it after one run.
    public final int queryKind;
    public final PvrTaskDaoImpl dao;

    public final RoomSQLiteQuery query;

    public PvrTaskQuery(PvrTaskDaoImpl pvrTaskDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int queryKind) {
        this.queryKind = queryKind;
        this.dao = pvrTaskDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.queryKind) {
            case 0:
                // Release is left to garbage collection, at an unspecified time after the last
                // call.
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public Object call() {
        switch (this.queryKind) {
            case 0:
                // Both kinds map the same sixteen columns in the same way. They differ only in
                // whether the query is released after the call.
                Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Indexes are looked up by name once per call. A missing column throws
                    // IllegalArgumentException before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int channelLogoIndex = CursorUtil.getColumnIndexOrThrow(query, "channelLogo");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(query, "channelName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int childPVRIdsIndex = CursorUtil.getColumnIndexOrThrow(query, "childPVRIds");
                    int playbillIdIndex = CursorUtil.getColumnIndexOrThrow(query, "playbillId");
                    int policyTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "policyType");
                    int periodicIdIndex = CursorUtil.getColumnIndexOrThrow(query, "periodicId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int isSeriesRecordingIndex = CursorUtil.getColumnIndexOrThrow(query, "isSeriesRecording");
                    int posterIndex = CursorUtil.getColumnIndexOrThrow(query, "poster");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "fileId");
                    // The list is sized to the row count. No rows gives an empty list.
                    ArrayList tasks = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.getString(idIndex);
                        // Every column except id may be NULL and becomes null. isSeriesRecording
                        // is read without a NULL check and is true for any non-zero value.
                        String channelId = query.isNull(channelIdIndex) ? null : query.getString(channelIdIndex);
                        String channelLogo = query.isNull(channelLogoIndex) ? null : query.getString(channelLogoIndex);
                        String channelName = query.isNull(channelNameIndex) ? null : query.getString(channelNameIndex);
                        String seriesId = query.isNull(seriesIdIndex) ? null : query.getString(seriesIdIndex);
                        String status = query.isNull(statusIndex) ? null : query.getString(statusIndex);
                        // A NULL childPVRIds is handed to the splitter as null rather than
                        // skipped.
                        List<String> childPVRIds = CommonUtils.splitToList(query.isNull(childPVRIdsIndex) ? null : query.getString(childPVRIdsIndex));
                        String playbillId = query.isNull(playbillIdIndex) ? null : query.getString(playbillIdIndex);
                        String policyType = query.isNull(policyTypeIndex) ? null : query.getString(policyTypeIndex);
                        String periodicId = query.isNull(periodicIdIndex) ? null : query.getString(periodicIdIndex);
                        String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                        // Unlike play bill items, a NULL start or end time does not throw here. It
                        // is passed on as whatever the converter returns for null.
                        tasks.add(new PVRTaskItem(id, channelId, channelLogo, channelName, seriesId, status, childPVRIds, playbillId, policyType, periodicId, name, CommonUtils.toZonedDateTime(query.isNull(startTimeIndex) ? null : Long.valueOf(query.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(query.isNull(endTimeIndex) ? null : Long.valueOf(query.getLong(endTimeIndex))), query.getInt(isSeriesRecordingIndex) != 0, query.isNull(posterIndex) ? null : query.getString(posterIndex), query.isNull(fileIdIndex) ? null : query.getString(fileIdIndex)));
                    }
                    return tasks;
                } finally {
                    // Only the cursor is closed. The query stays live so kind 0 can run again.
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int channelLogoIndex = CursorUtil.getColumnIndexOrThrow(query2, "channelLogo");
                    int channelNameIndex = CursorUtil.getColumnIndexOrThrow(query2, "channelName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "seriesId");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query2, "status");
                    int childPVRIdsIndex = CursorUtil.getColumnIndexOrThrow(query2, "childPVRIds");
                    int playbillIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "playbillId");
                    int policyTypeIndex = CursorUtil.getColumnIndexOrThrow(query2, "policyType");
                    int periodicIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "periodicId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int isSeriesRecordingIndex = CursorUtil.getColumnIndexOrThrow(query2, "isSeriesRecording");
                    int posterIndex = CursorUtil.getColumnIndexOrThrow(query2, "poster");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "fileId");
                    ArrayList tasks = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String id = query2.getString(idIndex);
                        String channelId = query2.isNull(channelIdIndex) ? null : query2.getString(channelIdIndex);
                        String channelLogo = query2.isNull(channelLogoIndex) ? null : query2.getString(channelLogoIndex);
                        String channelName = query2.isNull(channelNameIndex) ? null : query2.getString(channelNameIndex);
                        String seriesId = query2.isNull(seriesIdIndex) ? null : query2.getString(seriesIdIndex);
                        String status = query2.isNull(statusIndex) ? null : query2.getString(statusIndex);
                        List<String> childPVRIds = CommonUtils.splitToList(query2.isNull(childPVRIdsIndex) ? null : query2.getString(childPVRIdsIndex));
                        String playbillId = query2.isNull(playbillIdIndex) ? null : query2.getString(playbillIdIndex);
                        String policyType = query2.isNull(policyTypeIndex) ? null : query2.getString(policyTypeIndex);
                        String periodicId = query2.isNull(periodicIdIndex) ? null : query2.getString(periodicIdIndex);
                        tasks.add(new PVRTaskItem(id, channelId, channelLogo, channelName, seriesId, status, childPVRIds, playbillId, policyType, periodicId, query2.isNull(nameIndex) ? null : query2.getString(nameIndex), CommonUtils.toZonedDateTime(query2.isNull(startTimeIndex) ? null : Long.valueOf(query2.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(query2.isNull(endTimeIndex) ? null : Long.valueOf(query2.getLong(endTimeIndex))), query2.getInt(isSeriesRecordingIndex) != 0, query2.isNull(posterIndex) ? null : query2.getString(posterIndex), query2.isNull(fileIdIndex) ? null : query2.getString(fileIdIndex)));
                    }
                    return tasks;
                } finally {
                    query2.close();
                    // The query is released after the cursor closes, even when mapping throws, so
                    // this callable cannot be run again afterwards.
                    this.query.release();
                }
        }
    }
}
