package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryReminderRequest

internal class DownloadRemindersResponseCoroutine(
    private val owner: RemindersRepositoryImpl,
    private val request: QueryReminderRequest
) {
    /**
     * Errors from queryReminders reach the caller, and the result comes back untyped.
     */
    suspend fun run(): Any? {
        return owner.api.queryReminders(request)
    }
}
