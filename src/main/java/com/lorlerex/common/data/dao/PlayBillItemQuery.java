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
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(query, "genres");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int hasReplayTvIndex = CursorUtil.getColumnIndexOrThrow(query, "hasReplayTv");
                    int isFillProgramIndex = CursorUtil.getColumnIndexOrThrow(query, "isFillProgram");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ratingId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(query, "ratingName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query, "seriesId");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "posterUrl");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(query, "reminder");
                    int recordIndex = CursorUtil.getColumnIndexOrThrow(query, "record");
                    int fromCacheIndex = CursorUtil.getColumnIndexOrThrow(query, "fromCache");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "playbillSeriesSeasonAndNumber");
                    int hasAvailableStatsIndex = CursorUtil.getColumnIndexOrThrow(query, "hasAvailableStats");
                    // The list is sized to the row count so adding rows never makes it grow. An
                    // empty result returns an empty list, never null.
                    ArrayList playbills = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        // genres, ratingId, ratingName, seriesId, posterUrl and thumbnail may be
                        // NULL and become null. id, name, channelId and description are read
                        // without a NULL check.
                        String genres = query.isNull(genresIndex) ? null : query.getString(genresIndex);
                        String channelId = query.getString(channelIdIndex);
                        // startTime and endTime are required. A NULL in either aborts the whole
                        // call with IllegalStateException, so one bad row means no list is
                        // returned at all.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query.isNull(startTimeIndex) ? null : Long.valueOf(query.getLong(startTimeIndex)));
                        if (startTime != null) {
                            ZonedDateTime endTime = CommonUtils.toZonedDateTime(query.isNull(endTimeIndex) ? null : Long.valueOf(query.getLong(endTimeIndex)));
                            if (endTime != null) {
                                // hasReplayTv and hasAvailableStats are true for any non-zero
                                // value, e.g. 2. isFillProgram is kept as the raw int.
                                boolean hasReplayTv = query.getInt(hasReplayTvIndex) != 0;
                                int isFillProgram = query.getInt(isFillProgramIndex);
                                Integer ratingId = query.isNull(ratingIdIndex) ? null : Integer.valueOf(query.getInt(ratingIdIndex));
                                String ratingName = query.isNull(ratingNameIndex) ? null : query.getString(ratingNameIndex);
                                String seriesId = query.isNull(seriesIdIndex) ? null : query.getString(seriesIdIndex);
                                String description = query.getString(descriptionIndex);
                                String posterUrl = query.isNull(posterUrlIndex) ? null : query.getString(posterUrlIndex);
                                String thumbnail = query.isNull(thumbnailIndex) ? null : query.getString(thumbnailIndex);
                                Integer reminderValue = query.isNull(reminderIndex) ? null : Integer.valueOf(query.getInt(reminderIndex));
                                // reminder, record and fromCache keep three states: NULL becomes
                                // null, 0 becomes false, and any other value becomes true.
                                Boolean reminder = reminderValue == null ? null : reminderValue.intValue() != 0;
                                Integer recordValue = query.isNull(recordIndex) ? null : Integer.valueOf(query.getInt(recordIndex));
                                Boolean record = recordValue == null ? null : recordValue.intValue() != 0;
                                Integer fromCacheValue = query.isNull(fromCacheIndex) ? null : Integer.valueOf(query.getInt(fromCacheIndex));
                                Boolean fromCache = fromCacheValue == null ? null : fromCacheValue.intValue() != 0;
                                // A NULL playbillSeriesSeasonAndNumber is handed to the parser as
                                // null rather than skipped.
                                playbills.add(new PlayBillItem(id, name, genres, channelId, startTime, endTime, hasReplayTv, isFillProgram, ratingId, ratingName, seriesId, description, posterUrl, thumbnail, reminder, record, fromCache, CommonUtils.listToPair(CommonUtils.parseIntList(query.isNull(playbillSeriesSeasonAndNumberIndex) ? null : query.getString(playbillSeriesSeasonAndNumberIndex))), query.getInt(hasAvailableStatsIndex) != 0));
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
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(query2, "genres");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int hasReplayTvIndex = CursorUtil.getColumnIndexOrThrow(query2, "hasReplayTv");
                    int isFillProgramIndex = CursorUtil.getColumnIndexOrThrow(query2, "isFillProgram");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "ratingId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(query2, "ratingName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "seriesId");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(query2, "posterUrl");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(query2, "reminder");
                    int recordIndex = CursorUtil.getColumnIndexOrThrow(query2, "record");
                    int fromCacheIndex = CursorUtil.getColumnIndexOrThrow(query2, "fromCache");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(query2, "playbillSeriesSeasonAndNumber");
                    int hasAvailableStatsIndex = CursorUtil.getColumnIndexOrThrow(query2, "hasAvailableStats");
                    if (query2.moveToFirst()) {
                        // This follows the same rule as the list branch: a missing start or end
                        // time throws instead of returning a partial item.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query2.isNull(startTimeIndex) ? null : Long.valueOf(query2.getLong(startTimeIndex)));
                        if (startTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query2.isNull(endTimeIndex) ? null : Long.valueOf(query2.getLong(endTimeIndex)));
                        if (endTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                        // The columns map exactly as in the list branch, so keep both branches in
                        // step when the schema changes.
                        item = new PlayBillItem(query2.getString(idIndex), query2.getString(nameIndex), query2.isNull(genresIndex) ? null : query2.getString(genresIndex), query2.getString(channelIdIndex), startTime, endTime, query2.getInt(hasReplayTvIndex) != 0, query2.getInt(isFillProgramIndex), query2.isNull(ratingIdIndex) ? null : Integer.valueOf(query2.getInt(ratingIdIndex)), query2.isNull(ratingNameIndex) ? null : query2.getString(ratingNameIndex), query2.isNull(seriesIdIndex) ? null : query2.getString(seriesIdIndex), query2.getString(descriptionIndex), query2.isNull(posterUrlIndex) ? null : query2.getString(posterUrlIndex), query2.isNull(thumbnailIndex) ? null : query2.getString(thumbnailIndex), query2.isNull(reminderIndex) ? null : Boolean.valueOf(query2.getInt(reminderIndex) != 0), query2.isNull(recordIndex) ? null : Boolean.valueOf(query2.getInt(recordIndex) != 0), query2.isNull(fromCacheIndex) ? null : Boolean.valueOf(query2.getInt(fromCacheIndex) != 0), CommonUtils.listToPair(CommonUtils.parseIntList(query2.isNull(playbillSeriesSeasonAndNumberIndex) ? null : query2.getString(playbillSeriesSeasonAndNumberIndex))), query2.getInt(hasAvailableStatsIndex) != 0);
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
