package com.lorlerex.common.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes, in one transaction, every reminder whose id or seriesId is in ids.
 */
public final class ReminderDeleteCallable implements Callable {
    // 0 deletes by series id, any other value deletes by reminder id
    public final int kind;
    public final ArrayList ids;
    public final ReminderDaoImpl dao;

    public ReminderDeleteCallable(ReminderDaoImpl dao, ArrayList ids, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.ids = ids;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Starts at 1 because SQLite bind indexes are 1-based.
        int idIndex = 1;
        switch (this.kind) {
            case 0:
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM reminders WHERE reminders.seriesId IN (");
                // Adds one placeholder per id, so three ids give "IN (?,?,?)" and each id binds to
                // its own slot.
                StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(newStringBuilder.toString());
                Iterator seriesIdIterator = this.ids.iterator();
                int seriesIdIndex = 1;
                while (true) {
                    if (!seriesIdIterator.hasNext()) {
                        RoomDatabase database = this.dao.database;
                        // The statement is compiled and bound before the transaction starts, so
                        // only the delete itself runs inside it. If executeUpdateDelete throws,
                        // setTransactionSuccessful is skipped and endTransaction rolls the delete
                        // back.
                        database.beginTransaction();
                        try {
                            compileStatement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            // Unit is returned so Kotlin callers get a value of the expected type.
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            compileStatement.close();
                        }
                    } else {
                        // Every element must be a String. Any other type throws ClassCastException
                        // before anything is deleted.
                        String seriesId = (String) seriesIdIterator.next();
                        compileStatement.bindString(seriesIdIndex, seriesId);
                        seriesIdIndex++;
                    }
                }
            default:
                StringBuilder newStringBuilder2 = StringUtil.newStringBuilder();
                newStringBuilder2.append("DELETE FROM reminders WHERE reminders.id IN (");
                StringUtil.appendPlaceholders(newStringBuilder2, this.ids.size());
                newStringBuilder2.append(")");
                SupportSQLiteStatement compileStatement2 = this.dao.database.compileStatement(newStringBuilder2.toString());
                Iterator idIterator = this.ids.iterator();
                while (true) {
                    if (!idIterator.hasNext()) {
                        RoomDatabase database2 = this.dao.database;
                        database2.beginTransaction();
                        try {
                            compileStatement2.executeUpdateDelete();
                            database2.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database2.endTransaction();
                            compileStatement2.close();
                        }
                    } else {
                        String id = (String) idIterator.next();
                        compileStatement2.bindString(idIndex, id);
                        idIndex++;
                    }
                }
        }
    }
}
