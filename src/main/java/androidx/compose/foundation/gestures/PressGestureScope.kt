package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Receiver scope for handling a press; its functions suspend until the press is released.
 *
 * @see tryAwaitRelease
 * @see awaitRelease
 */
interface PressGestureScope : Density {
    /**
     * Waits until the current press is released and returns a [Boolean] result.
     */
    suspend fun tryAwaitRelease(): Boolean

    /**
     * Waits until the current press is released.
     */
    suspend fun awaitRelease()
}
