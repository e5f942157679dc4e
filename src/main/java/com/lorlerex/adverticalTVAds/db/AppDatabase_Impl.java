/*
 * Implements Room's database hooks for a database with a single table, informationItem. It builds
 * the SQLite open helper around a DbOpenHelper delegate, sets up an invalidation tracker for that
 * table, clears the table on demand and creates the DAO lazily. The static accessors at the end
 * read the callbacks list and replace the database field on a given instance.
 */
package com.lorlerex.adverticalTVAds.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.helper.DbOpenHelper;
import db.helper.InformationItemDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile InformationItemDaoImpl informationItemDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper becomes the open callback and receives DbOpenHelper as its delegate,
        // together with two fixed strings.
        RoomOpenHelper openHelper = new RoomOpenHelper(
                configuration,
                new DbOpenHelper(this),
                "faeb983975cd701c79c26a1591500aca",
                "ec9f7b39743e26661fde2a735bd5a324"
        );
        SupportSQLiteOpenHelper.Configuration config =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(openHelper)
                        .build();
        // The factory taken from the configuration creates the actual helper, so whoever builds
        // the configuration chooses the SQLite implementation.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        Map<String, String> shadowTables = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // No shadow or view tables are registered, so observers are notified only about changes to
        // informationItem.
        return new InvalidationTracker(this, shadowTables, viewTables, "informationItem");
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls on the main thread, because the delete, the checkpoint and the VACUUM
        // below all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `informationItem`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws. The transaction ends and is rolled back when it was
            // not marked successful, then a full WAL checkpoint copies the log into the main
            // database file.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, for example when this method is called from within one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        // Declares that the DAO needs no type converters.
        typeConvertersMap.put(InformationItemDaoImpl.class, Collections.emptyList());
        return typeConvertersMap;
    }

    /**
     * No auto-migration specs are declared, and getAutoMigrations likewise returns an empty list.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * Double-checked locking: the volatile field lets later calls return without taking the lock,
     * and the second null check inside the lock means only one DAO is created when threads race on
     * first use.
     */
    @Override
    public final InformationItemDaoImpl getInformationDao() {
        if (this.informationItemDao != null) {
            return this.informationItemDao;
        }

        synchronized (this) {
            if (this.informationItemDao == null) {
                this.informationItemDao = new InformationItemDaoImpl(this);
            }
            return this.informationItemDao;
        }
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    /**
     * Each of these three accessors returns the mCallbacks field itself, so callers share the live
     * list and can modify it.
     */
    public static List getCallbacks(AppDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List getCallbacksView(AppDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List getCallbacksCopy(AppDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Assigns mDatabase directly without going through the open helper.
     */
    public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }
}
