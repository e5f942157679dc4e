/*
 * Decides what tapping a playable does: it is ignored under some global states, forwarded when the
 * playable is not downloaded, and otherwise opens the sheet.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable

class PlayableSelectHandler(
	private val onOptionClicked: (Playable, DownloadState?) -> Unit,
	private val selectedPlayable: MutableState<Playable?>,
	private val sheetVisible: MutableState<Boolean>
) : (Playable) -> Unit {
	override fun invoke(playable: Playable) {
		// Continues only when autoplay is exactly true and player controls are not true. A null
		// autoplay value also returns.
		if (GlobalState.autoPlayEnabledState.value != true || GlobalState.playerControlsState.value == true)
			return
		if ((playable.downloadInfo?.downloadState ?: null) != DownloadState.STATUS_DOWNLOADED) {
			onOptionClicked(playable, (playable.downloadInfo?.downloadState ?: null))
		} else {
			selectedPlayable.value = playable
			sheetVisible.value = true
		}

	}
}
