/*
 * Wraps three player actions in one callable, chosen by which constructor built it. The private
 * constructor stores a numeric kind with an untyped input and target, and invoke casts them back
 * according to that kind. Kind 0 confirms a dialog: it clears the message and passes the error's
 * extra data and the typed text to the fragment in a coroutine. Kind 1 records whether the input
 * is complete. Kind 2 publishes a Playable as the current item.
 */
package com.lorlerex.player.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.lorlerex.api.repositoriesimpl.PlaybackController
import app.crash.GlobalState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import kotlinx.coroutines.launch

/**
 * kind must match the runtime types of input and target: 0 expects DialogInputItem and
 * ErrorItemUI, 1 expects DialogInputItem and MutableState<Boolean>, and 2 expects two Playables.
 * The public constructors fix that pairing.
 */
class PlayerActionCallback private constructor(
    private val kind: Int,
    private val input: Any,
    private val target: Any,
    private val fragment: PlayerParentFragment
) : () -> Unit {
    constructor(
        fragment: PlayerParentFragment,
        input: DialogInputItem,
        target: ErrorItemUI
    ) : this(0, input, target, fragment)

    constructor(
        target: MutableState<Boolean>,
        input: DialogInputItem,
        fragment: PlayerParentFragment
    ) : this(1, input, target, fragment)

    constructor(
        input: Playable,
        target: Playable,
        fragment: PlayerParentFragment
    ) : this(2, input, target, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            val uiState = fragment.uiState
            uiState.dialogMessage.value = null
            val inputText = (input as DialogInputItem).text.value
            // additionalData becomes null when it is not a String, and that null is passed on as
            // it is.
            val additionalData = (target as ErrorItemUI).additionalData as? String
            // The suspend handler runs in the fragment's lifecycle scope, so it is cancelled if
            // that lifecycle is destroyed first.
            fragment.lifecycleScope.launch {
                fragment.handleDialogConfirmation(additionalData, inputText)
            }
        } else {
            if (kind == 1) {
                val inputText = (input as DialogInputItem).text.value
                (target as MutableState<Boolean>).value = inputText?.length == input.maxLength
                val uiState = fragment.uiState
                // When no message is shown, nothing is cleared and the global dialog state is not
                // copied.
                if (uiState.dialogMessage.value != null) {
                    uiState.dialogMessage.value = null
                    GlobalState.dialogState.value =
                        GlobalState.dialogState.value?.copy(errorText = uiState.dialogMessage)
                }
            } else {
                val currentPlayable = GlobalState.playableItemLiveData
                val input = input as Playable
                // For series and episode items the target Playable is published instead of the
                // input.
                if (input.type in arrayOf(ItemType.SERIES, ItemType.EPISODE)) {
                    currentPlayable.value = this.target as Playable
                } else {
                    currentPlayable.value = input
                }
                val currentPgm = fragment.viewModel.videoRepository as PlaybackController
                currentPgm.getPlayerVars(0).videoPlayer
            }
        }
    }
}
