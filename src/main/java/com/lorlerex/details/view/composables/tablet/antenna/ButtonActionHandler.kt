/*
 * Builds click callbacks that update Compose state before delegating: button clicks are gated on
 * GlobalState's credentials flag and the device model, and toggles store their new value first.
 */
package com.lorlerex.details.view.composables.tablet.antenna

import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.details.view.DetailButtonId

/**
 * Without credentials on other models, only the dialog flag is set and the click is dropped;
 * otherwise BtnRate sets showRateState to true and is not forwarded, while other ids reset it and
 * are forwarded.
 */
fun ButtonActionHandler(
    onButtonSelected: (DetailButtonId, DownloadState?) -> Unit,
    showRateState: MutableState<Boolean>
): (DetailButtonId, DownloadState?) -> Unit = { detailButtonId: DetailButtonId, downloadState: DownloadState? ->
    if (!GlobalState.profileCredentialsPresent && !isHuaweiModel()) GlobalState.setDialogFlag(true)
    else {
        showRateState.value = detailButtonId == DetailButtonId.BtnRate
        if (!showRateState.value) onButtonSelected(detailButtonId, downloadState)
    }
}

// Stores the new flag in the state before forwarding it together with its id.
fun ToggleStateCallback(
    onToggle: (Boolean, Long) -> Unit,
    toggleState: MutableState<Boolean>
): (Boolean, Long) -> Unit = { enabled: Boolean, id: Long ->
    toggleState.value = enabled
    onToggle(enabled, id)
}
