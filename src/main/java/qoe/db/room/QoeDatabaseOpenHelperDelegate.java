/*
 * Supplies the schema steps for a Room database at version 1 with a single table, cached_events,
 * keyed by an auto-incrementing integer id. Room's open helper calls back into this delegate to
 * create or drop tables, check the stored schema, and handle opening. Each lifecycle step runs its
 * database work first and then notifies the callbacks registered on the QoeDatabase_Impl instance.
 * That instance is shared with every step.
 */
package qoe.db.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import net.landevan.soeasy.qoe.core.database.QoeDatabase_Impl;

public final class QoeDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {

   public final QoeDatabase_Impl database;

   public QoeDatabaseOpenHelperDelegate(QoeDatabase_Impl database) {
      // Passes schema version 1 to the parent delegate.
      super(1);
      this.database = database;
   }

   @Override
   public final void createAllTables(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `cached_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Records the schema identity hash in row 42. On later opens, Room can compare this stored
      // value against the expected hash.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '445c719641f136365092c5fae7d93aae')");
   }


   @Override
   public final void dropAllTables(SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `cached_events`");
      // Callbacks are notified only after the table is dropped. A null callback list skips
      // notification.
      if(QoeDatabase_Impl.callbacksToCheckOnDrop(this.database) != null) {
         int callablesSize = QoeDatabase_Impl.callbacksToCountOnDrop(this.database).size();

         for(int index = 0; index < callablesSize; ++index) {
            ((RoomDatabase.Callback)QoeDatabase_Impl.callbacksToNotifyOnDrop(this.database).get(index)).onDestructiveMigration(db);
         }
      }

   }


   @Override
   public final void onCreate(SupportSQLiteDatabase db) {
      if(QoeDatabase_Impl.callbacksToCheckOnCreate(this.database) != null) {
         int callablesSize = QoeDatabase_Impl.callbacksToCountOnCreate(this.database).size();

         for(int index = 0; index < callablesSize; ++index) {
            ((RoomDatabase.Callback)QoeDatabase_Impl.callbacksToNotifyOnCreate(this.database).get(index)).onCreate(db);
         }
      }

   }


   @Override
   public final void onOpen(SupportSQLiteDatabase db) {
      // The connection is attached to the database object before the invalidation tracker is set
      // up, and both happen before any onOpen callback. This way callbacks see a fully initialised
      // database.
      QoeDatabase_Impl.assignDatabase(this.database, db);
      this.database.internalInitInvalidationTracker(db);
      if(QoeDatabase_Impl.callbacksToCheckOnOpen(this.database) != null) {
         int callablesSize = QoeDatabase_Impl.callbacksToCountOnOpen(this.database).size();

         for(int index = 0; index < callablesSize; ++index) {
            ((RoomDatabase.Callback)QoeDatabase_Impl.callbacksToNotifyOnOpen(this.database).get(index)).onOpen(db);
         }
      }

   }
   @Override
   public final void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase db) throws IOException {
      // Drops FTS sync triggers before migration steps run.
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) throws IOException {
      HashMap<String, TableInfo.Column> hashMap = new HashMap<>(1);
      // Expected column: type INTEGER, not null, first primary-key position, no default value.
      hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
      HashSet<TableInfo.Index> hashSet1 = new HashSet<>(0);
      TableInfo tableInfo = new TableInfo("cached_events", hashMap, hashSet, hashSet1);
      TableInfo read = TableInfo.read(db, "cached_events");
      // A mismatch returns an invalid result whose message shows the expected and found table
      // layouts side by side.
      if(!tableInfo.equals(read)) {
         return new RoomOpenHelper.ValidationResult(false, "cached_events(net.landevan.soeasy.qoe.core.database.CachedEventDB).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
   }

}
