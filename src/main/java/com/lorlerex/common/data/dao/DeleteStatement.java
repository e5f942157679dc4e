/*
 * Supplies the SQL text for Room shared statements, one fixed string per kind, which
 * SharedSQLiteStatement compiles and reuses across acquire and release calls.
 */
package com.lorlerex.common.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeleteStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM bookmarks";
            case 1:
                // Kinds 1, 6 and 10 carry one ? placeholder that callers bind at index 1 before
                // executing, as BookmarkDao does with the bookmark id.
                return "DELETE FROM bookmarks WHERE id = ?";
            case 2:
                return "DELETE FROM channels";
            case 3:
                return "DELETE FROM channelDynamicProperties";
            case 4:
                // Kind 4 clears the isFavorite flag on every row rather than deleting rows.
                return "UPDATE channelDynamicProperties SET isFavorite = 0";
            case 5:
                return "DELETE FROM favorites";
            case 6:
                return "DELETE FROM favorites WHERE id = ?";
            case 7:
                return "DELETE FROM playbills";
            case 8:
                return "DELETE FROM pvrtasks";
            case 9:
                return "DELETE FROM reminders";
            case 10:
                return "DELETE FROM reminders WHERE reminders.id = ?";
            // Any kind not listed, negatives included, falls to the informationItem delete.
            default:
                return "DELETE FROM informationItem";
        }
    }
}
