package data.repository

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that answers whether a programme already has a reminder. */
class CheckIfReminderUseCase(val repository: MediaRepository)
