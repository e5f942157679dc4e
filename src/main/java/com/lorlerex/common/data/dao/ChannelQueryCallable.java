/*
 * Turns the rows of a Room query over channel data into Java objects each time call() runs, with
 * the int kind choosing the result shape and when the query is released. Kinds 0 to 4 map every
 * row to a list of ChannelAndProperties, kinds 5 and 6 map only the first row or give null, and
 * any other kind collects each row's first column as a string. Every mapped row pairs a
 * ChannelItem built from eleven columns with a ChannelDynamicPropertiesItem built from nine more.
 * Kinds 3, 4, 5 and the string kind release the RoomSQLiteQuery as call() ends, while kinds 0, 1,
 * 2 and 6 release it in finalize().
 */
package com.lorlerex.common.data.dao;

import app.common.util.CommonUtils;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorlerex.common.data.models.ChannelAndProperties;
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem;
import com.lorlerex.common.data.models.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Holds no mutable state. All three fields are final and set once in the constructor, so what
 * call() does depends only on them and on the rows in the database at the moment it runs.
 */
public final class ChannelQueryCallable implements Callable<Object> {
    // Selects which result shape is read and whether the query is released after the call.
    public final int kind;
    /**
     * Only its __db field is used, as the database that DBUtil.query runs against. No DAO methods
     * are called from here.
     */
    public final ChannelDao_Impl dao;
    /**
     * The prepared statement with its bound arguments. Every call() runs this same object, and it
     * is released either at the end of call() or in finalize(), depending on kind.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the arguments without checks. The parameter order differs from the field order, with
     * kind passed last. Any int is accepted for kind, and values outside 0 to 6 select the
     * string-list branch of call().
     */
    public ChannelQueryCallable(ChannelDao_Impl channelDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = channelDao_Impl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Returns an Object whose runtime type depends on kind: an ArrayList of ChannelAndProperties,
     * a single ChannelAndProperties or null, or an ArrayList of String. Callers must cast to
     * match, and the lists use raw types, so element types are not checked at compile time.
     * Exceptions from the query or a column lookup leave call() only after the finally block has
     * closed the cursor.
     */
    @Override
    public final Object call() {
        // Kinds 0, 1 and 2 share one all-rows body that keeps the query. Kinds 3 and 4 repeat that
        // body and add a release. Kind 5 reads a single row and releases the query, while kind 6
        // reads a single row and keeps it. A mapping change has to be copied into all seven of
        // these blocks to keep them in step.
        switch (this.kind) {
            // Kind 0 reads all rows and leaves the query unreleased, so the same callable can run
            // call() again. Its query is released only in finalize().
            case 0: {
                // The false argument tells Room not to copy the cursor, and the null argument
                // means no cancellation signal is attached, so the query cannot be cancelled from
                // here once it has started.
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                ArrayList channels;
                try {
                    // All column positions are looked up once, before iterating.
                    // getColumnIndexOrThrow throws if the result lacks any of these twenty names,
                    // so the query must select every column listed here, even ones a caller
                    // ignores. The throw happens inside try, so the cursor is still closed.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    // The lookup uses the name exactly as the query result spells it, subjectIDs,
                    // which does not follow the casing of the local variable.
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    // getCount() sizes the list to the exact number of rows, so appending never
                    // regrows it. With zero rows the result is an empty list rather than null.
                    channels = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext() visits row one
                    // first and returns false after the last row. Each pass adds one element.
                    while (cursor.moveToNext()) {
                        // id and name are read without an isNull check, so the mapping treats them
                        // as required columns.
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        // Optional text columns are tested with isNull first, so that SQL NULL
                        // maps to Java null explicitly.
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        // Unlike camerasIds below, the subjectIDs and blockedNetworks strings are
                        // passed to the CommonUtils parsers even when they are null, so those
                        // parsers decide what a NULL column becomes.
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        // Nullable flags are read as Integer and then turned into a three-state
                        // Boolean. NULL gives null, 0 gives false, and any other number gives
                        // true, so a stored 1 and a stored 2 both read as TRUE. For example, isPPV
                        // NULL, isFree 1 and isCMAF 0 yield null, TRUE and FALSE.
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        // The JSON text is parsed only when the column is non-null. A NULL column
                        // yields a null map without calling fromJsonToMap.
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        // The first eleven columns, id through ottPhysicalChannelId, make up the
                        // ChannelItem. Several neighbouring arguments share a type, so the
                        // argument order here must match the constructor's parameter order
                        // exactly.
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        // From here on, the columns are read without isNull checks, so channelId,
                        // channelNo, tstvLength and the four plain flags are treated as non-null.
                        // Only isLocked and mediaId may be NULL.
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        // Plain flags become primitive booleans by comparing with zero, so they
                        // have only two states, unlike isLocked just below.
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        // Each row yields one pair of a ChannelItem and its
                        // ChannelDynamicPropertiesItem, appended in cursor order, so the list
                        // keeps whatever ordering the query produced.
                        channels.add(new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed)));
                    }
                } finally {
                    // Closing in finally frees the cursor whether mapping succeeds or throws. The
                    // query is not released here; finalize() does that for this kind.
                    cursor.close();
                }
                // Returned after the finally block has closed the cursor. The list holds values
                // already read out of the cursor, so it stays usable without it.
                return channels;
            }
            // Kind 1 runs exactly the same code as kind 0, including keeping the query until
            // finalize(). The two differ only in the kind value callers pass.
            case 1: {
                // Each call() opens a new cursor from the same query, so repeated calls on kinds 0
                // to 2 see the current table contents each time.
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                ArrayList channels;
                try {
                    // Column lookups repeat in every block. A renamed column must be changed in
                    // each of them, or getColumnIndexOrThrow will throw for the old name.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    // An empty result still produces an empty ArrayList, which callers can test
                    // with isEmpty() instead of checking for null.
                    channels = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        // This is the same eleven-column ChannelItem as in kind 0. Keep the two in
                        // step when a column is added.
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        channels.add(new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed)));
                    }
                } finally {
                    // Only the cursor is closed. The query's release is left to finalize().
                    cursor.close();
                }
                return channels;
            }
            // Kind 2 is a third copy of the all-rows mapping, with the query kept alive between
            // calls.
            case 2: {
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                ArrayList channels;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    // The returned list is a fresh ArrayList on every call and is never shared
                    // between calls.
                    channels = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        channels.add(new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed)));
                    }
                } finally {
                    // The cursor is closed here, but the query survives for the next call() or
                    // until finalize().
                    cursor.close();
                }
                // The result type is an ArrayList of ChannelAndProperties, the same as for kinds 0
                // and 1.
                return channels;
            }
            // Kind 3 maps every row just like kind 0, but releases the query in its finally block,
            // which limits the callable to a single call().
            case 3: {
                // This call must be the first and only one. After the release below, Room may hand
                // the RoomSQLiteQuery out again from its pool, so running this callable a second
                // time would query with a released statement.
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                ArrayList channels;
                try {
                    // Missing columns throw here exactly as in kind 0. Because the throw is inside
                    // try, the finally block still closes the cursor and releases the query.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    channels = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        channels.add(new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed)));
                    }
                } finally {
                    // The cursor is closed before the query is released on the next line.
                    cursor.close();
                    // Runs after close(), so the statement is given back only once its cursor is
                    // finished. It also runs when mapping throws, so a failing call still releases
                    // the query.
                    this.query.release();
                }
                // By the time this list is returned the query is already released. That does not
                // affect the list, because every value was read out of the cursor earlier.
                return channels;
            }
            // Kind 4 is identical to kind 3: it reads all rows, then closes the cursor and
            // releases the query in the same finally block.
            case 4: {
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                ArrayList channels;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    channels = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        channels.add(new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed)));
                    }
                } finally {
                    cursor.close();
                    // finalize() falls to its default branch for this kind, so this is the only
                    // place kind 4 releases its query.
                    this.query.release();
                }
                // Returns a list even though the query is gone, as kind 3 does.
                return channels;
            }
            // Kind 5 maps at most one row and, like kinds 3 and 4, releases the query when call()
            // finishes.
            case 5: {
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                // Declared outside try so that the value assigned in either branch can be returned
                // after finally runs.
                ChannelAndProperties channelAndProperties;
                try {
                    // The single-row kinds still look up all twenty columns first, so a missing
                    // column throws even when the result has no rows.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    // moveToFirst() positions on the first row only, and later rows are ignored.
                    // For a query matching several channels, the one returned is whichever row the
                    // query yields first.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        channelAndProperties = new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed));
                    } else {
                        // An empty result returns null rather than throwing, so callers of kinds 5
                        // and 6 must handle a missing channel.
                        channelAndProperties = null;
                    }
                } finally {
                    cursor.close();
                    // Released together with the cursor. finalize() has no branch for kind 5, so
                    // nothing releases this query twice.
                    this.query.release();
                }
                return channelAndProperties;
            }
            // Kind 6 uses the same single-row mapping as kind 5, but leaves the query unreleased
            // so call() can be repeated. finalize() releases it.
            case 6: {
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                ChannelAndProperties channelAndProperties;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
                    int subjectIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subjectIDs");
                    int blockedNetworksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedNetworks");
                    int isPpvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPPV");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isCmafIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCMAF");
                    int isMultiviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiview");
                    int camerasIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "camerasIds");
                    int ottPhysicalChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ottPhysicalChannelId");
                    int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    int channelNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelNo");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
                    int supportsTstvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsTstv");
                    int tstvLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tstvLength");
                    int supportsCatchupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportsCatchup");
                    int isSubscribedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                    // As in kind 5, only the first row is mapped and any others are skipped.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        String name = cursor.getString(nameIndex);
                        String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                        List subjectIds = CommonUtils.splitToList(cursor.isNull(subjectIdsIndex) ? null : cursor.getString(subjectIdsIndex));
                        ArrayList blockedNetworks = CommonUtils.parseIntList(cursor.isNull(blockedNetworksIndex) ? null : cursor.getString(blockedNetworksIndex));
                        Integer isPpvValue = cursor.isNull(isPpvIndex) ? null : Integer.valueOf(cursor.getInt(isPpvIndex));
                        Boolean isPpv = isPpvValue == null ? null : Boolean.valueOf(isPpvValue.intValue() != 0);
                        Integer isFreeValue = cursor.isNull(isFreeIndex) ? null : Integer.valueOf(cursor.getInt(isFreeIndex));
                        Boolean isFree = isFreeValue == null ? null : Boolean.valueOf(isFreeValue.intValue() != 0);
                        Integer isCmafValue = cursor.isNull(isCmafIndex) ? null : Integer.valueOf(cursor.getInt(isCmafIndex));
                        Boolean isCmaf = isCmafValue == null ? null : Boolean.valueOf(isCmafValue.intValue() != 0);
                        Integer isMultiviewValue = cursor.isNull(isMultiviewIndex) ? null : Integer.valueOf(cursor.getInt(isMultiviewIndex));
                        Boolean isMultiview = isMultiviewValue == null ? null : Boolean.valueOf(isMultiviewValue.intValue() != 0);
                        String camerasIdsJson = cursor.isNull(camerasIdsIndex) ? null : cursor.getString(camerasIdsIndex);
                        Map camerasIds = camerasIdsJson == null ? null : CommonUtils.fromJsonToMap(camerasIdsJson);
                        String ottPhysicalChannelId = cursor.isNull(ottPhysicalChannelIdIndex) ? null : cursor.getString(ottPhysicalChannelIdIndex);
                        ChannelItem channelItem = new ChannelItem(id, name, logoUrl, subjectIds, blockedNetworks, isPpv, isFree, isCmaf, isMultiview, camerasIds, ottPhysicalChannelId);
                        String channelId = cursor.getString(channelIdIndex);
                        int channelNo = cursor.getInt(channelNoIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        Integer isLockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        Boolean isLocked = isLockedValue == null ? null : Boolean.valueOf(isLockedValue.intValue() != 0);
                        String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                        boolean supportsTstv = cursor.getInt(supportsTstvIndex) != 0;
                        int tstvLength = cursor.getInt(tstvLengthIndex);
                        boolean supportsCatchup = cursor.getInt(supportsCatchupIndex) != 0;
                        boolean isSubscribed = cursor.getInt(isSubscribedIndex) != 0;
                        channelAndProperties = new ChannelAndProperties(channelItem, new ChannelDynamicPropertiesItem(channelId, channelNo, isFavorite, isLocked, mediaId, supportsTstv, tstvLength, supportsCatchup, isSubscribed));
                    } else {
                        // No row gives null here too.
                        channelAndProperties = null;
                    }
                } finally {
                    // Unlike kind 5, the finally block here closes only the cursor.
                    cursor.close();
                }
                // Returns either the mapped first row or null, and the query stays bound for the
                // next call.
                return channelAndProperties;
            }
            // Every kind outside 0 to 6, negative ones included, lands here. The result is a list
            // holding the first column of each row, read as strings, and the query is released.
            default: {
                Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    // No column names are looked up, so this branch works with any query whose
                    // wanted value is in column 0.
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Reads the first column by position. No isNull check is made here, unlike
                        // for the nullable columns in the other branches, so NULL handling is left
                        // to getString.
                        values.add(cursor.getString(0));
                    }
                    // Returning from inside try still runs the finally block, which closes the
                    // cursor and releases the query before the list reaches the caller.
                    return values;
                } finally {
                    cursor.close();
                    // After this release the callable must not be called again, the same rule as
                    // for kinds 3, 4 and 5.
                    this.query.release();
                }
            }
        }
    }

    // Queries that are not released after each call are released once this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // The kinds released here must be exactly those whose call() leaves the query alone: 0, 1,
        // 2 and 6. Adding a release to call() for one of these kinds, or dropping one, means
        // updating this switch too, or the query is released twice or never.
        switch (this.kind) {
            case 0:
                // Kind 0 never released its query in call(), so this is its only release. It
                // happens only when the garbage collector runs finalization, which gives no timing
                // guarantee.
                this.query.release();
                return;
            case 1:
                // Kind 1 shares kind 0's call() body, so it needs the same single release here.
                this.query.release();
                return;
            case 2:
                // Kind 2 also keeps its query across calls and is released only at this point.
                this.query.release();
                return;
            case 6:
                // Kind 6 is the single-row kind whose call() skips the release, so its query is
                // given back here.
                this.query.release();
                return;
            // Kinds 3, 4 and 5, and every string kind, already released the query at the end of
            // call(). They only pass on to Object's finalize(), which does nothing.
            default:
                super.finalize();
                return;
        }
    }
}
