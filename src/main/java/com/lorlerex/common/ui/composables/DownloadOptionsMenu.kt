/*
 * Builds the items of one download's dropdown menu inside a column. It picks them from the remove
 * flag, the active download's state and the shared pending queue in GlobalState. Each item reports
 * only a fixed integer code through onOptionSelected, leaving the caller to map codes to actions,
 * and a Download Info item is always appended last.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.crash.GlobalState
import com.lorlerex.common.data.models.DownloadQueueItem
import com.lorlerex.common.data.models.DownloadState

@Composable
fun ColumnScope.DownloadOptionsMenu(
    showRemoveOption: Boolean,
    onOptionSelected: (Int) -> Unit,
    activeItem: DownloadQueueItem?,
    isActive: Boolean,
    queuedItem: DownloadQueueItem
) {
    // When Remove is shown it replaces every state-based item, and only Download Info follows it.
    if (showRemoveOption) {
        DropdownMenuItem(
            text = { Text("Remove") },
            onClick = { onOptionSelected(2) },
            modifier = Modifier
        )
    } else {
        // Both conditions are needed: a non-null activeItem with isActive false falls through to
        // the Download item.
        if (activeItem != null && isActive) {
            // The branch follows the active item's state, stored as a DownloadState ordinal, not
            // queuedItem's own state. So Pause or Resume appear whenever the active item is
            // downloading or paused, even if queuedItem is a different item. Reordering
            // DownloadState would change which branch matches.
            when (activeItem.state) {
                DownloadState.STATUS_DOWNLOADING.ordinal -> {
                    DropdownMenuItem(
                        text = { Text("Pause") },
                        onClick = { onOptionSelected(3) },
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }
                DownloadState.STATUS_PAUSED.ordinal -> {
                    DropdownMenuItem(
                        text = { Text("Resume Download") },
                        onClick = { onOptionSelected(4) },
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )

                    // A paused active item gets both Resume and a Cancel that reports code 8,
                    // distinct from the 9 sent by the waiting-item Cancel below.
                    CancelDropDownMenuItem(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = {onOptionSelected(8)}
                    )
                }
                else -> {

                    // Cancel is offered only for a waiting item in pendingDownloads that is not the
                    // active one; otherwise no extra item appears.
                    if (GlobalState.pendingDownloads.contains(queuedItem) && activeItem != queuedItem && queuedItem.state == DownloadState.STATUS_WAITING.ordinal) {
                        CancelDropDownMenuItem(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            onClick = {onOptionSelected(9)}
                        )
                    }
                }
            }
        } else {
            // Reached when there is no active item or isActive is false.
            DropdownMenuItem(
                text = { Text("Download") },
                onClick = { onOptionSelected(5) },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
    // It sits outside every branch, so it follows Remove, the state items or Download alike.
    DropdownMenuItem(
        text = { Text("Download Info") },
        onClick = { onOptionSelected(6) },
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
}
