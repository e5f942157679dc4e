package usecase

import com.lorlerex.common.repositories.MediaRepository

/** Holds the repository that sets reminders for a whole series. */
class SeriesReminderUseCase(val repository: MediaRepository)
