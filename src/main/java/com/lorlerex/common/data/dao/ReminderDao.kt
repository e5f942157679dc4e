/*
 * Keeps programme reminders keyed by playbill id and channel. Reminders can be observed as a Flow,
 * read one at a time, or joined with playbills to build the list to schedule and the list to
 * display. Reminders whose playbill row is missing drop out of both joined queries.
 * clearRemindersAndInsertNew swaps the whole table in one transaction.
 */
package com.lorlerex.common.data.dao

import androidx.room.Dao
import com.lorlerex.common.data.models.ReminderItem
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {

    /**
     * Room re-emits a new list whenever the reminders table changes.
     */
    @Query("SELECT * FROM reminders")
    fun getReminders(): Flow<List<ReminderItem>>

    @Query("SELECT * FROM reminders WHERE id = :id")
    suspend fun getReminder(id: String): ReminderItem?

    @Query("DELETE FROM reminders WHERE reminders.id IN (:ids)")
    suspend fun deleteReminder(ids: List<String>)

    /**
     * Removes every reminder belonging to any of the given series.
     */
    @Query("DELETE FROM reminders WHERE reminders.seriesId IN (:seriesIds)")
    suspend fun deleteSeriesReminders(seriesIds: List<String>)

    /**
     * Here reminders.startTime is the notify time and is filtered against now. The column aliases
     * must match the fields of ReminderWithWithNotificationTime.
     */
    @Query(
        """
                SELECT r.channelId, r.id AS playbillId, r.startTime AS notifyAt,  p.startTime AS startTime
                FROM reminders r
                JOIN playbills p
                  ON r.channelId  = p.channelId
                AND r.id = p.id
                WHERE r.startTime > :now
                ORDER BY r.startTime
                """
    )
    /**
     * The default now is taken at each call in epoch milliseconds, so the comparison only holds if
     * reminders store times in that unit.
     */
    suspend fun getSchedulableReminders(
        now: Long = System.currentTimeMillis()
    ): List<ReminderWithWithNotificationTime>

    /**
     * Matches on both channel and playbill id; null means no reminder is set.
     */
    @Query("SELECT * FROM reminders WHERE channelId = :channelId AND id = :playbillId")
    suspend fun getReminderStatus(channelId: String, playbillId: String): ReminderItem?

    @Query(
        """
                SELECT r.channelId,
                       r.id           AS playbillId,
                       r.startTime    AS notifyAt,
                       p.name         AS playbillTitle,
                       p.startTime    AS playBillStartTime
                FROM reminders r
                JOIN playbills p
                  ON r.channelId  = p.channelId
                 AND r.id = p.id
                WHERE p.startTime > :now          -- 3. exclude past shows
                ORDER BY r.startTime ASC           -- 4. soonest remindâ€‘time first
                """
    )
    /**
     * Filters on the programme start rather than the notify time. With a 19:55 notify time and an
     * 20:00 show, at 19:58 the reminder is listed here but is no longer returned as schedulable.
     */
    suspend fun getAllReminders(
        now: Long = System.currentTimeMillis()
    ): List<ReminderWithPlaybillDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminder(reminder: ReminderItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminders(reminders: ArrayList<ReminderItem>)

    @Query("DELETE FROM reminders")
    suspend fun deleteAll()

    @Transaction
    suspend fun clearRemindersAndInsertNew(list: ArrayList<ReminderItem>) {
        // Delete and insert share one transaction, so a failed insert keeps the old reminders.
        deleteAll()
        insertReminders(list)
    }
}
