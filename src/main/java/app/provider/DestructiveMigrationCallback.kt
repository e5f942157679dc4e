/*
 * After Room reports a destructive migration, which drops and recreates the tables, runs the base
 * handling and then ViewVisibility.clearCachedVersions().
 */
package app.provider

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.crash.ViewVisibility

class DestructiveMigrationCallback : RoomDatabase.Callback() {

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        super.onDestructiveMigration(db)
        ViewVisibility.clearCachedVersions()
    }
}
