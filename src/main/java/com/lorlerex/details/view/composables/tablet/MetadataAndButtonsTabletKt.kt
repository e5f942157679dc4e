/*
 * Wraps DetailsMetadataTablet for tablet details screens, passing every parameter through and
 * adapting its trailer layout callback so onTrailerLayout runs only when the received value is a
 * Float.
 */
@file:JvmName("MetadataAndButtonsTabletKt")

package com.lorlerex.details.view.composables.tablet

import androidx.compose.runtime.Composable
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.details.view.DetailButtonId

@Composable
@Suppress("LongParameterList")
fun MetadataAndButtonsTabletComposable(
    playable: Playable,
    isRecording: Boolean,
    isButtonsEnabled: Boolean,
    topDp: Int,
    showTrailerSheet: Boolean,
    showEpisodesSheet: Boolean,
    flowButtonsHeight: Float?,
    showExtraButtons: Boolean,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit,
    onTrailerLayout: (Float) -> Unit
) {
    // Arguments are positional, so their order (the sheet flags before topDp, isButtonsEnabled
    // after flowButtonsHeight) must follow DetailsMetadataTablet's parameter list, not this
    // function's.
    DetailsMetadataTablet(
        playable,
        isRecording,
        showTrailerSheet,
        showEpisodesSheet,
        topDp,
        flowButtonsHeight,
        isButtonsEnabled,
        showExtraButtons,
        onFlowButtonClick,
        { (it as? Float)?.let(onTrailerLayout) }
    )
}
