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
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "year");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "backgroundImage");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "portraitImage");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ratingName");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "ratingId");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "genres");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "playbillSeriesSeasonAndNumber");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "bookmarkPosition");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "itemType");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "averageScore");
                    // Capacity comes from the row count. An empty result returns an empty list,
                    // never null.
                    ArrayList bookmarks = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id and name are read without a null check, so these columns are expected
                        // to be non-null.
                        String id = query.getString(columnIndexOrThrow);
                        String name = query.getString(columnIndexOrThrow2);
                        String description = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String year = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        Integer duration = query.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow5));
                        String thumbnail = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String backgroundImage = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String portraitImage = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String channelId = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String ratingName = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        Integer ratingId = query.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow11));
                        // Times are stored as integers. A NULL column reaches toZonedDateTime as
                        // null rather than as 0.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                        List genres = CommonUtils.splitToList(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                        // The season and number text is parsed into an int list, then turned into
                        // a Pair.
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15)));
                        Long bookmarkPosition = query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16));
                        // itemType is stored as an enum ordinal. Reordering or inserting ItemType
                        // constants changes what stored rows mean. A stored value outside the
                        // constant range throws ArrayIndexOutOfBoundsException.
                        ItemType itemType = ItemType.values()[query.getInt(columnIndexOrThrow17)];
                        Integer order = query.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow18));
                        // averageScore is read as text, not as a number.
                        bookmarks.add(new BookmarkDbItem(id, name, description, year, duration, thumbnail, backgroundImage, portraitImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType, order, query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19)));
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
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "year");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "backgroundImage");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "portraitImage");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "channelId");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "ratingName");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "ratingId");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "startTime");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query2, "endTime");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query2, "genres");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query2, "playbillSeriesSeasonAndNumber");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query2, "bookmarkPosition");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query2, "itemType");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query2, "order");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query2, "averageScore");
                    ArrayList bookmarks = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        // Argument order must match BookmarkDbItem's constructor and the kind 0
                        // branch field for field.
                        bookmarks.add(new BookmarkDbItem(query2.getString(columnIndexOrThrow20), query2.getString(columnIndexOrThrow21), query2.isNull(columnIndexOrThrow22) ? null : query2.getString(columnIndexOrThrow22), query2.isNull(columnIndexOrThrow23) ? null : query2.getString(columnIndexOrThrow23), query2.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow24)), query2.isNull(columnIndexOrThrow25) ? null : query2.getString(columnIndexOrThrow25), query2.isNull(columnIndexOrThrow26) ? null : query2.getString(columnIndexOrThrow26), query2.isNull(columnIndexOrThrow27) ? null : query2.getString(columnIndexOrThrow27), query2.isNull(columnIndexOrThrow28) ? null : query2.getString(columnIndexOrThrow28), query2.isNull(columnIndexOrThrow29) ? null : query2.getString(columnIndexOrThrow29), query2.isNull(columnIndexOrThrow30) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow30)), CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow31) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow31))), CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow32) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow32))), CommonUtils.splitToList(query2.isNull(columnIndexOrThrow33) ? null : query2.getString(columnIndexOrThrow33)), CommonUtils.listToPair(CommonUtils.parseIntList(query2.isNull(columnIndexOrThrow34) ? null : query2.getString(columnIndexOrThrow34))), query2.isNull(columnIndexOrThrow35) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow35)), ItemType.values()[query2.getInt(columnIndexOrThrow36)], query2.isNull(columnIndexOrThrow37) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow37)), query2.isNull(columnIndexOrThrow38) ? null : query2.getString(columnIndexOrThrow38)));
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
