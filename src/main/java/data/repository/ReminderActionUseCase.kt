/*
 * Wraps the callback-based reminderAction of DetailsRepositoryImpl as a single suspending call
 * that reports whether a reminder exists afterwards. The cast throws if the repository is another
 * MediaRepository.
 */
package data.repository

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderStatus
import com.lorlerex.common.repositories.MediaRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope

/** Sets the programme's reminder, or offers to delete the one it has. */
class ReminderActionUseCase(val repository: MediaRepository) {
    /** True when the programme has a reminder afterwards. */
    suspend fun execute(context: Context, playable: Playable, manager: FragmentManager, strings: List<String>): Boolean =
        coroutineScope {
            // The status callback completes this deferred, and the exception handler fails it. A
            // CompletableDeferred completes only once, so whichever fires first decides the
            // result.
            val status = CompletableDeferred<ReminderStatus>()
            (repository as DetailsRepositoryImpl).reminderAction(
                playable, manager, this, { status.complete(it) },
                CoroutineExceptionHandler { _, e -> status.completeExceptionally(e) }, strings
            )
            // Suspends until one of them fires, and a failure is rethrown here. Any status other
            // than ReminderStatus.Exists, a deleted reminder for example, gives false.
            status.await() == ReminderStatus.Exists
        }
}
