/*
 * Turns the rows of a Room bookmarks query into a list of BookmarkDbItem objects, run as a
 * Callable by BookmarkDao. Both branches of call map columns the same way and differ only in who
 * releases the RoomSQLiteQuery. Kind 0 is the Flow reader that Room may call many times, so the
 * query stays held until finalize. Any other kind is a one-shot read and releases the query in
 * call's finally block. The dao field is used only to reach its database.
 */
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
                // Opens the cursor directly, with no copy and no cancellation signal. The finally
                // below closes it even if mapping a row throws.
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column makes getColumnIndexOrThrow throw before any row is read, so the
                    // query must select every field named here.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundImage");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "portraitImage");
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
                    // Presizing to the row count avoids regrowth, and an empty result yields an
                    // empty list rather than null.
                    ArrayList bookmarks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and name are read with no null check, unlike the nullable columns
                        // that follow, which map SQL NULL to a Java null.
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String year = cursor.isNull(yearIndex) ? null : cursor.getString(yearIndex);
                        // Numeric columns are boxed so that a NULL stays null instead of becoming
                        // 0.
                        Integer duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        String backgroundImage = cursor.isNull(backgroundImageIndex) ? null : cursor.getString(backgroundImageIndex);
                        String portraitImage = cursor.isNull(portraitImageIndex) ? null : cursor.getString(portraitImageIndex);
                        String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                        String ratingName = cursor.isNull(ratingNameIndex) ? null : cursor.getString(ratingNameIndex);
                        Integer ratingId = cursor.isNull(ratingIdIndex) ? null : Integer.valueOf(cursor.getInt(ratingIdIndex));
                        // Times are stored as long values and handed to
                        // CommonUtils.toZonedDateTime, with null passed through when the column is
                        // NULL.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(cursor.isNull(startTimeIndex) ? null : Long.valueOf(cursor.getLong(startTimeIndex)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex)));
                        // Genres come from one text column that CommonUtils.splitToList turns into
                        // a list.
                        List genres = CommonUtils.splitToList(cursor.isNull(genresIndex) ? null : cursor.getString(genresIndex));
                        // The season-and-number text is parsed into an int list and then folded
                        // into a Pair by CommonUtils.listToPair.
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(cursor.isNull(playbillSeriesSeasonAndNumberIndex) ? null : cursor.getString(playbillSeriesSeasonAndNumberIndex)));
                        Long bookmarkPosition = cursor.isNull(bookmarkPositionIndex) ? null : Long.valueOf(cursor.getLong(bookmarkPositionIndex));
                        // itemType holds an enum ordinal and has no null check. A stored 2 selects
                        // ItemType.values()[2], the third constant, and a value outside the enum's
                        // range throws ArrayIndexOutOfBoundsException.
                        ItemType itemType = ItemType.values()[cursor.getInt(itemTypeIndex)];
                        Integer order = cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex));
                        // averageScore is read as nullable text and passed last.
                        bookmarks.add(new BookmarkDbItem(id, name, description, year, duration, thumbnail, backgroundImage, portraitImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType, order, cursor.isNull(averageScoreIndex) ? null : cursor.getString(averageScoreIndex)));
                    }
                    return bookmarks;
                } finally {
                    // Only the cursor is closed here. The query is left for finalize because Room
                    // may call this branch again on the next table change.
                    cursor.close();
                }
            // Every kind other than 0 lands here, with the same mapping as above written inline.
            default:
                Cursor cursor2 = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "thumbnail");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "backgroundImage");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "portraitImage");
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
                    ArrayList bookmarks = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        // Builds each item in one expression, using the same argument order and
                        // the same null handling as the kind 0 loop.
                        bookmarks.add(new BookmarkDbItem(cursor2.getString(idIndex), cursor2.getString(nameIndex), cursor2.isNull(descriptionIndex) ? null : cursor2.getString(descriptionIndex), cursor2.isNull(yearIndex) ? null : cursor2.getString(yearIndex), cursor2.isNull(durationIndex) ? null : Integer.valueOf(cursor2.getInt(durationIndex)), cursor2.isNull(thumbnailIndex) ? null : cursor2.getString(thumbnailIndex), cursor2.isNull(backgroundImageIndex) ? null : cursor2.getString(backgroundImageIndex), cursor2.isNull(portraitImageIndex) ? null : cursor2.getString(portraitImageIndex), cursor2.isNull(channelIdIndex) ? null : cursor2.getString(channelIdIndex), cursor2.isNull(ratingNameIndex) ? null : cursor2.getString(ratingNameIndex), cursor2.isNull(ratingIdIndex) ? null : Integer.valueOf(cursor2.getInt(ratingIdIndex)), CommonUtils.toZonedDateTime(cursor2.isNull(startTimeIndex) ? null : Long.valueOf(cursor2.getLong(startTimeIndex))), CommonUtils.toZonedDateTime(cursor2.isNull(endTimeIndex) ? null : Long.valueOf(cursor2.getLong(endTimeIndex))), CommonUtils.splitToList(cursor2.isNull(genresIndex) ? null : cursor2.getString(genresIndex)), CommonUtils.listToPair(CommonUtils.parseIntList(cursor2.isNull(playbillSeriesSeasonAndNumberIndex) ? null : cursor2.getString(playbillSeriesSeasonAndNumberIndex))), cursor2.isNull(bookmarkPositionIndex) ? null : Long.valueOf(cursor2.getLong(bookmarkPositionIndex)), ItemType.values()[cursor2.getInt(itemTypeIndex)], cursor2.isNull(orderIndex) ? null : Integer.valueOf(cursor2.getInt(orderIndex)), cursor2.isNull(averageScoreIndex) ? null : cursor2.getString(averageScoreIndex)));
                    }
                    return bookmarks;
                } finally {
                    cursor2.close();
                    // Releasing the query after its single run returns it to Room's pool, so a
                    // second call would run a query that may already have been handed out again.
                    this.query.release();
                }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // Kind 0 releases the query only here, when the callable is finalized, since call
                // never released it.
                this.query.release();
                return;
            default:
                // Other kinds already released the query in call, so no release is done here.
                super.finalize();
                return;
        }
    }
}
