package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.PlayBillItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.threeten.bp.ZonedDateTime;

/**
 * Runs one Room query and maps rows to PlayBillItem. Both kinds release the query after a single
 * call, so an instance must not be called twice.
 */
public final class PlayBillItemQuery implements Callable {
    // 0 reads every matching row, any other value reads only the first one.
    public final int queryKind;
    public final PlayBillDao_Impl dao;

    /**
     * This callable owns the query from construction. call releases it in finally, whether mapping
     * succeeds or throws.
     */
    public final RoomSQLiteQuery query;

    public PlayBillItemQuery(PlayBillDao_Impl playBillDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int queryKind) {
        this.queryKind = queryKind;
        this.dao = playBillDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() {
        PlayBillItem item;
        switch (this.queryKind) {
            case 0:
                // The cursor is not copied up front, and no cancellation signal is passed.
                Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Indexes are looked up by name once, so the SELECT's column order does not
                    // matter. A missing column throws IllegalArgumentException before any row is
                    // read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "genres");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "hasReplayTv");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isFillProgram");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "ratingId");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ratingName");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "posterUrl");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "reminder");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "record");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "fromCache");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "playbillSeriesSeasonAndNumber");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "hasAvailableStats");
                    // The list is sized to the row count so adding rows never makes it grow. An
                    // empty result returns an empty list, never null.
                    ArrayList playbills = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.getString(columnIndexOrThrow);
                        String name = query.getString(columnIndexOrThrow2);
                        // genres, ratingId, ratingName, seriesId, posterUrl and thumbnail may be
                        // NULL and become null. id, name, channelId and description are read
                        // without a NULL check.
                        String genres = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String channelId = query.getString(columnIndexOrThrow4);
                        // startTime and endTime are required. A NULL in either aborts the whole
                        // call with IllegalStateException, so one bad row means no list is
                        // returned at all.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                        if (startTime != null) {
                            ZonedDateTime endTime = CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                            if (endTime != null) {
                                // hasReplayTv and hasAvailableStats are true for any non-zero
                                // value, e.g. 2. isFillProgram is kept as the raw int.
                                boolean hasReplayTv = query.getInt(columnIndexOrThrow7) != 0;
                                int isFillProgram = query.getInt(columnIndexOrThrow8);
                                Integer ratingId = query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9));
                                String ratingName = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                                String seriesId = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                                String description = query.getString(columnIndexOrThrow12);
                                String posterUrl = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                                String thumbnail = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                                Integer reminderValue = query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow15));
                                // reminder, record and fromCache keep three states: NULL becomes
                                // null, 0 becomes false, and any other value becomes true.
                                Boolean reminder = reminderValue == null ? null : reminderValue.intValue() != 0;
                                Integer recordValue = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                                Boolean record = recordValue == null ? null : recordValue.intValue() != 0;
                                Integer fromCacheValue = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                                Boolean fromCache = fromCacheValue == null ? null : fromCacheValue.intValue() != 0;
                                // A NULL playbillSeriesSeasonAndNumber is handed to the parser as
                                // null rather than skipped.
                                playbills.add(new PlayBillItem(id, name, genres, channelId, startTime, endTime, hasReplayTv, isFillProgram, ratingId, ratingName, seriesId, description, posterUrl, thumbnail, reminder, record, fromCache, CommonUtils.listToPair(CommonUtils.parseIntList(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18))), query.getInt(columnIndexOrThrow19) != 0));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                    }
                    return playbills;
                } finally {
                    // The cursor is closed before the query is released. Both steps run even when
                    // a row throws.
                    query.close();
                    this.query.release();
                }
            default:
                // Any kind other than 0 reads at most one row. Extra rows are ignored, and an
                // empty result returns null.
                Cursor query2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "genres");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "hasReplayTv");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "isFillProgram");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "ratingId");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "ratingName");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "seriesId");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "posterUrl");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query2, "reminder");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query2, "record");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query2, "fromCache");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "playbillSeriesSeasonAndNumber");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query2, "hasAvailableStats");
                    if (query2.moveToFirst()) {
                        // This follows the same rule as the list branch: a missing start or end
                        // time throws instead of returning a partial item.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow24) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow24)));
                        if (startTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow25)));
                        if (endTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                        // The columns map exactly as in the list branch, so keep both branches in
                        // step when the schema changes.
                        item = new PlayBillItem(query2.getString(columnIndexOrThrow20), query2.getString(columnIndexOrThrow21), query2.isNull(columnIndexOrThrow22) ? null : query2.getString(columnIndexOrThrow22), query2.getString(columnIndexOrThrow23), startTime, endTime, query2.getInt(columnIndexOrThrow26) != 0, query2.getInt(columnIndexOrThrow27), query2.isNull(columnIndexOrThrow28) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow28)), query2.isNull(columnIndexOrThrow29) ? null : query2.getString(columnIndexOrThrow29), query2.isNull(columnIndexOrThrow30) ? null : query2.getString(columnIndexOrThrow30), query2.getString(columnIndexOrThrow31), query2.isNull(columnIndexOrThrow32) ? null : query2.getString(columnIndexOrThrow32), query2.isNull(columnIndexOrThrow33) ? null : query2.getString(columnIndexOrThrow33), query2.isNull(columnIndexOrThrow34) ? null : Boolean.valueOf(query2.getInt(columnIndexOrThrow34) != 0), query2.isNull(columnIndexOrThrow35) ? null : Boolean.valueOf(query2.getInt(columnIndexOrThrow35) != 0), query2.isNull(columnIndexOrThrow36) ? null : Boolean.valueOf(query2.getInt(columnIndexOrThrow36) != 0), CommonUtils.listToPair(CommonUtils.parseIntList(query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10))), query2.getInt(columnIndexOrThrow37) != 0);
                    } else {
                        item = null;
                    }
                    return item;
                } finally {
                    query2.close();
                    this.query.release();
                }
        }
    }
}
