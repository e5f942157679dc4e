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
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channelLogo");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "channelName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "childPVRIds");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "playbillId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "policyType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "periodicId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isSeriesRecording");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "poster");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "fileId");
                    // The list is sized to the row count. No rows gives an empty list.
                    ArrayList tasks = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.getString(columnIndexOrThrow);
                        // Every column except id may be NULL and becomes null. isSeriesRecording
                        // is read without a NULL check and is true for any non-zero value.
                        String channelId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String channelLogo = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String channelName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String seriesId = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String status = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        // A NULL childPVRIds is handed to the splitter as null rather than
                        // skipped.
                        List<String> childPVRIds = CommonUtils.splitToList(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        String playbillId = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String policyType = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String periodicId = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String name = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        // Unlike play bill items, a NULL start or end time does not throw here. It
                        // is passed on as whatever the converter returns for null.
                        tasks.add(new PVRTaskItem(id, channelId, channelLogo, channelName, seriesId, status, childPVRIds, playbillId, policyType, periodicId, name, CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12))), CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13))), query.getInt(columnIndexOrThrow14) != 0, query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16)));
                    }
                    return tasks;
                } finally {
                    // Only the cursor is closed. The query stays live so kind 0 can run again.
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "channelLogo");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "channelName");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "seriesId");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "status");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "childPVRIds");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "playbillId");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "policyType");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "periodicId");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "isSeriesRecording");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "poster");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "fileId");
                    ArrayList tasks = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String id = query2.getString(columnIndexOrThrow17);
                        String channelId = query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18);
                        String channelLogo = query2.isNull(columnIndexOrThrow19) ? null : query2.getString(columnIndexOrThrow19);
                        String channelName = query2.isNull(columnIndexOrThrow20) ? null : query2.getString(columnIndexOrThrow20);
                        String seriesId = query2.isNull(columnIndexOrThrow21) ? null : query2.getString(columnIndexOrThrow21);
                        String status = query2.isNull(columnIndexOrThrow22) ? null : query2.getString(columnIndexOrThrow22);
                        List<String> childPVRIds = CommonUtils.splitToList(query2.isNull(columnIndexOrThrow23) ? null : query2.getString(columnIndexOrThrow23));
                        String playbillId = query2.isNull(columnIndexOrThrow24) ? null : query2.getString(columnIndexOrThrow24);
                        String policyType = query2.isNull(columnIndexOrThrow25) ? null : query2.getString(columnIndexOrThrow25);
                        String periodicId = query2.isNull(columnIndexOrThrow26) ? null : query2.getString(columnIndexOrThrow26);
                        tasks.add(new PVRTaskItem(id, channelId, channelLogo, channelName, seriesId, status, childPVRIds, playbillId, policyType, periodicId, query2.isNull(columnIndexOrThrow27) ? null : query2.getString(columnIndexOrThrow27), CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow28) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow28))), CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow29) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow29))), query2.getInt(columnIndexOrThrow30) != 0, query2.isNull(columnIndexOrThrow31) ? null : query2.getString(columnIndexOrThrow31), query2.isNull(columnIndexOrThrow32) ? null : query2.getString(columnIndexOrThrow32)));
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
