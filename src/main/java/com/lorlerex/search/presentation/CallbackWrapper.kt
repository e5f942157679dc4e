/*
 * Forwards each argument to the wrapped callback after casting it to the type chosen by the
 * integer code, so the callback runs only on input of the expected class. Codes 5 to 7 forward
 * only while GlobalState.menuVisibleState is false, code 8 turns layout coordinates into an
 * offset, and any code not listed casts to Playable.
 */
package com.lorlerex.search.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.ui.composables.DownloadOption

class CallbackWrapper(val callback: Function1<Any?, Unit>, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> callback(p1 as ErrorItemUI?)
            1 -> callback(p1 as ErrorItemUI?)
            2 -> callback(p1 as DownloadOption)
            3 -> callback(p1 as Playable)
            4 -> callback(p1 as Playable)
            5 -> if (!GlobalState.menuVisibleState.value) { callback(p1 as DownloadOption) }
            6 -> if (!GlobalState.menuVisibleState.value) { callback(p1 as Playable)}
            7 -> if (!GlobalState.menuVisibleState.value) { callback(p1 as Playable)}
            8 -> {
                val coordinates = p1 as LayoutCoordinates
                // The x is the root-relative left edge minus half the width, using integer
                // division: x 300 and width 101 give Offset(250, 0).
                val offset = Offset(coordinates.positionInRoot().x - (coordinates.size.width / 2), 0f)
                callback(offset)
            }
            9 -> callback(p1 as Playable)
            10 -> callback(p1 as Playable)
            11 -> callback(p1 as Playable)
            else -> callback(p1 as Playable)
        }
    }
}
