/*
 * Builds a Compose download button for a playable. It asks the download helper whether the item is
 * already stored, and reads which item is at the head of the global download queue. It then draws
 * the button content and, on tap, a dropdown of actions. The dropdown offers cancel when the
 * playable matches the queue head by media id, offers a new waiting queue item when it is not yet
 * downloaded, and otherwise shows no entries. Choices reach the caller through one callback that
 * takes a nullable queue item.
 */
@file:JvmName("ProgressDownloadButtonKt")

package com.lorlerex.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lorlerex.common.data.models.DownloadQueueItem
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.mediumFontFamily
import app.crash.DownloadManagerHolder
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R

/**
 * The cancel entry uses the platform's built-in cancel string, so its label follows the system
 * language, not the app's own resources.
 */
@Composable
fun CancelDropDownMenuItem(
    modifier: Modifier,
    onClick: (DownloadQueueItem?) -> Unit
) {
    DropdownMenuItem(
        text = { Text(text = stringResource(android.R.string.cancel)) },
        // No queue item means the running download is cancelled
        onClick = { onClick(null) },
        modifier = modifier
    )
}

/**
 * Draws a 36 dp white ring on a gray track. In determinate mode a progress of 0.4 fills 40 percent
 * of the ring and a null progress is drawn as 0, while indeterminate mode ignores progress
 * entirely.
 */
@Composable
fun CircularDownloadStatusIndicator(
    progress: Float?,
    isIndeterminate: Boolean,
    modifier: Modifier
) {
    if (!isIndeterminate) {
        CircularProgressIndicator(
            progress = progress ?: 0f,
            modifier = modifier.size(36.dp),
            color = Color.White,
            strokeWidth = 6.dp,
            trackColor = Color.Gray
        )
    } else {
        CircularProgressIndicator(
            modifier = modifier.size(36.dp),
            color = Color.White,
            strokeWidth = 6.dp,
            trackColor = Color.Gray
        )
    }
}

/**
 * Stacks the icon above a one-line label inside the fixed details-button size. The same color
 * tints both, and label text longer than one line is cut.
 */
@Composable
fun DownloadButtonLayout(
    modifier: Modifier.Companion,
    iconResId: Painter,
    text: String,
    startPadding: Dp,
    endPadding: Dp,
    color: Color,
    font: Font
) {
    Column(
        modifier = modifier
            .requiredWidth(dimensionResource(R.dimen.details_button_width))
            .requiredHeight(dimensionResource(R.dimen.details_button_height)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = iconResId,
            contentDescription = stringResource(R.string.gen_download),
            modifier = modifier.size(dimensionResource(R.dimen.details_button_icon_size)),
            tint = color
        )
        Text(
            text = text,
            modifier = modifier.padding(start = startPadding, end = endPadding),
            color = color,
            fontFamily = mediumFontFamily,
            maxLines = 1
        )
    }
}

@Composable
fun DownloadOptionsDialog(
    playable: Playable,
    onOptionSelected: (DownloadQueueItem?) -> Unit,
    onDismiss: () -> Unit
) {
    // Only the head of the queue is looked at, so an item waiting further back is not treated as
    // current and still gets the download entry unless it is already stored.
    val currentQueueItem = GlobalState.downloadQueue.peek()
    val id = playable.id.toInt()
    // With no download helper the lookup yields null, and the item counts as not downloaded.
    val isAlreadyDownloaded = id?.let {
        DownloadManagerHolder.getDownloadHelper(LocalContext.current)?.isDownloaded(it)
    } ?: false
    // Matching is by media id, not by object identity. With an empty queue the left side is null,
    // so the check holds only when this playable's media id is null too.
    val isCurrentDownload = currentQueueItem?.playable?.mediaId == playable.mediaId
    // A fresh item in the waiting state, stored as the enum ordinal, is built on every composition
    // but is handed out only when the download entry is picked.
    val downloadItem =
        DownloadQueueItem(
            playable = playable,
            state = DownloadState.STATUS_WAITING.ordinal
        )

    // The menu is always expanded while it is composed. The caller shows or hides it by composing
    // it or not, and a dismissal only reports back through onDismiss.
    DropdownMenu(
        expanded = true,
        onDismissRequest = { onDismiss() },
        modifier = Modifier.background(colorResource(R.color.colorSecondary))
    ) {
        // Cancel wins over download: an item that is both current and already downloaded still
        // gets cancel, and one that is downloaded but not current gets an empty menu.
        if (isCurrentDownload) {
            CancelDropDownMenuItem(
                modifier = Modifier,
                onClick = onOptionSelected
            )
        } else if (!isAlreadyDownloaded) {
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.gen_download)) },
                onClick = { onOptionSelected(downloadItem) }
            )
        }
    }
}

/**
 * Puts the label over the ring. Both references are centered to the parent, so the text sits
 * inside the circle within the fixed details-button size.
 */
@Composable
fun DownloadProgressIndicator(
    modifier: Modifier.Companion,
    text: String,
    progress: Float?,
    indeterminate: Boolean,
    color: Color,
    font: Font
) {
    ConstraintLayout(
        modifier = Modifier
            .requiredWidth(dimensionResource(R.dimen.details_button_width))
            .requiredHeight(dimensionResource(R.dimen.details_button_height))
    ) {
        val (indicator, label) = createRefs()
        CircularDownloadStatusIndicator(
            progress = progress,
            isIndeterminate = indeterminate,
            modifier = modifier.constrainAs(indicator) { centerTo(parent) }
        )
        Text(
            text = text,
            modifier = modifier.constrainAs(label) { centerTo(parent) },
            color = color,
            fontFamily = mediumFontFamily,
            maxLines = 1
        )
    }
}

@Composable
fun ProgressDownloadButton(
    modifier: Modifier,
    playable: Playable,
    progress: Float?,
    rippleColor: Color,
    buttonStartPadding: Dp,
    buttonEndPadding: Dp,
    backgroundColor: Color,
    cornerRadius: Dp,
    color: Color,
    fontFamily: Font,
    isRemoving: Boolean,
    onClick: (DownloadQueueItem?) -> Unit
) {
    val id = playable.id.toInt()
    val isAlreadyDownloaded = id?.let {
        DownloadManagerHolder.getDownloadHelper(LocalContext.current)?.isDownloaded(it)
    } ?: false
    val currentQueueItem = GlobalState.downloadQueue.peek()
    val downloadItem =
        DownloadQueueItem(
            playable = playable,
            state = DownloadState.STATUS_WAITING.ordinal
        )
    // One interaction source is shared by the selectable modifier and the Button, so presses on
    // either drive the same ripple and pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Selection uses remember only, so it resets on a configuration change, while the dialog flag
    // below is saveable and survives one.
    val selected = remember { mutableStateOf<Boolean>(false) }
    val showOptionsDialog = rememberSaveable { mutableStateOf(false) }
    // A selected button is painted in the accent color, otherwise in the caller's background
    // color.
    val containerColor =
        if (selected.value) {
            colorResource(R.color.colorAccent)
        } else {
            backgroundColor
        }
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = colorResource(R.color.textColorPrimary),
    )
    // Each selectable click flips both the selected flag and the dialog flag, so the accent
    // highlight and the open menu switch together.
    val selectableModifier = modifier.selectable(
        selected = selected.value,
        interactionSource = interactionSource,
        indication = ripple(
            color = rippleColor
        ),
        onClick = { selected.value = !selected.value; showOptionsDialog.value = !showOptionsDialog.value }
    )

    Box(
        contentAlignment = Alignment.Center
    ) {
        // The Button's own click flips only the dialog flag and leaves the selected highlight
        // unchanged.
        Button(
            onClick = { showOptionsDialog.value = !showOptionsDialog.value },
            modifier = modifier
                .then(selectableModifier)
                .fillMaxSize(),
            shape = RoundedCornerShape(cornerRadius),
            colors = colors,
            interactionSource = interactionSource
        ) {
            // Passes the stored-state check, the removal flag, the waiting item and the queue head
            // along with progress, so the content can pick what to show.
            ProgressDownloadButtonContent(
                isCompleted = isAlreadyDownloaded,
                isRemoving = isRemoving,
                playable = playable,
                color = color,
                font = fontFamily,
                startPadding = buttonStartPadding,
                endPadding = buttonEndPadding,
                queuedItem = downloadItem,
                activeItem = currentQueueItem,
                progress = progress
            )
        }
        // The menu is composed inside the same Box, which anchors it to the button. Choosing an
        // option first forwards the item to onClick and then closes the menu.
        if (showOptionsDialog.value) {
            DownloadOptionsDialog(
                playable = playable,
                onOptionSelected = {
                    onClick(it)
                    showOptionsDialog.value = false
                },
                onDismiss = { showOptionsDialog.value = false }
            )
        }
    }
}
