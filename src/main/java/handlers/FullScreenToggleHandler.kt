package handlers

import androidx.compose.runtime.MutableState
import app.player.listeners.PlayerListener

/**
 * Click action of an ad's player controls, chosen by [kind]. Kind 1, the full-screen button: flips
 * the shown full-screen state and tells the caller the new value.
 */
class FullScreenToggleHandler(
    private val onChange: (Boolean) -> Unit,
    private val listener: PlayerListener?,
    private val kind: Int,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                state.value = !state.value
                onChange(state.value)
            }
        }
    }
}
