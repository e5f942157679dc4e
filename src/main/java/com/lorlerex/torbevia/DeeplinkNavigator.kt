/*
 * Runs the action selected by branch, casting first and second to that branch's types. Branch 0
 * sets a Boolean state true exactly when a dialog input's text length equals its maxLength; other
 * branches publish the deeplink's playable globally, clear the pending deeplink and navigate to
 * the player.
 */
package com.lorlerex.torbevia

import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.data.models.general.DeeplinkResult
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import cy.com.cyta.cytavisiongo.R

class DeeplinkNavigator(val first: Any, val second: Any, val branch: Int) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                val item = second as DialogInputItem
                (first as MutableState<Boolean>).value = item.text.value.length == item.maxLength
            }
            1 -> {
                GlobalState.playableItemLiveData.value = (first as DeeplinkResult.Player).playable
                (second as MainActivity).deeplinkResult = null
                (second as MainActivity).resetAppState()
                (second as MainActivity).navController.navigate(R.id.playerParentFragment)
            }
            else -> {
                GlobalState.playableItemLiveData.value = (first as DeeplinkResult.Player).playable
                (second as MainActivity).deeplinkResult = null
                (second as MainActivity).navController.navigate(R.id.playerParentFragment)
            }
        }
    }
}
