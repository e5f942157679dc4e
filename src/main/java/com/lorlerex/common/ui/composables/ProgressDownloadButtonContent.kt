/*
 * Picks the label, icon and progress display shown inside a fixed-size download button for one
 * playable. The choice depends on completion, the active download and the shared queues in
 * GlobalState. The when block tests its cases top to bottom and the first match wins, so
 * completion outranks pause, waiting, downloading, failure and the default Download label.
 * DownloadButtonLayout draws the static icon-and-text states, while DownloadProgressIndicator
 * draws the removing, waiting and downloading progress.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.Dp
import app.crash.GlobalState
import com.lorlerex.common.data.models.DownloadQueueItem
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

@Composable
fun RowScope.ProgressDownloadButtonContent(
    isCompleted: Boolean,
    isRemoving: Boolean,
    playable: Playable,
    color: Color,
    font: Font,
    startPadding: Dp,
    endPadding: Dp,
    activeItem: DownloadQueueItem?,
    queuedItem: DownloadQueueItem,
    progress: Float?,
) {
    // Width and height come from dimension resources and are required, so the button keeps that
    // size whatever the row offers; content is centered.
    Box(
        modifier = Modifier
            .requiredWidth(width = dimensionResource(id = R.dimen.details_button_width))
            .requiredHeight(height = dimensionResource(id = R.dimen.details_button_height)),
        contentAlignment = Alignment.Center
    ) {
        when {
            isCompleted -> {
                // The removing spinner appears only when this playable's mediaId is the one
                // GlobalState marks as being removed. Other completed items keep the complete
                // label even while isRemoving is true.
                if (isRemoving && GlobalState.removingMediaId == playable.mediaId) {
                    DownloadProgressIndicator(Modifier, stringResource(R.string.download_status_removing), null, indeterminate = true, color = color, font = font)
                } else {
                    DownloadButtonLayout(
                        modifier = Modifier,
                        iconResId = painterResource(R.drawable.ic_my_downloads),
                        text = stringResource(R.string.download_status_complete),
                        startPadding = startPadding,
                        endPadding = endPadding,
                        color = color,
                        font = font
                    )
                }
            }
            // Matches only when the active item holds this same playable and its state equals the
            // paused DownloadState ordinal.
            activeItem?.playable == playable && activeItem?.state == DownloadState.STATUS_PAUSED.ordinal ->
                DownloadButtonLayout(Modifier, painterResource(R.drawable.ic_pause), stringResource(R.string.download_status_paused), startPadding, endPadding, color = color, font = font)
            // Queued, but not the item that is currently active
            GlobalState.pendingDownloads.contains(queuedItem) && activeItem != queuedItem ->
                DownloadProgressIndicator(Modifier, stringResource(R.string.download_status_waiting), 0f, indeterminate = true, color = color, font = font)
            // Compared by playable id rather than by queue item, and reached only after the
            // waiting case, so a pending item that is not active never shows progress here.
            // Example: activeItem and queuedItem both hold id 7, so the determinate indicator
            // receives progress as given, which may be null.
            activeItem?.playable?.id == queuedItem.playable?.id ->
                DownloadProgressIndicator(Modifier, stringResource(R.string.download_status_downloading), progress, indeterminate = false, color = color, font = font)
            // Checked against the playable rather than the queue item, and only when nothing above
            // matched. A failed playable that is active or waiting therefore shows that state
            // instead of Retry.
            GlobalState.failedPendingDownloads.contains(playable) -> {
                DownloadButtonLayout(Modifier, painterResource(R.drawable.ic_redo), stringResource(R.string.download_action_retry), startPadding, endPadding, color = color, font = font)
            }
            else -> {
                // Default when the playable is not complete, paused, waiting, downloading or
                // failed.
                DownloadButtonLayout(Modifier, painterResource(R.drawable.ic_my_downloads), stringResource(R.string.gen_download), startPadding, endPadding, color = color, font = font)
            }
        }
    }
}
