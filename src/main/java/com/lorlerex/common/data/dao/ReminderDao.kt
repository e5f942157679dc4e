package com.lorlerex.common.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ReminderDao {

    /**
     * Inner join drops reminders whose playbill row no longer exists.
     */
    @Query(
        """
                SELECT r.channelId, r.playbillId, r.notifyAt,  p.startTime AS startTime
                FROM reminders r
                JOIN playbills p
                  ON r.channelId  = p.channelId
                AND r.playbillId = p.playbillId
                WHERE r.notifyAt > :now
                ORDER BY r.notifyAt
                """
    )
    /**
     * now defaults to the epoch-millis time of each call. Only reminders notifying strictly later
     * are returned, earliest first.
     */
    suspend fun getSchedulableReminders(
        now: Long = System.currentTimeMillis()
    ): List<ReminderWithWithNotificationTime>

    /**
     * Returns null when no reminder exists for this channel and playbill pair.
     */
    @Query("SELECT * FROM reminders WHERE channelId = :channelId AND playbillId = :playbillId")
    suspend fun getReminderStatus(channelId: String, playbillId: String): ReminderEntity?

    @Query(
        """
                SELECT r.channelId,
                       r.playbillId,
                       r.notifyAt,
                       p.title        AS playbillTitle,
                       p.startTime    AS playBillStartTime
                FROM reminders r
                JOIN playbills p
                  ON r.channelId  = p.channelId
                 AND r.playbillId = p.playbillId
                WHERE p.startTime > :now          -- 3. exclude past shows
                ORDER BY r.notifyAt ASC           -- 4. soonest remindâ€‘time first
                """
    )
    /**
     * This filters on the show's start, not on notifyAt, so a reminder whose notify time has
     * passed still appears until the show starts.
     */
    suspend fun getAllReminders(
        now: Long = System.currentTimeMillis()
    ): List<ReminderWithPlaybillDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminder(reminder: ReminderEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminders(reminders: ArrayList<ReminderEntity>)

    @Query("DELETE FROM reminders")
    suspend fun deleteAll()

    @Transaction
    suspend fun clearRemindersAndInsertNew(list: ArrayList<ReminderEntity>) {
        // One transaction, so a failed insert restores the previous reminders.
        deleteAll()
        insertReminders(list)
    }
}
