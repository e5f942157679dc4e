/*
 * Room database at schema version 1 with one entity, ImageRequests, column conversions from
 * QoeTypeConverters, and QoeDao for access; no schema file is exported.
 */
package net.landevan.soeasy.qoe.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorlerex.common.data.dao.ImageRequests
import converters.QoeTypeConverters
import dao.QoeDao

@Database(entities = [ImageRequests::class], version = 1, exportSchema = false)
@TypeConverters(QoeTypeConverters::class)
abstract class QoeDatabase : RoomDatabase() {
    abstract fun getQoeDao(): QoeDao
}
