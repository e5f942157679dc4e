/*
 * Defines the Room schema for one table, informationItem, whose only column is a non-null text
 * token used as the primary key. RoomOpenHelper drives these hooks: it builds and drops the
 * tables, checks an existing database against the expected table shape, and runs migration hooks.
 * Lifecycle events go to callback lists read from AppDatabase_Impl, and a null list means no
 * callbacks run.
 */
package db.helper;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorlerex.adverticalTVAds.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DbOpenHelper extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public DbOpenHelper(AppDatabase_Impl database) {
        // Passes 3 as the schema version, which RoomOpenHelper compares with the version stored in
        // the database to choose between creating and migrating.
        super( 3);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Because token is the primary key, a second row with the same token conflicts, and IF NOT
        // EXISTS makes a repeated create harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `informationItem` (`token` TEXT NOT NULL, PRIMARY KEY(`token`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row holding the identity hash, which Room reads on open
        // to detect schema changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'faeb983975cd701c79c26a1591500aca')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `informationItem`");
        // When the list is null, no destructive-migration callbacks run, but the table has already
        // been dropped.
        List callbacks = AppDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The database object receives the opened connection before the invalidation tracker is
        // initialized on it, and only then does each callback's onOpen run.
        AppDatabase_Impl.setDatabase(database, supportSQLiteDatabase);
        database.internalInitInvalidationTracker(supportSQLiteDatabase);
        List callbacksView = AppDatabase_Impl.getCallbacksView(database);

        if (callbacksView != null) {
            Iterator iterator = callbacksView.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's trigger cleanup runs on this connection before any migration step touches the
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The expected column is token, type TEXT, not null, at primary key position 1, with no
        // default value.
        HashMap columns = new HashMap(1);
        columns.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo(
                "informationItem",
                columns,
                foreignKeys,
                indices
        );
        // If the table is absent, the read TableInfo has no columns, so the comparison below fails
        // rather than throwing.
        TableInfo existing = TableInfo.read(supportSQLiteDatabase, "informationItem");
        if (!expected.equals(existing)) {
            // The message holds both the expected and the found TableInfo so that a mismatch can
            // be diagnosed.
            return new RoomOpenHelper.ValidationResult(
                    false,
                    "informationItem(com.lorlerex.adverticalTVAds.db.InformationItem).\n Expected:\n" + expected + "\n Found:\n" + existing
            );
        } else {
            return new RoomOpenHelper.ValidationResult(
                    true,
                    null
            );
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new database, and a null callback list is skipped.
        List callbacksCopy = AppDatabase_Impl.getCallbacksCopy(database);
        if (callbacksCopy != null) {
            Iterator iterator = callbacksCopy.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onCreate(db);
            }
        }
    }

    /**
     * No work is needed after migration for this schema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
