/*
 * Room access for channels and their per-channel dynamic properties, such as the favourite flag.
 * Both reads inner-join the channels table with channelDynamicProperties, so a channel appears
 * only once it has a properties row. The transactional default methods chain the single-statement
 * queries, so each multi-step replace either commits fully or rolls back.
 */
package com.lorlerex.common.data.dao

import androidx.room.Dao
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem
import com.lorlerex.common.data.models.ChannelItem
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ChannelDao {

    /**
     * Channels without a matching properties row are dropped by the inner join, and results come
     * back sorted by channelNo.
     */
    @Query("SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId ORDER BY channelNo")
    suspend fun getAllChannels(): MutableList<ChannelAndProperties>

    /**
     * Returns null both when no channel has this id and when that channel has no properties row.
     */
    @Query("SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId WHERE channels.id = :id")
    suspend fun getChannelById(id: String): ChannelAndProperties?

    // insert / delete
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannels(channels: List<ChannelItem>)

    /**
     * REPLACE overwrites an existing row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannelProperties(properties: List<ChannelDynamicPropertiesItem>)

    @Query("DELETE FROM channels")
    suspend fun deleteAllChannels()

    @Query("DELETE FROM channelDynamicProperties")
    suspend fun deleteAllChannelProperties()

    /**
     * Resets every properties row, not only those of channels that were previously favourites.
     */
    @Query("UPDATE channelDynamicProperties SET isFavorite = 0")
    suspend fun clearFavorites()

    /**
     * Ids without a properties row are ignored, and an empty list changes nothing.
     */
    @Query("UPDATE channelDynamicProperties SET isFavorite = :isFavorite WHERE channelId IN (:channelIds)")
    suspend fun setFavorites(channelIds: List<String>, isFavorite: Boolean)

    // combined
    @Transaction
    suspend fun clearFavoritesAndInsertNew(list: ArrayList<String>) {
        // Clearing first ensures channels missing from the list end up not favourite; if
        // setFavorites fails, the transaction also undoes the clear.
        clearFavorites()
        setFavorites(list, true)
    }

    @Transaction
    suspend fun insertChannelsAndProperties(
        channels: List<ChannelItem>,
        properties: List<ChannelDynamicPropertiesItem>
    ) {
        // Emptying channels first drops channels absent from the new list, which REPLACE alone
        // would keep.
        deleteAllChannels()
        insertChannels(channels)
        insertChannelProperties(properties)
    }

    @Transaction
    suspend fun replaceProperties(properties: List<ChannelDynamicPropertiesItem>) {
        // Wipes all properties before inserting, so the given list becomes the whole table.
        deleteAllChannelProperties()
        insertChannelProperties(properties)
    }
}
