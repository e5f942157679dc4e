package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.BookmarkDbItem;
import com.lorlerex.common.data.models.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.threeten.bp.ZonedDateTime;

/**
 * Maps each row of a Room query to a BookmarkDbItem. Both branches read the same 19 columns in the
 * same order.
 */
public final class BookmarkQueryCallable implements Callable {
    // Kind 0 keeps the query for repeated runs and releases it in finalize; other kinds release it after one run.
    public final int kind;
    public final BookmarkDao dao;
    public final RoomSQLiteQuery query;

    public BookmarkQueryCallable(BookmarkDao bookmarkDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = bookmarkDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // false asks DBUtil not to copy the cursor into memory, so it reads live rows and
                // must be closed by the finally below.
                Cursor query = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    // Columns are looked up by name and the lookup throws if one is absent, so the
                    // query must return all 19 names, quoted "order" included.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(query, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(query, "backgroundImage");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(query, "portraitImage");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(query, "ratingName");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(query, "ratingId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(query, "genres");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "playbillSeriesSeasonAndNumber");
                    int bookmarkPositionIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkPosition");
                    int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "itemType");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(query, "order");
                    int averageScoreIndex = CursorUtil.getColumnIndexOrThrow(query, "averageScore");
                    // Capacity comes from the row count. An empty result returns an empty list,
                    // never null.
                    ArrayList bookmarks = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id and name are read without a null check, so these columns are expected
                        // to be non-null.
                        String id = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        String year = query.isNull(yearIndex) ? null : query.getString(yearIndex);
                        Integer duration = query.isNull(durationIndex) ? null : Integer.valueOf(query.getInt(durationIndex));
                        String thumbnail = query.isNull(thumbnailIndex) ? null : query.getString(thumbnailIndex);
                        String backgroundImage = query.isNull(backgroundImageIndex) ? null : query.getString(backgroundImageIndex);
                        String portraitImage = query.isNull(portraitImageIndex) ? null : query.getString(portraitImageIndex);
                        String channelId = query.isNull(channelIdIndex) ? null : query.getString(channelIdIndex);
                        String ratingName = query.isNull(ratingNameIndex) ? null : query.getString(ratingNameIndex);
                        Integer ratingId = query.isNull(ratingIdIndex) ? null : Integer.valueOf(query.getInt(ratingIdIndex));
                        // Times are stored as integers. A NULL column reaches toZonedDateTime as
                        // null rather than as 0.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query.isNull(startTimeIndex) ? null : Long.valueOf(query.getLong(startTimeIndex)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query.isNull(endTimeIndex) ? null : Long.valueOf(query.getLong(endTimeIndex)));
                        List genres = CommonUtils.splitToList(query.isNull(genresIndex) ? null : query.getString(genresIndex));
                        // The season and number text is parsed into an int list, then turned into
                        // a Pair.
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(query.isNull(playbillSeriesSeasonAndNumberIndex) ? null : query.getString(playbillSeriesSeasonAndNumberIndex)));
                        Long bookmarkPosition = query.isNull(bookmarkPositionIndex) ? null : Long.valueOf(query.getLong(bookmarkPositionIndex));
                        // itemType is stored as an enum ordinal. Reordering or inserting ItemType
                        // constants changes what stored rows mean. A stored value outside the
                        // constant range throws ArrayIndexOutOfBoundsException.
                        ItemType itemType = ItemType.values()[query.getInt(itemTypeIndex)];
                        Integer order = query.isNull(orderIndex) ? null : Integer.valueOf(query.getInt(orderIndex));
                        // averageScore is read as text, not as a number.
                        bookmarks.add(new BookmarkDbItem(id, name, description, year, duration, thumbnail, backgroundImage, portraitImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType, order, query.isNull(averageScoreIndex) ? null : query.getString(averageScoreIndex)));
                    }
                    return bookmarks;
                } finally {
                    // The cursor closes even if mapping throws. The query itself stays open so
                    // kind 0 can run it again.
                    query.close();
                }
            // Same mapping as kind 0, but for a query meant to run only once.
            default:
                Cursor query2 = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(query2, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(query2, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(query2, "backgroundImage");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(query2, "portraitImage");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int ratingNameIndex = CursorUtil.getColumnIndexOrThrow(query2, "ratingName");
                    int ratingIdIndex = CursorUtil.getColumnIndexOrThrow(query2, "ratingId");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int genresIndex = CursorUtil.getColumnIndexOrThrow(query2, "genres");
                    int playbillSeriesSeasonAndNumberIndex = CursorUtil.getColumnIndexOrThrow(query2, "playbillSeriesSeasonAndNumber");
                    int bookmarkPositionIndex = CursorUtil.getColumnIndexOrThrow(query2, "bookmarkPosition");
                    int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(query2, "itemType");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(query2, "order");
                    int averageScoreIndex = CursorUtil.getColumnIndexOrThrow(query2, "averageScore");
                    ArrayList bookmarks = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        // Argument order must match BookmarkDbItem's constructor and the kind 0
                        // branch field for field.
                        bookmarks.add(new BookmarkDbItem(query2.getString(idIndex), query2.getString(nameIndex), query2.isNull(descriptionIndex) ? null : query2.getString(descriptionIndex), query2.isNull(yearIndex) ? null : query2.getString(yearIndex), query2.isNull(durationIndex) ? null : Integer.valueOf(query2.getInt(durationIndex)), query2.isNull(thumbnailIndex) ? null : query2.getString(thumbnailIndex), query2.isNull(backgroundImageIndex) ? null : query2.getString(backgroundImageIndex), query2.isNull(portraitImageIndex) ? null : query2.getString(portraitImageIndex), query2.isNull(channelIdIndex) ? null : query2.getString(channelIdIndex), query2.isNull(ratingNameIndex) ? null : query2.getString(ratingNameIndex), query2.isNull(ratingIdIndex) ? null : Integer.valueOf(query2.getInt(ratingIdIndex)), CommonUtils.toZonedDateTime(query2.isNull(startTimeIndex) ? null : Long.valueOf(query2.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(query2.isNull(endTimeIndex) ? null : Long.valueOf(query2.getLong(endTimeIndex))), CommonUtils.splitToList(query2.isNull(genresIndex) ? null : query2.getString(genresIndex)), CommonUtils.listToPair(CommonUtils.parseIntList(query2.isNull(playbillSeriesSeasonAndNumberIndex) ? null : query2.getString(playbillSeriesSeasonAndNumberIndex))), query2.isNull(bookmarkPositionIndex) ? null : Long.valueOf(query2.getLong(bookmarkPositionIndex)), ItemType.values()[query2.getInt(itemTypeIndex)], query2.isNull(orderIndex) ? null : Integer.valueOf(query2.getInt(orderIndex)), query2.isNull(averageScoreIndex) ? null : query2.getString(averageScoreIndex)));
                    }
                    return bookmarks;
                } finally {
                    query2.close();
                    // The query is released after the cursor closes, so call() must run at most
                    // once on an instance of this kind.
                    this.query.release();
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
