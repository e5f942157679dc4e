/*
 * Room database, schema version 3, storing InformationItem rows and reached only through
 * InformationItemDaoImpl.
 */
package com.lorlerex.adverticalTVAds.db

import androidx.room.Database
import androidx.room.RoomDatabase

import db.helper.InformationItemDaoImpl

@Database(entities = [InformationItem::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getInformationDao(): InformationItemDaoImpl
}
