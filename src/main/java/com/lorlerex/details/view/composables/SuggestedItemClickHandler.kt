/*
 * Unless the global menu is visible, a tap on a suggested item shows the loader, waits 300 ms on
 * the main thread, stores the playable in the current UI state and the global live data, and then
 * calls onSuggestedClicked.
 */
package com.lorlerex.details.view.composables

import app.crash.GlobalState

import com.lorlerex.common.data.models.Playable
import com.lorlerex.details.view.DetailsUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuggestedItemClickHandler(
    private val state: BottomComponentState,
    private val onSuggestedClicked: (Playable) -> Unit
) : Function1<Playable, Unit> {
    override fun invoke(playable: Playable) {
        if (!GlobalState.menuVisibleState.value) {
            CoroutineScope(Dispatchers.Main).launch {
                val uiSt = state.uiState.value
                uiSt.loaderStatus.value = true
                delay(300)
                // The UI state is read again after the wait, so the playable goes into whichever
                // DetailsUiState is current at that point.
                val ui = state.uiState.value
                ui.playable.value = playable
                GlobalState.playableItemLiveData.value = state.uiState.value.playable.value

                onSuggestedClicked.invoke(playable)
            }
        }
    }
}
