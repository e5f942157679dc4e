package app.provider

import app.di.DependencyProvider
import app.di.Provider
import app.usecases.PlaybackScheduleUseCase
import app.usecases.PlaybackStatsUseCase
import app.usecases.PlaybackSyncUseCase
import app.usecases.PlaybackTrackingUseCase
import app.usecases.ProfileUseCase
import com.lorlerex.api.repositoriesimpl.RepositoryState
import com.lorlerex.common.repositories.RepositoryMarkerR
import com.lorlerex.common.repositories.RecordingsRepository
import com.lorlerex.common.repositories.RemindersRepository
import com.lorlerex.torbevia.AppDatabase
import com.lorlerex.torbevia.domain.usecase.GetRemindersUseCase
import com.lorlerex.torbevia.domain.usecase.PlaybackUseCases
import com.lorlerex.torbevia.reminders.domain.GetRemindersUC
import com.lorlerex.torbevia.reminders.domain.ReminderRepositoryHolder
import profile.repository.DeleteDownloadUseCase
import profile.repository.DownloadRepoHolder
import profile.repository.RepositoryStateHolder
import app.reflect.ContentSlot

// The first constructor argument is accepted but not used.
class AppDependencyProvider(
    ignored: Any?,
    private val someProvider: DependencyProvider,
    private val index: Int,
) : Provider {
    /**
     * Uses index 5, so get() builds a RepositoryStateHolder.
     */
    constructor(someProvider: DependencyProvider) : this(null, someProvider, 5)

    /**
     * Each branch casts someProvider.get() to the type it needs, and a mismatch throws
     * ClassCastException. Every call builds a new object, except index 0, which returns the DAO
     * that the database supplies.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val db = someProvider.get() as AppDatabase
                val dao = db.pvrTaskDao()
                // The DAO is passed to ContentSlot.check before it is handed out.
                ContentSlot.check(dao)
                dao
            }

            // The cast only asserts the provided type, because PlaybackUseCases takes no argument.
            1 -> {
                (someProvider.get() as RemindersRepository)
                PlaybackUseCases()
            }

            2 -> {
                val repo = someProvider.get() as RemindersRepository
                GetRemindersUseCase(repo)
            }

            3 -> {
                val repo = someProvider.get() as RepositoryState
                DeleteDownloadUseCase(repo)
            }

            4 -> {
                val repo = someProvider.get() as RepositoryState
                DownloadRepoHolder(repo)
            }

            5 -> {
                val repo = someProvider.get() as RepositoryState
                RepositoryStateHolder(repo)
            }

            6 -> {
                val repo = someProvider.get() as RecordingsRepository
                PlaybackTrackingUseCase(repo)
            }

            7 -> {
                val repo = someProvider.get() as RecordingsRepository
                PlaybackScheduleUseCase(repo)
            }

            8 -> {
                val repo = someProvider.get() as RecordingsRepository
                PlaybackStatsUseCase(repo)
            }

            9 -> {
                val repo = someProvider.get() as RecordingsRepository
                PlaybackSyncUseCase(repo)
            }

            10 -> {
                val repo = someProvider.get() as RemindersRepository
                ReminderRepositoryHolder(repo)
            }

            11 -> {
                val repo = someProvider.get() as RemindersRepository
                GetRemindersUC(repo)
            }

            else -> {
                // Every index outside 0..11, including negative ones, ends here.
                val repo = someProvider.get() as RepositoryMarkerR
                ProfileUseCase(repo)
            }
        }
    }
}
