/*
 * Runs one createReminder call on owner's api with the held request and returns its result as
 * Any?.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.CreateReminderRequest

internal class CreateProgramReminderCoroutine(
    private val owner: RemindersRepositoryImpl,
    private val request: CreateReminderRequest
) {
    suspend fun run(): Any? {
        return owner.api.createReminder(request)
    }
}
