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
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(query, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(query, "portraitImage");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(query, "backgroundImage");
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
                    // Presized from the row count. The cursor starts before the first row, so
                    // moveToNext visits each row exactly once.
                    ArrayList favorites = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id and name skip the isNull check that every other nullable column gets.
                        String id = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        String year = query.isNull(yearIndex) ? null : query.getString(yearIndex);
                        Integer duration = query.isNull(durationIndex) ? null : Integer.valueOf(query.getInt(durationIndex));
                        String thumbnail = query.isNull(thumbnailIndex) ? null : query.getString(thumbnailIndex);
                        String portraitImage = query.isNull(portraitImageIndex) ? null : query.getString(portraitImageIndex);
                        String backgroundImage = query.isNull(backgroundImageIndex) ? null : query.getString(backgroundImageIndex);
                        String channelId = query.isNull(channelIdIndex) ? null : query.getString(channelIdIndex);
                        String ratingName = query.isNull(ratingNameIndex) ? null : query.getString(ratingNameIndex);
                        Integer ratingId = query.isNull(ratingIdIndex) ? null : Integer.valueOf(query.getInt(ratingIdIndex));
                        // Times are stored as long values. A NULL column passes null into the
                        // converter, not 0.
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query.isNull(startTimeIndex) ? null : Long.valueOf(query.getLong(startTimeIndex)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query.isNull(endTimeIndex) ? null : Long.valueOf(query.getLong(endTimeIndex)));
                        List genres = CommonUtils.splitToList(query.isNull(genresIndex) ? null : query.getString(genresIndex));
                        // The stored text is parsed to an int list first, then turned into a Pair.
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(query.isNull(playbillSeriesSeasonAndNumberIndex) ? null : query.getString(playbillSeriesSeasonAndNumberIndex)));
                        Long bookmarkPosition = query.isNull(bookmarkPositionIndex) ? null : Long.valueOf(query.getLong(bookmarkPositionIndex));
                        // itemType is stored as the enum ordinal. Reordering or inserting ItemType
                        // constants remaps existing rows, and a stored value outside the constant
                        // range throws ArrayIndexOutOfBoundsException.
                        ItemType itemType = ItemType.values()[query.getInt(itemTypeIndex)];
                        Integer order = query.isNull(orderIndex) ? null : Integer.valueOf(query.getInt(orderIndex));
                        String averageScore = query.isNull(averageScoreIndex) ? null : query.getString(averageScoreIndex);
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
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int yearIndex = CursorUtil.getColumnIndexOrThrow(query2, "year");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(query2, "duration");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query2, "thumbnail");
                    int portraitImageIndex = CursorUtil.getColumnIndexOrThrow(query2, "portraitImage");
                    int backgroundImageIndex = CursorUtil.getColumnIndexOrThrow(query2, "backgroundImage");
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
                    ArrayList favorites = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String id = query2.getString(idIndex);
                        String name = query2.getString(nameIndex);
                        String description = query2.isNull(descriptionIndex) ? null : query2.getString(descriptionIndex);
                        String year = query2.isNull(yearIndex) ? null : query2.getString(yearIndex);
                        Integer duration = query2.isNull(durationIndex) ? null : Integer.valueOf(query2.getInt(durationIndex));
                        String thumbnail = query2.isNull(thumbnailIndex) ? null : query2.getString(thumbnailIndex);
                        String portraitImage = query2.isNull(portraitImageIndex) ? null : query2.getString(portraitImageIndex);
                        String backgroundImage = query2.isNull(backgroundImageIndex) ? null : query2.getString(backgroundImageIndex);
                        String channelId = query2.isNull(channelIdIndex) ? null : query2.getString(channelIdIndex);
                        String ratingName = query2.isNull(ratingNameIndex) ? null : query2.getString(ratingNameIndex);
                        Integer ratingId = query2.isNull(ratingIdIndex) ? null : Integer.valueOf(query2.getInt(ratingIdIndex));
                        ZonedDateTime startTime = CommonUtils.toZonedDateTime(query2.isNull(startTimeIndex) ? null : Long.valueOf(query2.getLong(startTimeIndex)));
                        ZonedDateTime endTime = CommonUtils.toZonedDateTime(query2.isNull(endTimeIndex) ? null : Long.valueOf(query2.getLong(endTimeIndex)));
                        List genres = CommonUtils.splitToList(query2.isNull(genresIndex) ? null : query2.getString(genresIndex));
                        Pair playbillSeriesSeasonAndNumber = CommonUtils.listToPair(CommonUtils.parseIntList(query2.isNull(playbillSeriesSeasonAndNumberIndex) ? null : query2.getString(playbillSeriesSeasonAndNumberIndex)));
                        Long bookmarkPosition = query2.isNull(bookmarkPositionIndex) ? null : Long.valueOf(query2.getLong(bookmarkPositionIndex));
                        ItemType itemType2 = ItemType.values()[query2.getInt(itemTypeIndex)];
                        Integer order = query2.isNull(orderIndex) ? null : Integer.valueOf(query2.getInt(orderIndex));
                        String averageScore = query2.isNull(averageScoreIndex) ? null : query2.getString(averageScoreIndex);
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
