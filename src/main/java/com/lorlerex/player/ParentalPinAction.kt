/*
 * A no-argument callback whose job depends on which constructor built it: one starts the parental
 * PIN unlock, the other checks the PIN input and clears a stale dialog error.
 */
package com.lorlerex.player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import app.adapters.PlayableActionFunction
import kotlinx.coroutines.launch
import app.crash.GlobalState

// Mode 0 launches the parental PIN coroutine, mode 1 validates the entered PIN length
class ParentalPinAction private constructor(
    private val mode: Int,
    private val pinState: DialogInputItem,
    private val fragment: PlayerFragment,
    private val target: Any
) : () -> Unit {

    /**
     * The private primary constructor keeps each mode paired with the target type that invoke
     * later casts to.
     */
    constructor(
        fragment: PlayerFragment,
        pinState: DialogInputItem,
        target: PlayableActionFunction
    ) : this(0, pinState, fragment, target)

    constructor(
        target: MutableState<Boolean?>,
        pinState: DialogInputItem,
        fragment: PlayerFragment
    ) : this(1, pinState, fragment, target)

    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.lifecycleScope.launch {
                    // Runs in the fragment's lifecycle scope, so it is cancelled with the
                    // fragment, and the target runs as the unlock callback.
                    unlockLockedChannels(fragment, pinState) { (target as PlayableActionFunction).invoke() }
                }
            }
            else -> {
                // The PIN is valid only at full length: with maxLength 4, "12" gives false and
                // "1234" gives true.
                val isValid = pinState.text.value.length == pinState.maxLength
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean?>).value = isValid

                if (fragment.viewModel.uiState.value.dialogError.value != null) {
                    fragment.viewModel.uiState.value.dialogError.value = null

                    // Republishes the shared dialog state with the cleared error.
                    val globalState = GlobalState.dialogState
                    val updatedChannel = globalState.value?.copy(
                        errorText = fragment.viewModel.uiState.value.dialogError
                    )
                    globalState.value = updatedChannel
                }
            }
        }
    }
}
