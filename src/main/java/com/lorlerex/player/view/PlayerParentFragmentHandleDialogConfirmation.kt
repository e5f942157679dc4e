/*
 * Starts playback after a dialog is confirmed, falling back to the stored selected channel and
 * dialog pin. If there is no channel in either place, it returns.
 */
package com.lorlerex.player.view

suspend fun PlayerParentFragment.handleDialogConfirmation(
    channelId: String?,
    pin: String?
) {
    val resolvedChannelId = channelId ?: uiState.selectedChannelId.value as String? ?: return
    val resolvedPin = pin ?: uiState.dialogPin.value
    viewModel.startPlayback(
        resolvedChannelId,
        pin = resolvedPin,
        onRefresh = SettingsActionCallback(this, 4),
        onError = PlayerEventHandler(this, 1)
    )
}
