/*
 * Maps the rows of a favorites query into FavoriteItem objects for FavoriteItemDao, running as a
 * Callable on Room's coroutine executor. Both branches of call run the given RoomSQLiteQuery
 * against the dao's database and resolve every column index once. They then build one FavoriteItem
 * per row, turning NULL columns into null and converting stored text or numbers into times, lists
 * and pairs through CommonUtils. queryKind decides who owns the query: kind 0 keeps it across
 * calls and frees it in finalize, while any other kind frees it right after its one query.
 */
package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.FavoriteItem;
import com.lorlerex.common.data.models.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.threeten.bp.ZonedDateTime;

public final class FavoriteItemQueryCallable implements Callable {
    // 0: the statement is kept and released on finalize; otherwise it is released after one query
    public final int queryKind;
    /**
     * Used only for its __db field, the database the query runs against.
     */
    public final FavoriteItemDao dao;
    /**
     * The query run by call, with whatever arguments were bound when it was acquired.
     */
    public final RoomSQLiteQuery statement;

    /**
     * The caller acquires the query; this object takes over releasing it, in call or in finalize
     * depending on queryKind.
     */
    public FavoriteItemQueryCallable(FavoriteItemDao favoriteItemDao, RoomSQLiteQuery roomSQLiteQuery, int queryKind) {
        this.queryKind = queryKind;
        this.dao = favoriteItemDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.queryKind) {
            case 0:
                // false and null mean the cursor is not copied first and the query cannot be
                // cancelled through a signal.
                Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    // Indexes are resolved by name before the loop so each row reads by position;
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks
                    // any of these columns, before any row is mapped.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "portraitImage");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImage");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingName");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playbillSeriesSeasonAndNumber");
                    int bookmarkPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkPosition");
                    int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int averageScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "averageScore");
                    // Sized to the row count so the list does not regrow; an empty result yields
                    // an empty list, not null.
                    ArrayList favorites = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and name are read without a null check, unlike the nullable columns
                        // after them.
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String year = cursor.isNull(yearIndex) ? null : cursor.getString(yearIndex);
                        // Numeric columns are boxed so that SQL NULL stays distinct from 0.
                        Integer duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        String portraitImage = cursor.isNull(portraitImageIndex) ? null : cursor.getString(portraitImageIndex);
                        String backgroundImage = cursor.isNull(backgroundImageIndex) ? null : cursor.getString(backgroundImageIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String ratingName = cursor.isNull(ratingNameIndex) ? null : cursor.getString(ratingNameIndex);
                        Integer ratingId = cursor.isNull(ratingIdIndex) ? null : Integer.valueOf(cursor.getInt(ratingIdIndex));
                        // The stored long, or null when the column is NULL, is handed to
                        // CommonUtils.toZonedDateTime for conversion.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex)));
                        // genres is stored as one string and split into a list by
                        // CommonUtils.splitToList.
                        List genres = CommonUtils.splitToList(cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex));
                        // The season-and-number column holds text that parseIntList turns into an
                        // integer list, which listToPair then folds into a Pair.
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(cursor.isNull(playbillSeriesSeasonAndNumberIndex) ? null : cursor.getString(playbillSeriesSeasonAndNumberIndex)));
                        Long bookmarkPosition = cursor.isNull(bookmarkPositionIndex) ? null : Long.valueOf(cursor.getLong(bookmarkPositionIndex));
                        // itemType stores the enum's ordinal: 0 picks the first declared ItemType
                        // constant, and a value at or beyond the constant count throws
                        // ArrayIndexOutOfBoundsException, aborting the whole read.
                        ItemType itemType = ItemType.values()[cursor.getInt(itemTypeIndex)];
                        Integer order = cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex));
                        String averageScore = cursor.isNull(averageScoreIndex) ? null : cursor.getString(averageScoreIndex);
                        // The arguments must follow FavoriteItem's constructor order; Java checks
                        // only the types, so swapping two String arguments still compiles but
                        // fills the wrong fields.
                        favorites.add(new FavoriteItem(id, name, description, year, duration, thumbnail, portraitImage, backgroundImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType, order, averageScore));
                    }
                    // Returned as a raw ArrayList; CoroutinesRoom passes it back as the result of
                    // getAllFavorites.
                    return favorites;
                } finally {
                    // The cursor is closed even if mapping throws, but the query itself is left
                    // for finalize to release.
                    cursor.close();
                }
            default:
                // Same column mapping as case 0; only the cleanup in finally differs.
                Cursor cursor2 = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "thumbnail");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "portraitImage");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "backgroundImage");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "channelId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "ratingName");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "ratingId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "endTime");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "genres");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "playbillSeriesSeasonAndNumber");
                    int bookmarkPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "bookmarkPosition");
                    int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "itemType");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "order");
                    int averageScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "averageScore");
                    ArrayList favorites = new ArrayList(cursor2.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // ends after the last.
                    while (cursor2.moveToNext()) {
                        String id = cursor2.getString(idIndex);
                        String name = cursor2.getString(nameIndex);
                        String description = cursor2.isNull(descriptionIndex) ? null : cursor2.getString(descriptionIndex);
                        String year = cursor2.isNull(yearIndex) ? null : cursor2.getString(yearIndex);
                        Integer duration = cursor2.isNull(durationIndex) ? null : Integer.valueOf(cursor2.getInt(durationIndex));
                        String thumbnail = cursor2.isNull(thumbnailIndex) ? null : cursor2.getString(thumbnailIndex);
                        String portraitImage = cursor2.isNull(portraitImageIndex) ? null : cursor2.getString(portraitImageIndex);
                        String backgroundImage = cursor2.isNull(backgroundImageIndex) ? null : cursor2.getString(backgroundImageIndex);
                        String channelId = cursor2.isNull(channelIdIndex) ? null : cursor2.getString(channelIdIndex);
                        String ratingName = cursor2.isNull(ratingNameIndex) ? null : cursor2.getString(ratingNameIndex);
                        Integer ratingId = cursor2.isNull(ratingIdIndex) ? null : Integer.valueOf(cursor2.getInt(ratingIdIndex));
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(cursor2.isNull(startTimeIndex) ? null : Long.valueOf(cursor2.getLong(startTimeIndex)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(cursor2.isNull(endTimeIndex) ? null : Long.valueOf(cursor2.getLong(endTimeIndex)));
                        List genres = CommonUtils.splitToList(cursor2.isNull(genresIndex) ? null : cursor2.getString(genresIndex));
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(cursor2.isNull(playbillSeriesSeasonAndNumberIndex) ? null : cursor2.getString(playbillSeriesSeasonAndNumberIndex)));
                        Long bookmarkPosition = cursor2.isNull(bookmarkPositionIndex) ? null : Long.valueOf(cursor2.getLong(bookmarkPositionIndex));
                        ItemType itemType2 = ItemType.values()[cursor2.getInt(itemTypeIndex)];
                        Integer order = cursor2.isNull(orderIndex) ? null : Integer.valueOf(cursor2.getInt(orderIndex));
                        String averageScore = cursor2.isNull(averageScoreIndex) ? null : cursor2.getString(averageScoreIndex);
                        favorites.add(new FavoriteItem(id, name, description, year, duration, thumbnail, portraitImage, backgroundImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType2, order, averageScore));
                    }
                    // The return value is fixed before finally runs, so the cursor and query are
                    // freed only after the list is fully built.
                    return favorites;
                } finally {
                    cursor2.close();
                    // Releasing returns the query to Room's shared pool, so after this the object
                    // must not be called again, or it would run a query that may already be reused
                    // elsewhere.
                    this.statement.release();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Object.finalize runs when the collector reclaims this object, with no fixed time.
        switch (this.queryKind) {
            case 0:
                // Kind 0 frees the query only here, because call never releases it; super.finalize
                // is not called on this path.
                this.statement.release();
                return;
            default:
                // Other kinds already released the query in call, so only the inherited finalize
                // runs.
                super.finalize();
                return;
        }
    }
}
