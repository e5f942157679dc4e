/*
 * Supplies the SQL for Room's per-entity update and delete statements and binds entity fields to
 * it, with kind choosing both the table and the bind layout. Room's EntityDeletionOrUpdateAdapter
 * calls createQuery for the statement text and bind for each entity before executing. For every
 * kind, the two switches must therefore agree on the number and order of placeholders.
 */
package com.lorlerex.common.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlerex.adverticalTVAds.db.InformationItem;
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem;
import com.lorlerex.common.data.models.PVRTaskItem;
import com.lorlerex.common.data.models.ReminderItem;

public final class EntityMutationAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public EntityMutationAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (this.kind) {
            case 0:
                ChannelDynamicPropertiesItem channelDynamicPropertiesItem = (ChannelDynamicPropertiesItem) entity;
                // The id goes to position 1 for SET channelId and again to position 10 for the
                // WHERE clause, so the row keeps its key while its other columns are overwritten.
                supportSQLiteStatement.bindString(1, channelDynamicPropertiesItem.getId());
                supportSQLiteStatement.bindLong(2, channelDynamicPropertiesItem.getChannelNo());
                // Booleans are stored as 1 or 0.
                supportSQLiteStatement.bindLong(3, channelDynamicPropertiesItem.isFavorite() ? 1L : 0L);
                Boolean isLocked = channelDynamicPropertiesItem.isLocked();
                // isLocked is nullable: TRUE binds 1, FALSE binds 0, and null binds SQL NULL at
                // position 4.
                Integer lockedValue = isLocked == null ? null : Integer.valueOf(isLocked.booleanValue() ? 1 : 0);
                if (lockedValue == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, lockedValue.intValue());
                }
                // A null mediaId is bound as SQL NULL instead of calling bindString.
                if (channelDynamicPropertiesItem.getMediaId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, channelDynamicPropertiesItem.getMediaId());
                }
                supportSQLiteStatement.bindLong(6, channelDynamicPropertiesItem.getSupportsTstv() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, channelDynamicPropertiesItem.getTstvLength());
                supportSQLiteStatement.bindLong(8, channelDynamicPropertiesItem.getSupportsCatchup() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, channelDynamicPropertiesItem.isSubscribed() ? 1L : 0L);
                supportSQLiteStatement.bindString(10, channelDynamicPropertiesItem.getId());
                return;
            case 1:
                supportSQLiteStatement.bindString(1, ((PVRTaskItem) entity).getId());
                return;
            case 2:
                supportSQLiteStatement.bindString(1, ((ReminderItem) entity).getId());
                return;
            case 3:
                supportSQLiteStatement.bindString(1, ((InformationItem) entity).getToken());
                return;
            case 4:
                InformationItem informationItem = (InformationItem) entity;
                supportSQLiteStatement.bindString(1, informationItem.getToken());
                // The token fills both the SET value and the WHERE key, so the update matches the
                // row by its token and writes the same token back.
                supportSQLiteStatement.bindString(2, informationItem.getToken());
                return;
            case 5:
                throw errors.ErrorFactory.forEntity(entity);
            default:
                throw errors.ErrorFactory.forEntity(entity);
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // UPDATE OR ABORT makes a constraint violation abort this statement and undo its
                // changes, while earlier statements in the same transaction remain.
                return "UPDATE OR ABORT `channelDynamicProperties` SET `channelId` = ?,`channelNo` = ?,`isFavorite` = ?,`isLocked` = ?,`mediaId` = ?,`supportsTstv` = ?,`tstvLength` = ?,`supportsCatchup` = ?,`isSubscribed` = ? WHERE `channelId` = ?";
            case 1:
                return "DELETE FROM `pvrtasks` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `reminders` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `informationItem` WHERE `token` = ?";
            case 4:
                return "UPDATE OR ABORT `informationItem` SET `token` = ? WHERE `token` = ?";
            case 5:
                return "DELETE FROM `cached_events` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `cached_events` SET `id` = ? WHERE `id` = ?";
        }
    }
}
