/*
 * Keeps reminders in step between the remote api and the local ReminderDao. Adds and deletes first
 * send a request to the api and then apply the same change to the DAO. getAllReminders compares
 * two version strings stored in PrefsHelper. When they differ, it clears the DAO, queries the
 * server again and records the new cached version. In either case it returns the flow that reads
 * from the DAO. massDeleteReminders splits items into series and program reminders and hands each
 * group to its delete method.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.ReminderDao
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.ReminderStatus
import com.lorlerex.common.data.models.general.Reminder
import com.lorlerex.common.data.models.general.SeriesGroup
import com.lorlerex.common.data.models.requests.CreateReminderRequest
import com.lorlerex.common.data.models.requests.DeleteReminderRequest
import com.lorlerex.common.data.models.requests.QueryReminderRequest
import com.lorlerex.common.data.models.responses.QueryReminderResponse
import com.lorlerex.common.repositories.RemindersRepository
import kotlinx.coroutines.flow.Flow
import logging.AppLogger
import org.threeten.bp.ZonedDateTime
import app.prefs.PrefsHelper

class RemindersRepositoryImpl(
    internal val api: CytaApi,
    val remindersDao: ReminderDao,
    context: Application
) : RemindersRepository {

    /**
     * Built once at construction from the DAO, so getAllReminders hands every caller this same
     * flow object.
     */
    val allRemindersFlow = remindersDao.getReminders()

    /**
     * A series reminder sends its content type, series id, the constant 1 and its channel, while a
     * program reminder sends only its id with type "PROGRAM". The DAO insert follows the api call
     * in both branches.
     */
    override suspend fun addReminder(item: ReminderItem, isSeries: Boolean) {
        if (isSeries) {
            val reminder = Reminder(item.id, item.contentType, item.seriesId, 1, channelID = item.channelId)
            val createReminderRequest = CreateReminderRequest(listOf(reminder))
            safeApiCall(showLoading = true) { api.createReminder(createReminderRequest) }
        } else {
            val reminder = Reminder(item.id, "PROGRAM")
            val createReminderRequest = CreateReminderRequest(listOf(reminder))
            safeApiCall(showLoading = true) { api.createReminder(createReminderRequest) }
        }
        remindersDao.insertReminder(item)
    }

    override suspend fun deleteProgramReminder(items: List<ReminderItem>) {
        val programIds = ArrayList(items.map { it.id })
        val types = ArrayList(items.map { "PROGRAM" })
        // Each item's id fills the program slots and gets one "PROGRAM" type, while the series
        // slots stay null.
        val deleteReminderRequest = DeleteReminderRequest(null, types, programIds, null, null, null, 0)
        safeApiCall(showLoading = true) { api.deleteReminder(deleteReminderRequest) }
        remindersDao.deleteReminder(programIds)
    }

    override suspend fun deleteSeriesReminder(items: List<ReminderItem>) {
        // SeriesGroup only carries seriesId and channelId through to the lists below. Because
        // nulls are dropped, channelIds can be shorter than seriesIds: two items with channels A
        // and null give two series ids but channelIds [A].
        val seriesItems = ArrayList(items.map { SeriesGroup(it.seriesId, null, it.channelId, null, null) })
        val seriesIds = ArrayList(seriesItems.map { it.id })
        val types = ArrayList(seriesItems.map { "SERIES" })
        val channelIds = ArrayList(seriesItems.mapNotNull { it.channelId })
        val deleteReminderRequest = DeleteReminderRequest(null, null, null, types, seriesIds, channelIds, 0)
        api.deleteReminder(deleteReminderRequest)
        // Local rows are removed by series id, and items whose seriesId is null are skipped.
        remindersDao.deleteSeriesReminders(items.mapNotNull { it.seriesId })
    }

    override suspend fun downloadReminders() {
        // The table is cleared before the request, so it stays empty if the response has no
        // reminders.
        remindersDao.deleteAll()

        val downloadedReminders = arrayListOf<ReminderItem>()
        val queryReminderRequest = QueryReminderRequest(null, null, 50, 0)
        val response = safeApiCall(showLoading = true) { api.queryReminders(queryReminderRequest) } as QueryReminderResponse
        response.reminders?.let { reminders ->
            val addReminders = ArrayList<ReminderItem>()
            reminders.map { reminder ->
                val seriesId = reminder.playbill?.playbillSeries?.seriesID
                // An item counts as a series reminder when any programSeries entry shares its
                // series id. A null id also matches an entry whose seriesID is null.
                val isSeriesRequest = response.programSeries?.any { it.playbillSeries?.seriesID == seriesId } ?: false
                val item = reminder.toReminderItem(isSeriesRequest)
                if (isSeriesRequest) addReminders.add(item)
                // Program reminders are kept only while they still lie in the future
                if (!isSeriesRequest && item.startTime != null && item.startTime!!.compareTo(ZonedDateTime.now()) > 0) {
                    // A program starting one hour from now is kept. One that has already started
                    // is dropped and never reaches the DAO.
                    downloadedReminders.add(item)
                    addReminders.add(item)
                }
            }
            remindersDao.insertReminders(addReminders)
        }
        // Copying the latest version into the cached one makes later getAllReminders calls skip
        // downloading until latestReminderVersion changes.
        PrefsHelper.saveString("cachedReminderVersion", PrefsHelper.getStringPref("latestReminderVersion", null))
    }

    override suspend fun getAllReminders(): Flow<List<ReminderItem>> {
        // Two missing versions compare equal, so nothing is downloaded when neither is stored.
        if (PrefsHelper.getStringPref("cachedReminderVersion", null) != PrefsHelper.getStringPref("latestReminderVersion", null)) {
            downloadReminders()
        } else {
            AppLogger.log("Reminders are up to date. Returning from cache.")
        }
        return allRemindersFlow
    }

    override suspend fun getProgramReminder(id: String): ReminderItem? = remindersDao.getReminder(id)

    /** The details screen's name for [isAlreadyReminder]. */
    suspend fun getReminderStatus(id: String): ReminderStatus = isAlreadyReminder(id)

    /**
     * Checked only against the local DAO by id, with no api call.
     */
    override suspend fun isAlreadyReminder(id: String): ReminderStatus {
        return if (remindersDao.getReminder(id) != null) {
            ReminderStatus.Exists
        } else {
            ReminderStatus.NotExists
        }
    }

    override suspend fun massDeleteReminders(items: List<ReminderItem>) {
        val seriesReminders = ArrayList<ReminderItem>()
        val programReminders = ArrayList<ReminderItem>()
        // A seriesReminder of null or false puts the item with the program reminders. Series are
        // deleted before programs, and an empty group sends no request.
        items.forEach {
            if (it.seriesReminder == true)
                seriesReminders.add(it)
            else
                programReminders.add(it)
        }
        if (seriesReminders.isNotEmpty())
            deleteSeriesReminder(seriesReminders)

        if (programReminders.isNotEmpty())
            deleteProgramReminder(programReminders)
    }
}
