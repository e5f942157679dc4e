/*
 * Runs owner's api deleteReminder on the held request and returns its result typed as Any?.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.DeleteReminderRequest

internal class DeleteProgramReminderCoroutine(
    private val owner: RemindersRepositoryImpl,
    private val request: DeleteReminderRequest
) {
    suspend fun run(): Any? {
        return owner.api.deleteReminder(request)
    }
}
