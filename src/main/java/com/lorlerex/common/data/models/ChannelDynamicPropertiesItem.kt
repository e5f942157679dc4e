/*
 * Stores extra per-channel numbers and flags in their own Room table, one row per channel, keyed
 * by the channel id.
 */
package com.lorlerex.common.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The primary key lives in column channelId and is also a foreign key to ChannelItem.id. A
 * properties row needs its channel to exist, and deleting the channel deletes the row. Only
 * isSubscribed is mutable, and isLocked defaults to null.
 */
@Entity(tableName = "channelDynamicProperties", foreignKeys = [ForeignKey(entity = ChannelItem::class, parentColumns = ["id"], childColumns = ["channelId"], onDelete = androidx.room.ForeignKey.CASCADE )])
data class ChannelDynamicPropertiesItem(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "channelId")
        val id: String,
        @ColumnInfo(name = "channelNo")
        val channelNo:Int,
        @ColumnInfo(name = "isFavorite")
        val isFavorite:Boolean,
        @ColumnInfo(name = "isLocked")
        val isLocked:Boolean?=null,
        @ColumnInfo(name = "mediaId")
        val mediaId:String?,
        @ColumnInfo(name = "supportsTstv")
        val supportsTstv:Boolean,
        @ColumnInfo(name = "tstvLength")
        val tstvLength:Int,
        @ColumnInfo(name = "supportsCatchup")
        val supportsCatchup:Boolean,
        @ColumnInfo(name = "isSubscribed")
        var isSubscribed:Boolean,

)
