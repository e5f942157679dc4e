/*
 * Renders a rating dialog with the shared header and buttons. The content shows the caller's
 * current rating and writes each new rating straight back into that MutableState through onRate.
 */
package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import dialog.AppDialogType
import dialog.AppDialog
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogRateUi
import com.lorlerex.common.ui.composables.appdialog.components.RenderDialogButtons
import com.lorlerex.common.ui.composables.appdialog.components.GlobalDialogHeader

data class RateDialogType(
    val currentRating: MutableState<Int?>
): AppDialogType() {

    @Composable
    override fun buildButtons(modifier: Modifier, itemInfo: AppDialog, onPositiveButtonClicked: () -> Unit, onNegativeButtonClicked: () -> Unit) {
        RenderDialogButtons(modifier, itemInfo, onPositiveButtonClicked, onNegativeButtonClicked)
    }

    @Composable
    override fun buildContent() {
        // A null rating is drawn as 1, but the state itself stays null until the user changes it,
        // so the caller still sees null if nothing is picked.
        val rating = currentRating.value ?: 1
        
        GlobalDialogRateUi(
            rating = rating,
            onRatingChanged = ::onRate
        )
    }

    private fun onRate(rating: Int) {
        currentRating.value = rating
    }

    @Composable
    override fun buildHeader(itemInfo: AppDialog) {
        GlobalDialogHeader(itemInfo)
    }

    override fun toString(): String = "Rate(currentRating=$currentRating)"
}
