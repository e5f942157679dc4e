/*
 * Deletes reminders whose id, or whose seriesId when kind is 0, appears in the given list, using a
 * single statement inside a transaction. call builds an IN clause with one placeholder per id and
 * binds the ids in list order from index 1. It then executes the delete and closes the statement
 * once the transaction ends, whether or not the delete succeeded.
 */
package com.lorlerex.common.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReminderDeleteCallable implements Callable {
    // 0 deletes by series id, any other value deletes by reminder id
    public final int kind;
    /**
     * Each element is cast to String when bound, so the list must hold only Strings.
     */
    public final ArrayList ids;
    public final ReminderDaoImpl dao;

    public ReminderDeleteCallable(ReminderDaoImpl dao, ArrayList ids, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.ids = ids;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Only the default branch uses this counter; the series branch keeps its own
        // seriesIdIndex.
        int idIndex = 1;
        switch (this.kind) {
            case 0:
                StringBuilder sql = StringUtil.newStringBuilder();
                sql.append("DELETE FROM reminders WHERE reminders.seriesId IN (");
                // For ids [a, b] the SQL becomes "... IN (?,?)", and the loop below binds a to
                // index 1 and b to index 2.
                StringUtil.appendPlaceholders(sql, this.ids.size());
                sql.append(")");
                SupportSQLiteStatement statement = this.dao.database.compileStatement(sql.toString());
                Iterator seriesIdIterator = this.ids.iterator();
                int seriesIdIndex = 1;
                // All binding happens first; the transaction opens only once the iterator is
                // exhausted.
                while (true) {
                    if (!seriesIdIterator.hasNext()) {
                        RoomDatabase database = this.dao.database;
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            // Skipped if executeUpdateDelete throws, so endTransaction rolls the
                            // delete back.
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            statement.close();
                        }
                    } else {
                        String seriesId = (String) seriesIdIterator.next();
                        statement.bindString(seriesIdIndex, seriesId);
                        seriesIdIndex++;
                    }
                }
            default:
                StringBuilder sql2 = StringUtil.newStringBuilder();
                sql2.append("DELETE FROM reminders WHERE reminders.id IN (");
                StringUtil.appendPlaceholders(sql2, this.ids.size());
                sql2.append(")");
                SupportSQLiteStatement statement2 = this.dao.database.compileStatement(sql2.toString());
                Iterator idIterator = this.ids.iterator();
                while (true) {
                    if (!idIterator.hasNext()) {
                        RoomDatabase database2 = this.dao.database;
                        database2.beginTransaction();
                        try {
                            statement2.executeUpdateDelete();
                            database2.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database2.endTransaction();
                            statement2.close();
                        }
                    } else {
                        String id = (String) idIterator.next();
                        statement2.bindString(idIndex, id);
                        idIndex++;
                    }
                }
        }
    }
}
