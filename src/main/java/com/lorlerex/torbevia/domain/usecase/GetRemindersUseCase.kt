/*
 * Reads every reminder straight from the Room database on the calling thread and returns those
 * that start within the next five minutes. It reaches the database by casting the repository and
 * DAO to their implementation classes, runs a raw SELECT, and maps each cursor row to a
 * ReminderItem. It then filters on start time in epoch seconds.
 */
package com.lorlerex.torbevia.domain.usecase

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import com.lorlerex.api.repositoriesimpl.RemindersRepositoryImpl
import com.lorlerex.common.data.dao.ReminderDaoImpl
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.repositories.RemindersRepository
import org.threeten.bp.ZonedDateTime
import app.common.util.CommonUtils

class GetRemindersUseCase(private val repository: RemindersRepository) {

    fun getUpcomingReminders(): ArrayList<ReminderItem> {
        // The window runs from now to five minutes ahead. now() is read twice, so its two readings
        // may differ slightly.
        val endTime = ZonedDateTime.now().plusMinutes(5)
        val timeValueNow = ZonedDateTime.now().toEpochSecond()
        val timeValueEnd = endTime.toEpochSecond()

        // Reads every stored reminder from the reminders table
        val reminderDao = (repository as RemindersRepositoryImpl).remindersDao as ReminderDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM reminders", 0)
        val db = reminderDao.database
        // Throws if called inside a suspending transaction, because this read blocks.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = queryDatabase(db, query, false, null)
        val reminders = try {
            // Each lookup throws if its column is missing, and the finally block still releases
            // the cursor and query.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val contentTypeIndex = getColumnIndexOrThrow(cursor, "contentType")
            val startTimeIndex = getColumnIndexOrThrow(cursor, "startTime")
            val endTimeIndex = getColumnIndexOrThrow(cursor, "endTime")
            val channelIdIndex = getColumnIndexOrThrow(cursor, "channelId")
            val seriesIdIndex = getColumnIndexOrThrow(cursor, "seriesId")
            val seriesReminderIndex = getColumnIndexOrThrow(cursor, "seriesReminder")
            val list = ArrayList<ReminderItem>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getString(idIndex)
                val name = cursor.getString(nameIndex)
                val contentType = cursor.getString(contentTypeIndex)
                val start = CommonUtils.toZonedDateTime(
                    if (cursor.isNull(startTimeIndex)) null else cursor.getLong(startTimeIndex)
                )
                val end = CommonUtils.toZonedDateTime(
                    if (cursor.isNull(endTimeIndex)) null else cursor.getLong(endTimeIndex)
                )
                val channelId = if (cursor.isNull(channelIdIndex)) null else cursor.getString(channelIdIndex)
                val seriesId = if (cursor.isNull(seriesIdIndex)) null else cursor.getString(seriesIdIndex)
                val seriesReminderValue: Int? =
                    if (cursor.isNull(seriesReminderIndex)) null else cursor.getInt(seriesReminderIndex)
                // The column holds an integer: 0 maps to false, any other value to true, and SQL
                // NULL to null.
                val seriesReminder = if (seriesReminderValue == null) null else seriesReminderValue != 0
                list.add(ReminderItem(id, name, contentType, start, end, channelId, seriesId, seriesReminder))
            }
            list
        } finally {
            // The cursor is closed and the acquired query released whether mapping succeeds or
            // throws.
            cursor.close()
            query.release()
        }

        // Keeps reminders whose start time lies between now and the look-ahead end
        return reminders.filter {
            // Drops reminders with no start time, so the !! below cannot fail.
            it.startTime != null
        }.filter {
            val startTime = it.startTime!!.toEpochSecond()
            // Inclusive at both ends: with now at 1000 s, a reminder at 1300 s passes and one at
            // 1301 s does not.
            startTime in timeValueNow..timeValueEnd
        } as ArrayList<ReminderItem>
    }
}
