/*
 * Writes an event value into state behind stateHolder: kind 0 sets the player play type, kind 1
 * copies the held number into layer rotationZ, and any other kind sets selectedSeasonIndex.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

import com.lorlerex.common.data.models.PlayType
import com.lorlerex.details.view.DetailsUiState
import com.lorlerex.player.view.PlayerUiState

class StateUpdateLambda(
    private val kind: Int,
    private val stateHolder: State<*>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (stateHolder.value as PlayerUiState).playType.value = (p1 as PlayType?)
            1 -> (p1 as GraphicsLayerScope).rotationZ =
                (stateHolder.value as Number).toFloat()
            2 -> (stateHolder.value as DetailsUiState).selectedSeasonIndex.value = (p1 as Int)
            3 -> (stateHolder.value as DetailsUiState).selectedSeasonIndex.value = (p1 as Int)
            else -> (stateHolder.value as DetailsUiState).selectedSeasonIndex.value = (p1 as Int)
        }
        return Unit
    }

}
