/*
 * Downloads reminders through the repository first, then returns all stored reminders as the
 * result.
 */
package com.lorlerex.torbevia.reminders.domain

import com.lorlerex.common.repositories.RemindersRepository

class GetRemindersUC(private val repository: RemindersRepository) {

    suspend operator fun invoke() = repository.run {
        downloadReminders()
        getAllReminders()
    }
}
