/*
 * Mirrors the global player-controls state into the downloads UI state's edit-mode flag on each
 * invocation, then returns Unit at once and never touches the coroutine scope.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.runtime.State
import app.crash.GlobalState
import com.lorlerex.downloads.view.DownloadsUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ParentScreenEditModeEffect(
    private val uiState: State<DownloadsUiState>
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<Unit>
    ): Any? {
        uiState.value.isInEditMode.value = GlobalState.playerControlsState.value
        return Unit
    }
}
