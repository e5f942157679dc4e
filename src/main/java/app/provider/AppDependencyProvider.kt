/*
 * Builds one object per get() call according to a fixed index. The results are the reminder DAO,
 * use cases built over reminder, recordings or authentication repositories, or the downloads
 * repository passed through unchanged. The provider's value is cast to the type each index
 * expects, so a mismatched provider fails only when get() runs. Each call reads the provider again
 * and, except for the pass-through branches, creates a new object.
 */
package app.provider

import javax.inject.Provider
import recordingusecases.RecordedItemsUseCase
import recordingusecases.AvailableSpaceUseCase
import recordingusecases.RecordingItemsUseCase
import recordingusecases.DeleteRecordingsUseCase
import usecases.LoginProfileUseCase
import com.lorlerex.common.repositories.DownloadsRepository
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.api.repositoriesimpl.RecordingsRepositoryImpl
import com.lorlerex.common.repositories.RemindersRepository
import com.lorlerex.torbevia.AppDatabase
import com.lorlerex.torbevia.domain.usecase.GetRemindersUseCase
import com.lorlerex.torbevia.domain.usecase.PlaybackUseCases
import com.lorlerex.torbevia.reminders.domain.GetRemindersUC
import com.lorlerex.torbevia.reminders.domain.ReminderRepositoryHolder
import dagger.internal.Preconditions

// The first constructor argument is accepted but not used.
class AppDependencyProvider(
    ignored: Any?,
    private val someProvider: Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    /**
     * Uses index 5, so get() hands out the downloads repository itself.
     */
    constructor(someProvider: Provider<*>) : this(null, someProvider, 5)

    override fun get(): Any {
        return when (index) {
            // Only this branch null-checks its result, because the DAO comes from a method call;
            // constructor results cannot be null.
            0 -> {
                val db = someProvider.get() as AppDatabase
                val dao = db.reminderDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }

            // The provider is still read and cast, so a wrong provider type fails here, but
            // PlaybackUseCases is built without the repository.
            1 -> {
                (someProvider.get() as RemindersRepository)
                PlaybackUseCases()
            }

            2 -> {
                val repo = someProvider.get() as RemindersRepository
                GetRemindersUseCase(repo)
            }

            // Indices 3, 4 and 5 behave the same. Each checks that the value is a
            // DownloadsRepository and returns that same instance rather than a wrapper.
            3 -> {
                someProvider.get() as DownloadsRepository
            }

            4 -> {
                someProvider.get() as DownloadsRepository
            }

            5 -> {
                someProvider.get() as DownloadsRepository
            }

            6 -> {
                val repo = someProvider.get() as RecordingsRepositoryImpl
                DeleteRecordingsUseCase(repo)
            }

            7 -> {
                val repo = someProvider.get() as RecordingsRepositoryImpl
                RecordedItemsUseCase(repo)
            }

            8 -> {
                val repo = someProvider.get() as RecordingsRepositoryImpl
                AvailableSpaceUseCase(repo)
            }

            9 -> {
                val repo = someProvider.get() as RecordingsRepositoryImpl
                RecordingItemsUseCase(repo)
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
                // Any index not listed, such as 12 or -1, builds LoginProfileUseCase. A mistyped
                // index fails only if the provider is not an AuthenticateRepository.
                val repo = someProvider.get() as AuthenticateRepository
                LoginProfileUseCase(repo)
            }
        }
    }
}
