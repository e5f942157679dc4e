/*
 * Declares the Room database. It holds nine entity tables at schema version 16, and CommonUtils
 * supplies type converters for column types Room cannot store directly. Room generates the
 * implementation, and each abstract accessor hands out a DAO for those tables.
 */
package com.lorlerex.torbevia

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lorlerex.common.data.dao.BookmarksDao
import com.lorlerex.common.data.dao.ChannelDao
import com.lorlerex.common.data.dao.FavoritesDao
import com.lorlerex.common.data.dao.PlayBillDao
import com.lorlerex.common.data.dao.PlayBillDaoImpl
import com.lorlerex.common.data.dao.PvrTaskDaoImpl
import com.lorlerex.common.data.dao.ReminderDao
import com.lorlerex.common.data.models.BookmarkDbItem
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem
import com.lorlerex.common.data.models.ChannelItem
import com.lorlerex.common.data.models.DownloadTask
import com.lorlerex.common.data.models.FavoriteItem
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.ProfileItem
import com.lorlerex.common.data.models.ReminderItem
import app.common.util.CommonUtils

/**
 * Room compares the stored schema against this version, so any entity change needs the version
 * raised; exportSchema=false means no schema file is written.
 */
@Database(
    entities = [
        ProfileItem::class,
        ChannelItem::class,
        ChannelDynamicPropertiesItem::class,
        PlayBillItem::class,
        BookmarkDbItem::class,
        FavoriteItem::class,
        ReminderItem::class,
        PVRTaskItem::class,
        DownloadTask::class,
                 ],
    version = 16,
    exportSchema = false
)
@TypeConverters(CommonUtils::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun profileDao(): PlayBillDaoImpl
    abstract fun channelDao(): ChannelDao
    abstract fun playBillDao(): PlayBillDao
    abstract fun bookmarkDao(): BookmarksDao
    abstract fun favoriteDao(): FavoritesDao
    abstract fun reminderDao(): ReminderDao
    abstract fun pvrTaskDao(): PvrTaskDaoImpl
}
