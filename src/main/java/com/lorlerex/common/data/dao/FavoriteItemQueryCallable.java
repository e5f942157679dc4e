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

/**
 * Runs a Room select on the DAO's database and maps every row to a FavoriteItem. The result is an
 * ArrayList that is empty when no row matches, never null.
 */
public final class FavoriteItemQueryCallable implements Callable {
    // 0: the statement is kept and released on finalize; otherwise it is released after one query
    public final int queryKind;
    public final FavoriteItemDao dao;
    public final RoomSQLiteQuery statement;

    /**
     * The callable takes over releasing roomSQLiteQuery in both kinds, so the caller must not
     * release or reuse it afterwards.
     */
    public FavoriteItemQueryCallable(FavoriteItemDao favoriteItemDao, RoomSQLiteQuery roomSQLiteQuery, int queryKind) {
        this.queryKind = queryKind;
        this.dao = favoriteItemDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // Both branches map the same 19 columns in the same constructor order. A column change has
        // to be made in both.
        switch (this.queryKind) {
            case 0:
                // Kind 0 keeps the statement open after each call, so this branch may run many
                // times. Each run opens and closes its own cursor.
                Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    // Indices are looked up once per cursor, not per row. A missing column throws
                    // here before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "year");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "portraitImage");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "backgroundImage");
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
                    // Presized from the row count. The cursor starts before the first row, so
                    // moveToNext visits each row exactly once.
                    ArrayList favorites = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id and name skip the isNull check that every other nullable column gets.
                        String id = query.getString(columnIndexOrThrow);
                        String name = query.getString(columnIndexOrThrow2);
                        String description = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String year = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        Integer duration = query.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow5));
                        String thumbnail = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String portraitImage = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String backgroundImage = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String channelId = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String ratingName = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        Integer ratingId = query.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow11));
                        // Times are stored as long values. A NULL column passes null into the
                        // converter, not 0.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                        List genres = CommonUtils.splitToList(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                        // The stored text is parsed to an int list first, then turned into a Pair.
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15)));
                        Long bookmarkPosition = query.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query.getLong(columnIndexOrThrow16));
                        // itemType is stored as the enum ordinal. Reordering or inserting ItemType
                        // constants remaps existing rows, and a stored value outside the constant
                        // range throws ArrayIndexOutOfBoundsException.
                        ItemType itemType = ItemType.values()[query.getInt(columnIndexOrThrow17)];
                        Integer order = query.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow18));
                        String averageScore = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        // Argument order must match the FavoriteItem constructor. Many
                        // neighbouring arguments share a type, so a swap still compiles.
                        favorites.add(new FavoriteItem(id, name, description, year, duration, thumbnail, portraitImage, backgroundImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType, order, averageScore));
                    }
                    return favorites;
                } finally {
                    // The cursor is closed even when mapping throws, for example on an
                    // out-of-range ordinal.
                    query.close();
                }
            default:
                // This kind is single use because the statement is released in finally. call()
                // must not run a second time.
                Cursor query2 = DBUtil.query(this.dao.__db, this.statement, false, null);
                try {
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "year");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "duration");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "portraitImage");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "backgroundImage");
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
                    ArrayList favorites = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String id = query2.getString(columnIndexOrThrow20);
                        String name = query2.getString(columnIndexOrThrow21);
                        String description = query2.isNull(columnIndexOrThrow22) ? null : query2.getString(columnIndexOrThrow22);
                        String year = query2.isNull(columnIndexOrThrow23) ? null : query2.getString(columnIndexOrThrow23);
                        Integer duration = query2.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow24));
                        String thumbnail = query2.isNull(columnIndexOrThrow25) ? null : query2.getString(columnIndexOrThrow25);
                        String portraitImage = query2.isNull(columnIndexOrThrow26) ? null : query2.getString(columnIndexOrThrow26);
                        String backgroundImage = query2.isNull(columnIndexOrThrow27) ? null : query2.getString(columnIndexOrThrow27);
                        String channelId = query2.isNull(columnIndexOrThrow28) ? null : query2.getString(columnIndexOrThrow28);
                        String ratingName = query2.isNull(columnIndexOrThrow29) ? null : query2.getString(columnIndexOrThrow29);
                        Integer ratingId = query2.isNull(columnIndexOrThrow30) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow30));
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow31) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow31)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query2.isNull(columnIndexOrThrow32) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow32)));
                        List genres = CommonUtils.splitToList(query2.isNull(columnIndexOrThrow33) ? null : query2.getString(columnIndexOrThrow33));
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(query2.isNull(columnIndexOrThrow34) ? null : query2.getString(columnIndexOrThrow34)));
                        Long bookmarkPosition = query2.isNull(columnIndexOrThrow35) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow35));
                        ItemType itemType2 = ItemType.values()[query2.getInt(columnIndexOrThrow36)];
                        Integer order = query2.isNull(columnIndexOrThrow37) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow37));
                        String averageScore = query2.isNull(columnIndexOrThrow38) ? null : query2.getString(columnIndexOrThrow38);
                        favorites.add(new FavoriteItem(id, name, description, year, duration, thumbnail, portraitImage, backgroundImage, channelId, ratingName, ratingId, startTime, endTime, genres, playbillSeriesSeasonAndNumber, bookmarkPosition, itemType2, order, averageScore));
                    }
                    return favorites;
                } finally {
                    query2.close();
                    // The statement is released only after the cursor is closed, and also when
                    // mapping throws.
                    this.statement.release();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kind 0 releases the statement only when the collector finalizes this object, since
        // call() leaves it open for repeat runs. Other kinds already released it at the end of
        // call().
        switch (this.queryKind) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
