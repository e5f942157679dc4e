/*
 * Renders the playables list only while visible. Taps go to PlayableSelectHandler instances that
 * write the caller's selectedPlayable and sheetVisible states.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable

class SeasonsDropDownContent(
	private val modifier: Modifier,
	private val items: MutableList<Playable>?,
	private val isExpired: Boolean,
	private val onOptionClicked: (Playable, DownloadState?) -> Unit,
	private val onDismissRequest: (Playable) -> Unit,
	private val selectedPlayable: MutableState<Playable?>,
	private val sheetVisible: MutableState<Boolean>,
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, visible: Boolean) {
		if (visible) {
			// remember keyed on onOptionClicked keeps the same handler across recompositions. It
			// builds a new one only when a different callback instance arrives.
			val onOptionClick = remember(onOptionClicked) {
				PlayableSelectHandler(
					onOptionClicked,
					selectedPlayable,
					sheetVisible
				)
			}
			val sendDeleteRequest =
				remember(onOptionClicked) {
					PlayableSelectHandler(
						onOptionClicked,
						selectedPlayable,
						sheetVisible
					)
				}
			DownloadsItemsList(
				modifier,
				items.orEmpty(),
				isExpired,
				onOptionClick,
				sendDeleteRequest,
				{ onDismissRequest(items!![it]) }
			)
		}
	}
}
