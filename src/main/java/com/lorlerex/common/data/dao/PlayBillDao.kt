/*
 * Reads and writes programme-guide entries per channel. It is an abstract class so it can hold an
 * open transactional method next to the generated queries. The batch read runs one query per
 * request inside a single transaction and pairs each result list with the request that produced
 * it.
 */
package com.lorlerex.common.data.dao

import androidx.room.Dao
import com.lorlerex.common.data.models.PlayBillItem
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.PlaybillResponseForChannelDate
import logging.AppLogger
import org.threeten.bp.ZonedDateTime

@Dao
abstract class PlayBillDao {
    /**
     * endTime >= dateStart keeps a programme already running at dateStart; a 10:00–11:00 show is
     * returned for a 10:30 start.
     */
    @Query("SELECT * FROM playbills WHERE channelId = :channelId AND endTime >= :dateStart ORDER BY startTime")
    abstract suspend fun getChannelPlaybillsFromDate(channelId: String, dateStart: ZonedDateTime): List<PlayBillItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPlaybills(playbills: List<PlayBillItem>)

    /**
     * Uses the same endTime comparison as the read, but takes dateStart as a Long rather than a
     * ZonedDateTime.
     */
    @Query("DELETE FROM playbills WHERE channelId = :channelId AND endTime >= :dateStart")
    abstract suspend fun deleteChannelPlaybillsAfterDate(channelId: String, dateStart: Long)

    @Transaction
    open suspend fun getChannelsPlaybills(requests: List<PlaybillRequestForChannelDate>): List<PlaybillResponseForChannelDate> {
        // map keeps the order of requests, one query each; an empty request list returns an empty
        // list without querying.
        val response = requests.map { request ->
            PlaybillResponseForChannelDate(
                request = request,
                playbills = getChannelPlaybillsFromDate(
                    request.channelId,
                    request.startEndTime.startTime
                )
            )
        }
        AppLogger.log("getChannelPlaybills finished")
        return response
    }
}
