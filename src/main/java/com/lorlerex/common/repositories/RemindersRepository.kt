package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.ReminderStatus
import kotlinx.coroutines.flow.Flow

/** Programme and series reminders, kept on the server and cached locally (RemindersRepositoryImpl). */
interface RemindersRepository {
    suspend fun addReminder(item: ReminderItem, isSeries: Boolean)
    suspend fun deleteProgramReminder(items: List<ReminderItem>)
    suspend fun deleteSeriesReminder(items: List<ReminderItem>)
    suspend fun getAllReminders(): Flow<List<ReminderItem>>
    suspend fun isAlreadyReminder(id: String): ReminderStatus
    suspend fun massDeleteReminders(items: List<ReminderItem>)

    /** The cached reminder of this programme, or null when it has none. */
    suspend fun getProgramReminder(id: String): ReminderItem?

    /** Refreshes the local reminders from the server. */
    suspend fun downloadReminders()
}
