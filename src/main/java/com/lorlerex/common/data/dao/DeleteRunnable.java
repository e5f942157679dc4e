/*
 * Runs one of ChannelDao_Impl's shared update statements as a Callable, picking the statement by
 * kind and using the DAO's __db for the transaction. Each branch repeats the same steps: acquire
 * the compiled statement, execute it inside a transaction, then release it back to its
 * SharedSQLiteStatement.
 */
package com.lorlerex.common.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Runs one shared ChannelDao_Impl statement in its own transaction. Kind 0 deletes all channel
 * properties, kind 1 deletes all channels, any other kind clears the favorites.
 */
public final class DeleteRunnable implements Callable {
    public final int kind;
    public final ChannelDao_Impl dao;

    public DeleteRunnable(ChannelDao_Impl channelDao_Impl, int kind) {
        this.kind = kind;
        this.dao = channelDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The statement is read from the DAO at call time, so every call uses the DAO's
                // one shared instance.
                SharedSQLiteStatement sharedSQLiteStatement = this.dao.__preparedStmtOfDeleteAllChannelProperties;
                RoomDatabase roomDatabase = this.dao.__db;
                // Acquiring happens before the try, so if it throws there is no statement to
                // release.
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        // endTransaction commits only when setTransactionSuccessful was reached.
                        // If executeUpdateDelete throws, the change is rolled back.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the shared statement can be acquired
                    // again even after a failed execution.
                    sharedSQLiteStatement.release(statement);
                }
                // The affected-row count is discarded. Every kind returns the same Unit.INSTANCE value.
                return Unit.INSTANCE;
            case 1:
                SharedSQLiteStatement sharedSQLiteStatement2 = this.dao.__preparedStmtOfDeleteAllChannels;
                RoomDatabase roomDatabase2 = this.dao.__db;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement2);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 and 1, negative values included, takes this branch.
            default:
                SharedSQLiteStatement sharedSQLiteStatement3 = this.dao.__preparedStmtOfClearFavorites;
                RoomDatabase roomDatabase3 = this.dao.__db;
                SupportSQLiteStatement statement3 = sharedSQLiteStatement3.acquire();
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        statement3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement3.release(statement3);
                }
                return Unit.INSTANCE;
        }
    }
}
