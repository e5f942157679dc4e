/*
 * Turns an incoming intent into a deeplink result and acts on it once the app is ready. It polls
 * GlobalState.appReady, asks the view model to resolve the intent, and stores the result in the
 * activity's deeplinkResult. It then navigates, starts playback or posts a dialog to
 * GlobalState.dialogState. Every branch except the player one resets deeplinkResult to null right
 * away.
 */
package com.lorlerex.torbevia

import android.content.Intent
import androidx.navigation.findNavController
import app.crash.GlobalState
import dialog.AppDialog
import com.lorlerex.common.data.models.general.DeeplinkResult
import com.lorlerex.common.data.utils.DatastoreHandler
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.navigateWithPopUpTo
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.delay

internal suspend fun MainActivity.handleIntent(intent: Intent) {
    // An empty token string means no stored login; the loop then waits only when the manufacturer
    // check is false.
    val lastLogin = DatastoreHandler.getTokenInfoSync(this)
    // Wait until the app is ready before handling the deeplink
    while (!GlobalState.appReady && (lastLogin.isNotEmpty() || !isHuaweiManufacturer())) {
        // Polls every 500 ms with no timeout, so this coroutine stays suspended for as long as
        // appReady stays false.
        delay(500)
    }

    deeplinkResult = viewModel.handleDeeplink(intent)
    // A null result means the intent had nothing to handle, so the function returns without
    // touching the UI.
    val result = deeplinkResult ?: return

    when (result) {
        is DeeplinkResult.Navigation -> {
            val navController = findNavController(R.id.nav_host_fragment)
            navController.navigateWithPopUpTo(
                result.destinationId,
                result.backDestinationId,
                result.args
            )
            deeplinkResult = null
        }
        is DeeplinkResult.Player -> {
            // Opens the player (and clears the result) only if deeplinkResult is still this result, so a
            // newer deeplink stored meanwhile is kept.
            viewModel.playAsset(
                result.playable,
                null,
                { if (deeplinkResult === result) DeeplinkNavigator(result, this, 2)() },
                { }
            )
        }
        is DeeplinkResult.Dialog -> {
            // Copied to a local so the dialog callbacks still have the destination after
            // deeplinkResult is reset below.
            val destinationId = result.destinationId
            GlobalState.dialogState.value = AppDialog(
                type = MessageType,
                title = DialogTitle(getString(R.string.gen_info)),
                message = DialogText(getString(R.string.pin_reset_0)),
                positiveButton = DialogButton(getString(R.string.gen_ok)),
                onPositiveClick = { handleDialogButton(destinationId, DialogButtonState.Right) },
                onNegativeClick = { handleDialogButton(destinationId, DialogButtonState.Left) }
            )
            deeplinkResult = null
        }
        is DeeplinkResult.Ignored -> {
            deeplinkResult = null
        }
    }
}
