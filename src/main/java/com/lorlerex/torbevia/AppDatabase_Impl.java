/*
 * Room database implementation over nine tables: profiles, channels, channelDynamicProperties,
 * playbills, bookmarks, favorites, reminders, pvrtasks and downloads. createOpenHelper wraps
 * AppDatabaseOpenDelegate in a RoomOpenHelper, and that delegate uses the static accessors to
 * reach protected RoomDatabase state while the database opens. createInvalidationTracker watches
 * the same nine tables that clearAllTables empties inside one transaction. Each DAO getter creates
 * its implementation on first call and caches it in a volatile field, so every later caller gets
 * that one instance per database.
 */
package com.lorlerex.torbevia;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorlerex.common.data.dao.BookmarkDao;
import com.lorlerex.common.data.dao.BookmarksDao;
import com.lorlerex.common.data.dao.ChannelDao;
import com.lorlerex.common.data.dao.ChannelDao_Impl;
import com.lorlerex.common.data.dao.FavoriteItemDao;
import com.lorlerex.common.data.dao.FavoritesDao;
import com.lorlerex.common.data.dao.PlayBillDao;
import com.lorlerex.common.data.dao.PlayBillDaoImpl;
import com.lorlerex.common.data.dao.PlayBillDao_Impl;
import com.lorlerex.common.data.dao.PvrTaskDaoImpl;
import com.lorlerex.common.data.dao.ReminderDao;
import com.lorlerex.common.data.dao.ReminderDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Backs profileDao(). Each DAO field stays null until its getter first runs. The fields are
     * volatile so that a value written under the lock is visible to the lock-free read.
     */
    public volatile PlayBillDaoImpl speakerDao;

    /**
     * Backs channelDao().
     */
    public volatile ChannelDao_Impl profileDao;

    /**
     * Backs playBillDao().
     */
    public volatile PlayBillDao_Impl playbillDao;

    /**
     * Backs bookmarkDao().
     */
    public volatile BookmarkDao channelDao;

    /**
     * Backs favoriteDao().
     */
    public volatile FavoriteItemDao bookmarkDao;

    public volatile ReminderDaoImpl reminderDao;

    /**
     * Backs pvrTaskDao().
     */
    public volatile PvrTaskDaoImpl downloadDao;

    // Accessors for the protected RoomDatabase state, used by the open helper delegate.
    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Returns the same mCallbacks list object as getCallbacks and getCallbacksSnapshot; no new
     * list is created.
     */
    public static List getCallbacksCopy(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the opened database in the inherited mDatabase field.
     */
    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    /**
     * Lets the delegate start invalidation tracking on the newly opened database through the
     * inherited method.
     */
    public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksSnapshot(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // RoomOpenHelper takes the two strings as the identity and legacy hashes. It compares them
        // with the hashes recorded in an existing database file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this),
                "e4efb9aa86afb24d21bb910a82ae0d35", "5fb3e9d562115bee1fd6d6fe35f04954");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The configured factory picks the concrete open helper. The database file name comes from
        // config.name.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables and no views are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these table names are tracked, and the list matches the tables cleared in
        // clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles", "channels", "channelDynamicProperties", "playbills", "bookmarks", "favorites", "reminders", "pvrtasks", "downloads");
    }

    @Override
    public void clearAllTables() {
        // Room's check fails on the main thread unless main-thread queries were allowed in the
        // configuration, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign-key checks are postponed to commit, so deleting parent tables before child
            // tables inside this transaction does not fail partway.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `profiles`");
            _db.execSQL("DELETE FROM `channels`");
            _db.execSQL("DELETE FROM `channelDynamicProperties`");
            _db.execSQL("DELETE FROM `playbills`");
            _db.execSQL("DELETE FROM `bookmarks`");
            _db.execSQL("DELETE FROM `favorites`");
            _db.execSQL("DELETE FROM `reminders`");
            _db.execSQL("DELETE FROM `pvrtasks`");
            _db.execSQL("DELETE FROM `downloads`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run after the transaction ends, whether or not the deletes
            // succeeded.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, so none of them requires a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlayBillDaoImpl.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChannelDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PlayBillDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BookmarksDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FavoritesDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PvrTaskDaoImpl.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared; both collections come back
        // empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public PlayBillDaoImpl profileDao() {
        // Double-checked lazy creation. The unlocked read returns the cached DAO once it is set.
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances. Example: threads A and B both see null; A creates the DAO under the lock,
        // then B finds it set and returns the same object. Every DAO getter below follows this
        // pattern.
        if (speakerDao != null) {
            return speakerDao;
        } else {
            synchronized(this) {
                if(speakerDao == null) {
                    speakerDao = new PlayBillDaoImpl(this);
                }
                return speakerDao;
            }
        }
    }

    @Override
    public PlayBillDao playBillDao() {
        if (playbillDao != null) {
            return playbillDao;
        } else {
            synchronized(this) {
                if(playbillDao == null) {
                    playbillDao = new PlayBillDao_Impl(this);
                }
                return playbillDao;
            }
        }
    }

    @Override
    public ChannelDao channelDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                if(profileDao == null) {
                    profileDao = new ChannelDao_Impl(this);
                }
                return profileDao;
            }
        }
    }

    @Override
    public BookmarksDao bookmarkDao() {
        if (channelDao != null) {
            return channelDao;
        } else {
            synchronized(this) {
                if(channelDao == null) {
                    channelDao = new BookmarkDao(this);
                }
                return channelDao;
            }
        }
    }

    @Override
    public FavoritesDao favoriteDao() {
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized(this) {
                if(bookmarkDao == null) {
                    bookmarkDao = new FavoriteItemDao(this);
                }
                return bookmarkDao;
            }
        }
    }

    @Override
    public ReminderDao reminderDao() {
        if (reminderDao != null) {
            return reminderDao;
        } else {
            synchronized(this) {
                if(reminderDao == null) {
                    reminderDao = new ReminderDaoImpl(this);
                }
                return reminderDao;
            }
        }
    }

    @Override
    public PvrTaskDaoImpl pvrTaskDao() {
        if (downloadDao != null) {
            return downloadDao;
        } else {
            synchronized(this) {
                if(downloadDao == null) {
                    downloadDao = new PvrTaskDaoImpl(this);
                }
                return downloadDao;
            }
        }
    }
}
