/*
 * Stores five reminders relative to now and checks that GetRemindersUseCase.getUpcomingReminders,
 * going through RemindersRepositoryImpl to the reminder DAO, returns just the two starting within
 * the next five minutes. The CytaApi has no converter and targets the app.backend.url system
 * property.
 */
package com.lorlerex.torbevia.domain.usecase

import androidx.room.Room
import com.lorlerex.api.repositoriesimpl.RemindersRepositoryImpl
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.torbevia.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import start.AppTestRunner

/** The due-reminder check (every five minutes) announces the stored reminders that start within the next five minutes. */
@RunWith(AppTestRunner::class)
class ReminderRulesTest {
    @Test
    fun dueWithinFiveMinutes() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val api = Retrofit.Builder().baseUrl(System.getProperty("app.backend.url")).build().create(CytaApi::class.java)
        val now = ZonedDateTime.now()
        // A null offset leaves the start time unset.
        fun reminder(id: String, startMinutes: Long?) =
            ReminderItem(id, "Show $id", "PROGRAM", startMinutes?.let { now.plusMinutes(it) }, now.plusHours(1), "101", null)
        db.reminderDao().clearRemindersAndInsertNew(arrayListOf(
            reminder("started", -1), reminder("soon", 2), reminder("almost", 4), reminder("later", 7), reminder("untimed", null)))
        val due = GetRemindersUseCase(RemindersRepositoryImpl(api, db.reminderDao(), app)).getUpcomingReminders()
        // Started (-1 min), later (+7 min) and untimed are left out; compared as a set, so the
        // order is not checked.
        assertEquals(setOf("soon", "almost"), due.map { it.id }.toSet())
        db.close()
    }
}
