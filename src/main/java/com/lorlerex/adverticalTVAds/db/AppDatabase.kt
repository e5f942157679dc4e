package com.lorlerex.adverticalTVAds.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.appset.TypeUtils

import db.helper.InformationItemDaoImpl

/**
 * Any entity change needs a version bump; no schema file is exported.
 */
@Database(entities = [InformationItem::class], version = 3, exportSchema = false)
@TypeConverters(TypeUtils::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getInformationDao(): InformationItemDaoImpl
}
