/*
 * Creates, drops and checks the SQLite schema behind AppDatabase_Impl, as the delegate
 * RoomOpenHelper calls while opening the database: nine app tables, one index and Room's master
 * table. On a new file createAllTables builds the schema and writes the identity hash, then
 * onCreate runs the registered callbacks. When the stored schema is replaced outright,
 * dropAllTables clears the nine tables and reports a destructive migration. Around a migration,
 * onPreMigrate and onPostMigrate run, and onValidateSchema compares the live tables with
 * descriptions built here, one table at a time. Every open ends in onOpen, which binds the
 * connection, turns on foreign keys and starts invalidation tracking before the open callbacks
 * run.
 */
package com.lorlerex.torbevia;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The unchecked and deprecation warnings are silenced for the whole class, which covers the
 * wildcard callback lists and the RoomOpenHelper and TableInfo calls below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    // The database instance this delegate serves. Every method that touches callbacks or
    // connection state goes through the static helpers on AppDatabase_Impl with this reference, so
    // it must be the same instance that built the open helper.
    public final AppDatabase_Impl appDatabase;
    // Keeps the database reference so later lifecycle calls can reach its callback list and
    // invalidation tracker.
    public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabase) {
        // Hands 16 to RoomOpenHelper.Delegate as the schema version; raising it without a matching
        // migration makes RoomOpenHelper treat existing files as needing an upgrade.
        super(16);
        this.appDatabase = appDatabase;
    }

    // Builds every table on a new or freshly wiped file. Each statement uses IF NOT EXISTS, so a
    // second run against tables that already exist does nothing. Any column, nullability, key or
    // index changed here needs the same change in onValidateSchema. Otherwise a database this
    // method has just created fails its own check.
    @Override
    public final void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` TEXT NOT NULL, `name` TEXT, `profileType` INTEGER, `logoURL` TEXT, `ratingID` TEXT, `loginName` TEXT, `superUser` INTEGER NOT NULL, `ratingName` TEXT, `spendingLimit` INTEGER, `reminderInterval` INTEGER, `phone` TEXT, PRIMARY KEY(`id`))");
        // channels is the parent table for the two foreign keys below: rows in
        // channelDynamicProperties and playbills point at channels.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT, `subjectIDs` TEXT, `blockedNetworks` TEXT, `isPPV` INTEGER, `isFree` INTEGER, `isCMAF` INTEGER, `isMultiview` INTEGER, `camerasIds` TEXT, `ottPhysicalChannelId` TEXT, PRIMARY KEY(`id`))");
        // channelId is both the primary key and a foreign key, so each channel has at most one
        // properties row, and deleting the channel removes that row through ON DELETE CASCADE. The
        // cascade only fires once onOpen has turned on foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channelDynamicProperties` (`channelId` TEXT NOT NULL, `channelNo` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER, `mediaId` TEXT, `supportsTstv` INTEGER NOT NULL, `tstvLength` INTEGER NOT NULL, `supportsCatchup` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`channelId`) REFERENCES `channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // playbills.channelId is NOT NULL and cascades on delete, so removing a channel removes
        // every programme row that refers to it. The primary key here is the playbill id, not the
        // channel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playbills` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `genres` TEXT, `channelId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `hasReplayTv` INTEGER NOT NULL, `isFillProgram` INTEGER NOT NULL, `ratingId` INTEGER, `ratingName` TEXT, `seriesId` TEXT, `description` TEXT NOT NULL, `posterUrl` TEXT, `thumbnail` TEXT, `reminder` INTEGER, `record` INTEGER, `fromCache` INTEGER, `playbillSeriesSeasonAndNumber` TEXT, `hasAvailableStats` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`channelId`) REFERENCES `channels`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key of the playbills foreign key, so SQLite can find a channel's
        // programmes when it checks or cascades a delete without scanning the whole table. It is
        // the only index in the schema, and onValidateSchema expects it by this exact name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playbills_channelId` ON `playbills` (`channelId`)");
        // The column `order` must stay backtick-quoted because ORDER is an SQL keyword. bookmarks
        // and favorites share the same nineteen columns; only itemType, name and id are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `year` TEXT, `duration` INTEGER, `thumbnail` TEXT, `backgroundImage` TEXT, `portraitImage` TEXT, `channelId` TEXT, `ratingName` TEXT, `ratingId` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `genres` TEXT, `playbillSeriesSeasonAndNumber` TEXT, `bookmarkPosition` INTEGER, `itemType` INTEGER NOT NULL, `order` INTEGER, `averageScore` TEXT, PRIMARY KEY(`id`))");
        // The column list matches bookmarks except that portraitImage and backgroundImage are
        // swapped. This passes validation because the expected columns are kept in a HashMap keyed
        // by name, so column position is never compared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `year` TEXT, `duration` INTEGER, `thumbnail` TEXT, `portraitImage` TEXT, `backgroundImage` TEXT, `channelId` TEXT, `ratingName` TEXT, `ratingId` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `genres` TEXT, `playbillSeriesSeasonAndNumber` TEXT, `bookmarkPosition` INTEGER, `itemType` INTEGER NOT NULL, `order` INTEGER, `averageScore` TEXT, PRIMARY KEY(`id`))");
        // reminders has no foreign key to channels, so deleting a channel leaves its reminders in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `contentType` TEXT NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `channelId` TEXT, `seriesId` TEXT, `seriesReminder` INTEGER, PRIMARY KEY(`id`))");
        // pvrtasks keeps its own copies of channelName and channelLogo, and channelId here is a
        // plain column with no foreign key. Only id and isSeriesRecording are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pvrtasks` (`id` TEXT NOT NULL, `channelId` TEXT, `channelLogo` TEXT, `channelName` TEXT, `seriesId` TEXT, `status` TEXT, `childPVRIds` TEXT, `playbillId` TEXT, `policyType` TEXT, `periodicId` TEXT, `name` TEXT, `startTime` INTEGER, `endTime` INTEGER, `isSeriesRecording` INTEGER NOT NULL, `poster` TEXT, `fileId` TEXT, PRIMARY KEY(`id`))");
        // downloads is the widest table at thirty-two columns. uuid is the only BLOB column in the
        // schema, and six columns besides id are NOT NULL: title, status, description,
        // downloadPath, url, insertTime and mediaId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, `contentId` TEXT, `title` TEXT NOT NULL, `status` INTEGER NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER, `downloadedDuration` INTEGER, `downloadPath` TEXT NOT NULL, `localServerUrl` TEXT, `url` TEXT NOT NULL, `bookmarkPos` INTEGER, `bookmarkPercentage` INTEGER, `insertTime` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `productId` TEXT, `entitlementEndTime` INTEGER, `jSessionId` TEXT, `downloadType` TEXT, `progress` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `channel` TEXT, `clearKey` TEXT, `poster` TEXT, `genres` TEXT, `year` TEXT, `parentalRating` INTEGER, `savedPosterPath` TEXT, `size` INTEGER, `licenseURL` TEXT, `customData` TEXT, `uuid` BLOB, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table, which holds one row with the schema's identity hash.
        // dropAllTables does not remove it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id overwrites any earlier hash, so the table never
        // gains a second row. The hash string must change whenever the schema above changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4efb9aa86afb24d21bb910a82ae0d35')");
    }

    // Drops the nine app tables for a destructive migration, then tells each registered callback.
    // Each DROP uses IF EXISTS, so a table that is already missing is skipped rather than raising
    // an error. Room's master table and the playbills index are not dropped explicitly; the index
    // goes away with its table.
    @Override
    public final void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `channelDynamicProperties`");
        _db.execSQL("DROP TABLE IF EXISTS `playbills`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `reminders`");
        _db.execSQL("DROP TABLE IF EXISTS `pvrtasks`");
        _db.execSQL("DROP TABLE IF EXISTS `downloads`");
        // Callbacks are fetched only after all the drops, so onDestructiveMigration always sees a
        // database with the app tables gone.
        List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacks(this.appDatabase);
        // A null list just means no callbacks are registered; the drops above have already
        // happened either way.
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onDestructiveMigration(_db);
            }
        }
    }

    // Runs after createAllTables on a brand-new file and only forwards the event. Each callback's
    // onCreate gets the same connection, in list order.
    @Override
    public final void onCreate(@NonNull SupportSQLiteDatabase _db) {
        // This list comes from getCallbacksCopy, not getCallbacks; a null result skips
        // notification.
        List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacksCopy(this.appDatabase);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }

    // The order here matters. The connection is bound to the database first, foreign keys are
    // turned on, invalidation tracking is set up, and only then do user callbacks run. A callback
    // that writes data therefore already gets cascade deletes and change notifications.
    @Override
    public final void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Binds this connection to the database instance before anything else, so the code that
        // runs after it works against an open database.
        AppDatabase_Impl.setDatabase(this.appDatabase, _db);
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Must follow setDatabase, since tracking is set up on the connection just bound.
        AppDatabase_Impl.initInvalidationTracker(this.appDatabase, _db);
        // Callbacks come from a third accessor, getCallbacksSnapshot; as in the other hooks, a
        // null list skips them.
        List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacksSnapshot(this.appDatabase);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }

    // Runs before migration steps. Room uses sync triggers to keep its FTS tables up to date, and
    // they are dropped here so migrations can change tables freely. None of the tables created
    // above is an FTS table.
    @Override
    public final void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Uses the connection being migrated; nothing is recreated afterwards, since onPostMigrate
        // is empty.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    // Nothing runs after a migration for this schema; migrated files are checked in
    // onValidateSchema.
    @Override
    public final void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
    }

    // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds in
    // the file. It returns a failing result on the first mismatch, so later tables are not checked
    // at all. For example, a profiles table missing phone fails at once and channels is never
    // read. The message names the table and its model class, then prints the expected and found
    // descriptions. If all nine match, the result is valid with a null message.
    @NonNull
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // The HashMap capacity equals the column count, 11 for profiles. It is only a sizing hint
        // and does not cap how many columns are added.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(11);
        // Column arguments in order: name, declared type, NOT NULL flag, primary key position,
        // default value and a last flag. Position 1 marks the first primary key column; 0 means
        // the column is not part of the key. A null default matches DDL with no DEFAULT clause.
        _columnsProfiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("profileType", new TableInfo.Column("profileType", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("logoURL", new TableInfo.Column("logoURL", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("ratingID", new TableInfo.Column("ratingID", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("loginName", new TableInfo.Column("loginName", "TEXT", false, 0, null, 1));
        // superUser is the only NOT NULL column in profiles besides id, matching "INTEGER NOT
        // NULL" in the create statement.
        _columnsProfiles.put("superUser", new TableInfo.Column("superUser", "INTEGER", true, 0, null, 1));
        _columnsProfiles.put("ratingName", new TableInfo.Column("ratingName", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("spendingLimit", new TableInfo.Column("spendingLimit", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("reminderInterval", new TableInfo.Column("reminderInterval", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        // Empty sets still have to be passed: a table with no foreign keys or indexes is described
        // by empty sets, not by null.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        // The expected table description is built from the name plus the three collections just
        // filled.
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        // Reads the live table's columns, foreign keys and indexes from the open connection for
        // comparison.
        final TableInfo _existingProfiles = TableInfo.read(db, "profiles");
        // The comparison runs on the TableInfo objects, so a difference in any column's type,
        // nullability or key position fails the check.
        if (!_infoProfiles.equals(_existingProfiles)) {
            // A false result makes RoomOpenHelper reject the database and report this text, which
            // shows both descriptions for diagnosis.
            return new RoomOpenHelper.ValidationResult(false, "profiles(com.lorlerex.common.data.models.ProfileItem).\n"
                    + " Expected:\n" + _infoProfiles + "\n"
                    + " Found:\n" + _existingProfiles);
        }
        // channels requires both id and name to be non-null, matching its create statement; all
        // other columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(11);
        _columnsChannels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
        _columnsChannels.put("subjectIDs", new TableInfo.Column("subjectIDs", "TEXT", false, 0, null, 1));
        _columnsChannels.put("blockedNetworks", new TableInfo.Column("blockedNetworks", "TEXT", false, 0, null, 1));
        _columnsChannels.put("isPPV", new TableInfo.Column("isPPV", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("isCMAF", new TableInfo.Column("isCMAF", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("isMultiview", new TableInfo.Column("isMultiview", "INTEGER", false, 0, null, 1));
        _columnsChannels.put("camerasIds", new TableInfo.Column("camerasIds", "TEXT", false, 0, null, 1));
        _columnsChannels.put("ottPhysicalChannelId", new TableInfo.Column("ottPhysicalChannelId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
            return new RoomOpenHelper.ValidationResult(false, "channels(com.lorlerex.common.data.models.ChannelItem).\n"
                    + " Expected:\n" + _infoChannels + "\n"
                    + " Found:\n" + _existingChannels);
        }
        // Nine columns, seven of them NOT NULL; only isLocked and mediaId may be null.
        final HashMap<String, TableInfo.Column> _columnsChannelDynamicProperties = new HashMap<String, TableInfo.Column>(9);
        _columnsChannelDynamicProperties.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
        _columnsChannelDynamicProperties.put("channelNo", new TableInfo.Column("channelNo", "INTEGER", true, 0, null, 1));
        _columnsChannelDynamicProperties.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsChannelDynamicProperties.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, 1));
        _columnsChannelDynamicProperties.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, 1));
        _columnsChannelDynamicProperties.put("supportsTstv", new TableInfo.Column("supportsTstv", "INTEGER", true, 0, null, 1));
        _columnsChannelDynamicProperties.put("tstvLength", new TableInfo.Column("tstvLength", "INTEGER", true, 0, null, 1));
        _columnsChannelDynamicProperties.put("supportsCatchup", new TableInfo.Column("supportsCatchup", "INTEGER", true, 0, null, 1));
        _columnsChannelDynamicProperties.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, 1));
        // Unlike profiles and channels, this table carries one foreign key, so the set is sized
        // for one entry.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelDynamicProperties = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // then the child and parent column lists. CASCADE before NO ACTION matches "ON UPDATE NO
        // ACTION ON DELETE CASCADE" in the DDL.
        _foreignKeysChannelDynamicProperties.add(new TableInfo.ForeignKey("channels", "CASCADE", "NO ACTION", Arrays.asList("channelId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChannelDynamicProperties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelDynamicProperties = new TableInfo("channelDynamicProperties", _columnsChannelDynamicProperties, _foreignKeysChannelDynamicProperties, _indicesChannelDynamicProperties);
        final TableInfo _existingChannelDynamicProperties = TableInfo.read(db, "channelDynamicProperties");
        if (!_infoChannelDynamicProperties.equals(_existingChannelDynamicProperties)) {
            return new RoomOpenHelper.ValidationResult(false, "channelDynamicProperties(com.lorlerex.common.data.models.ChannelDynamicPropertiesItem).\n"
                    + " Expected:\n" + _infoChannelDynamicProperties + "\n"
                    + " Found:\n" + _existingChannelDynamicProperties);
        }
        // Nineteen expected columns for playbills; its nullable and non-null split has to match
        // the create statement column by column.
        final HashMap<String, TableInfo.Column> _columnsPlaybills = new HashMap<String, TableInfo.Column>(19);
        _columnsPlaybills.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlaybills.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlaybills.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsPlaybills.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsPlaybills.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsPlaybills.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsPlaybills.put("hasReplayTv", new TableInfo.Column("hasReplayTv", "INTEGER", true, 0, null, 1));
        _columnsPlaybills.put("isFillProgram", new TableInfo.Column("isFillProgram", "INTEGER", true, 0, null, 1));
        _columnsPlaybills.put("ratingId", new TableInfo.Column("ratingId", "INTEGER", false, 0, null, 1));
        _columnsPlaybills.put("ratingName", new TableInfo.Column("ratingName", "TEXT", false, 0, null, 1));
        _columnsPlaybills.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
        _columnsPlaybills.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPlaybills.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", false, 0, null, 1));
        _columnsPlaybills.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsPlaybills.put("reminder", new TableInfo.Column("reminder", "INTEGER", false, 0, null, 1));
        _columnsPlaybills.put("record", new TableInfo.Column("record", "INTEGER", false, 0, null, 1));
        _columnsPlaybills.put("fromCache", new TableInfo.Column("fromCache", "INTEGER", false, 0, null, 1));
        _columnsPlaybills.put("playbillSeriesSeasonAndNumber", new TableInfo.Column("playbillSeriesSeasonAndNumber", "TEXT", false, 0, null, 1));
        _columnsPlaybills.put("hasAvailableStats", new TableInfo.Column("hasAvailableStats", "INTEGER", true, 0, null, 1));
        // The single playbills foreign key has the same shape as the one on
        // channelDynamicProperties: channelId referencing channels.id with a cascading delete.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybills = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPlaybills.add(new TableInfo.ForeignKey("channels", "CASCADE", "NO ACTION", Arrays.asList("channelId"), Arrays.asList("id")));
        // playbills is the only table whose expected index set is non-empty.
        final HashSet<TableInfo.Index> _indicesPlaybills = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, a uniqueness flag (false, as CREATE INDEX here is not
        // UNIQUE), the columns and their sort orders. ASC is the default order SQLite reports when
        // none is written.
        _indicesPlaybills.add(new TableInfo.Index("index_playbills_channelId", false, Arrays.asList("channelId"), Arrays.asList("ASC")));
        final TableInfo _infoPlaybills = new TableInfo("playbills", _columnsPlaybills, _foreignKeysPlaybills, _indicesPlaybills);
        final TableInfo _existingPlaybills = TableInfo.read(db, "playbills");
        if (!_infoPlaybills.equals(_existingPlaybills)) {
            return new RoomOpenHelper.ValidationResult(false, "playbills(com.lorlerex.common.data.models.PlayBillItem).\n"
                    + " Expected:\n" + _infoPlaybills + "\n"
                    + " Found:\n" + _existingPlaybills);
        }
        // bookmarks: nineteen columns, with no foreign keys and no indexes. The string "order"
        // needs no quoting here because it is only a map key and column name, not SQL.
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(19);
        _columnsBookmarks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBookmarks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("portraitImage", new TableInfo.Column("portraitImage", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("ratingName", new TableInfo.Column("ratingName", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("ratingId", new TableInfo.Column("ratingId", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("playbillSeriesSeasonAndNumber", new TableInfo.Column("playbillSeriesSeasonAndNumber", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("bookmarkPosition", new TableInfo.Column("bookmarkPosition", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("averageScore", new TableInfo.Column("averageScore", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(db, "bookmarks");
        if (!_infoBookmarks.equals(_existingBookmarks)) {
            return new RoomOpenHelper.ValidationResult(false, "bookmarks(com.lorlerex.common.data.models.BookmarkDbItem).\n"
                    + " Expected:\n" + _infoBookmarks + "\n"
                    + " Found:\n" + _existingBookmarks);
        }
        // The expected columns are listed in the same order as the favorites DDL, with
        // portraitImage before backgroundImage. Order would not matter anyway, since lookups in
        // the map go by name.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(19);
        _columnsFavorites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("portraitImage", new TableInfo.Column("portraitImage", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("ratingName", new TableInfo.Column("ratingName", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("ratingId", new TableInfo.Column("ratingId", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("playbillSeriesSeasonAndNumber", new TableInfo.Column("playbillSeriesSeasonAndNumber", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("bookmarkPosition", new TableInfo.Column("bookmarkPosition", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("averageScore", new TableInfo.Column("averageScore", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
            return new RoomOpenHelper.ValidationResult(false, "favorites(com.lorlerex.common.data.models.FavoriteItem).\n"
                    + " Expected:\n" + _infoFavorites + "\n"
                    + " Found:\n" + _existingFavorites);
        }
        // reminders: eight columns, with id, name and contentType NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(8);
        _columnsReminders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReminders.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsReminders.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        _columnsReminders.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsReminders.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsReminders.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("seriesReminder", new TableInfo.Column("seriesReminder", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminders = new TableInfo("reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
        final TableInfo _existingReminders = TableInfo.read(db, "reminders");
        if (!_infoReminders.equals(_existingReminders)) {
            return new RoomOpenHelper.ValidationResult(false, "reminders(com.lorlerex.common.data.models.ReminderItem).\n"
                    + " Expected:\n" + _infoReminders + "\n"
                    + " Found:\n" + _existingReminders);
        }
        // pvrtasks: sixteen columns. isSeriesRecording is the only NOT NULL column apart from id.
        final HashMap<String, TableInfo.Column> _columnsPvrTasks = new HashMap<String, TableInfo.Column>(16);
        _columnsPvrTasks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPvrTasks.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("channelLogo", new TableInfo.Column("channelLogo", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("childPVRIds", new TableInfo.Column("childPVRIds", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("playbillId", new TableInfo.Column("playbillId", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("policyType", new TableInfo.Column("policyType", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("periodicId", new TableInfo.Column("periodicId", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsPvrTasks.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsPvrTasks.put("isSeriesRecording", new TableInfo.Column("isSeriesRecording", "INTEGER", true, 0, null, 1));
        _columnsPvrTasks.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
        _columnsPvrTasks.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPvrTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPvrTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPvrTasks = new TableInfo("pvrtasks", _columnsPvrTasks, _foreignKeysPvrTasks, _indicesPvrTasks);
        final TableInfo _existingPvrTasks = TableInfo.read(db, "pvrtasks");
        if (!_infoPvrTasks.equals(_existingPvrTasks)) {
            return new RoomOpenHelper.ValidationResult(false, "pvrtasks(com.lorlerex.common.data.models.PVRTaskItem).\n"
                    + " Expected:\n" + _infoPvrTasks + "\n"
                    + " Found:\n" + _existingPvrTasks);
        }
        // downloads: thirty-two columns, the largest expected map. The model class in its error
        // message differs in naming style from the other tables' item classes.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(32);
        _columnsDownloads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDownloads.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("downloadedDuration", new TableInfo.Column("downloadedDuration", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("localServerUrl", new TableInfo.Column("localServerUrl", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("bookmarkPos", new TableInfo.Column("bookmarkPos", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("bookmarkPercentage", new TableInfo.Column("bookmarkPercentage", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("entitlementEndTime", new TableInfo.Column("entitlementEndTime", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("jSessionId", new TableInfo.Column("jSessionId", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("downloadType", new TableInfo.Column("downloadType", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("clearKey", new TableInfo.Column("clearKey", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("parentalRating", new TableInfo.Column("parentalRating", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("savedPosterPath", new TableInfo.Column("savedPosterPath", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("licenseURL", new TableInfo.Column("licenseURL", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("customData", new TableInfo.Column("customData", "TEXT", false, 0, null, 1));
        // The BLOB type must match the DDL exactly. Changing how uuid is stored means editing both
        // the create statement and this line.
        _columnsDownloads.put("uuid", new TableInfo.Column("uuid", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(db, "downloads");
        if (!_infoDownloads.equals(_existingDownloads)) {
            return new RoomOpenHelper.ValidationResult(false, "downloads(com.lorlerex.common.data.models.DownloadTask).\n"
                    + " Expected:\n" + _infoDownloads + "\n"
                    + " Found:\n" + _existingDownloads);
        }
        // Reached only when all nine tables match; null is passed as the message because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
