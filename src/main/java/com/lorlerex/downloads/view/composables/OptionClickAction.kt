/*
 * Handles a click on one bottom-sheet option. It first dismisses the sheet, then passes the
 * clicked button id and the stored playable to onOptionSelected.
 */
package com.lorlerex.downloads.view.composables

import com.lorlerex.common.data.models.Playable
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId

class OptionClickAction(
    val onDismiss: () -> Unit,
    val onOptionSelected: (ExpiredDownloadButtonId, Playable?) -> Unit,
    val playable: Playable?,
    val index: Int
) : Function1<ExpiredDownloadButtonId, Unit> {

    override operator fun invoke(option: ExpiredDownloadButtonId) {
        // Every index, including values above 2, runs the same two steps in the same order, so the
        // index does not change behaviour.
        when (index) {
            0 -> {
                onDismiss()
                onOptionSelected(option, playable)
            }

            1 -> {
                onDismiss()
                onOptionSelected(option, playable)
            }

            2 -> {
                onDismiss()
                onOptionSelected(option, playable)
            }

            else -> {
                onDismiss()
                onOptionSelected(option, playable)
            }
        }
    }
}
