/*
 * Runs a Room query on the DAO's database and turns cursor rows into PlayBillItem objects. Kind 0
 * maps every row into an ArrayList. Any other kind maps only the first row, or returns null when
 * there are none. Both branches look up every column index by name before reading rows. Both throw
 * IllegalStateException when startTime or endTime converts to null. Both close the cursor and
 * release the query in a finally block, whether they return or throw.
 */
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
 * The query passed in must select every column named below. The instance holds one acquired query
 * and gives it up at the end of call.
 */
public final class PlayBillItemQuery implements Callable {
    // 0 reads every matching row, any other value reads only the first one.
    public final int queryKind;
    /**
     * Only its database field is used, as the target of each query.
     */
    public final PlayBillDao_Impl dao;

    /**
     * Acquired by the caller and released by call in both branches, so it serves one run only.
     */
    public final RoomSQLiteQuery query;

    public PlayBillItemQuery(PlayBillDao_Impl playBillDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int queryKind) {
        this.queryKind = queryKind;
        this.dao = playBillDao_Impl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Returns a List of PlayBillItem for kind 0, or a single PlayBillItem or null for other kinds.
     * The switch needs no break because each branch returns or throws inside its try.
     */
    @Override
    public Object call() {
        PlayBillItem item;
        switch (this.queryKind) {
            case 0:
                // Runs the query directly, without copying the cursor and without a cancellation
                // signal.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Indexes are resolved once by column name so the row loop reads by position.
                    // A missing column throws IllegalArgumentException before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int hasReplayTvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasReplayTv");
                    int isFillProgramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFillProgram");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posterUrl");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder");
                    int recordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record");
                    int fromCacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromCache");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playbillSeriesSeasonAndNumber");
                    int hasAvailableStatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasAvailableStats");
                    // Presized to the row count; stays empty when the query matches nothing.
                    ArrayList playbills = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id, name, channelId and description are read without an isNull check,
                        // unlike the nullable columns that follow.
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String genres = cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex);
                        String channelId = cursor.getString(channelIdIndex);
                        // A NULL startTime is passed on as null. Any null result from the
                        // conversion aborts the whole call in the matching else branch, discarding
                        // rows already mapped.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex)));
                        if (startTime != null) {
                            ZonedDateTime endTime = CommonUtils.toZonedDateTime(cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex)));
                            if (endTime != null) {
                                // The column holds an integer: any non-zero value, for example 1
                                // or 2, maps to true, and 0 maps to false.
                                boolean hasReplayTv = cursor.getInt(hasReplayTvIndex) != 0;
                                // Kept as the raw integer rather than turned into a boolean.
                                int isFillProgram = cursor.getInt(isFillProgramIndex);
                                Integer ratingId = cursor.isNull(ratingIdIndex) ? null : Integer.valueOf(cursor.getInt(ratingIdIndex));
                                String ratingName = cursor.isNull(ratingNameIndex) ? null : cursor.getString(ratingNameIndex);
                                String seriesId = cursor.isNull(seriesIdIndex) ? null : cursor.getString(seriesIdIndex);
                                String description = cursor.getString(descriptionIndex);
                                String posterUrl = cursor.isNull(posterUrlIndex) ? null : cursor.getString(posterUrlIndex);
                                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                                Integer reminderValue = cursor.isNull(reminderIndex) ? null : Integer.valueOf(cursor.getInt(reminderIndex));
                                // Three states survive: NULL gives null, 0 gives false, 1 gives
                                // true. record and fromCache below follow the same pattern.
                                Boolean reminder = reminderValue == null ? null : reminderValue.intValue() != 0;
                                Integer recordValue = cursor.isNull(recordIndex) ? null : Integer.valueOf(cursor.getInt(recordIndex));
                                Boolean record = recordValue == null ? null : recordValue.intValue() != 0;
                                Integer fromCacheValue = cursor.isNull(fromCacheIndex) ? null : Integer.valueOf(cursor.getInt(fromCacheIndex));
                                Boolean fromCache = fromCacheValue == null ? null : fromCacheValue.intValue() != 0;
                                // The season-and-number text is parsed by CommonUtils.parseIntList
                                // and then folded by CommonUtils.listToPair, with null passed on
                                // when the column is NULL.
                                playbills.add(new PlayBillItem(id, name, genres, channelId, startTime, endTime, hasReplayTv, isFillProgram, ratingId, ratingName, seriesId, description, posterUrl, thumbnail, reminder, record, fromCache, CommonUtils.listToPair(CommonUtils.parseIntList(cursor.isNull(playbillSeriesSeasonAndNumberIndex) ? null : cursor.getString(playbillSeriesSeasonAndNumberIndex))), cursor.getInt(hasAvailableStatsIndex) != 0));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                    }
                    // The finally block still runs after this return, so the cursor is closed
                    // before the caller gets the list.
                    return playbills;
                } finally {
                    cursor.close();
                    // Hands the query back to Room, so this instance must not be called again
                    // afterwards.
                    this.query.release();
                }
            // Any non-zero kind uses the same column mapping but reads only the first row.
            default:
                Cursor cursor2 = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "genres");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "channelId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "endTime");
                    int hasReplayTvIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "hasReplayTv");
                    int isFillProgramIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "isFillProgram");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "ratingId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "ratingName");
                    int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "seriesId");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "description");
                    int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "posterUrl");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "thumbnail");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "reminder");
                    int recordIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "record");
                    int fromCacheIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "fromCache");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "playbillSeriesSeasonAndNumber");
                    int hasAvailableStatsIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "hasAvailableStats");
                    // moveToFirst is false on an empty result; rows after the first are ignored.
                    if (cursor2.moveToFirst()) {
                        // Both times are checked before the item is built, so a null date throws
                        // without creating a partial item.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(cursor2.isNull(startTimeIndex) ? null : Long.valueOf(cursor2.getLong(startTimeIndex)));
                        if (startTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(cursor2.isNull(endTimeIndex) ? null : Long.valueOf(cursor2.getLong(endTimeIndex)));
                        if (endTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.");
                        }
                        // Same mapping as the list branch. Boolean.valueOf of the non-zero test
                        // gives the same null, false or true result as the two-step conversion
                        // there.
                        item = new PlayBillItem(cursor2.getString(idIndex), cursor2.getString(nameIndex), cursor2.isNull(genresIndex) ? null : cursor2.getString(genresIndex), cursor2.getString(channelIdIndex), startTime, endTime, cursor2.getInt(hasReplayTvIndex) != 0, cursor2.getInt(isFillProgramIndex), cursor2.isNull(ratingIdIndex) ? null : Integer.valueOf(cursor2.getInt(ratingIdIndex)), cursor2.isNull(ratingNameIndex) ? null : cursor2.getString(ratingNameIndex), cursor2.isNull(seriesIdIndex) ? null : cursor2.getString(seriesIdIndex), cursor2.getString(descriptionIndex), cursor2.isNull(posterUrlIndex) ? null : cursor2.getString(posterUrlIndex), cursor2.isNull(thumbnailIndex) ? null : cursor2.getString(thumbnailIndex), cursor2.isNull(reminderIndex) ? null : Boolean.valueOf(cursor2.getInt(reminderIndex) != 0), cursor2.isNull(recordIndex) ? null : Boolean.valueOf(cursor2.getInt(recordIndex) != 0), cursor2.isNull(fromCacheIndex) ? null : Boolean.valueOf(cursor2.getInt(fromCacheIndex) != 0), CommonUtils.listToPair(CommonUtils.parseIntList(cursor2.isNull(playbillSeriesSeasonAndNumberIndex) ? null : cursor2.getString(playbillSeriesSeasonAndNumberIndex))), cursor2.getInt(hasAvailableStatsIndex) != 0);
                    } else {
                        // An empty result yields null rather than an exception.
                        item = null;
                    }
                    return item;
                } finally {
                    // Runs on return and on every exception, including the null-date ones.
                    cursor2.close();
                    this.query.release();
                }
        }
    }
}
