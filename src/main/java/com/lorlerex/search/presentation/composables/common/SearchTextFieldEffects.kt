package com.lorlerex.search.presentation.composables.common

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/** While voice input listens, the hint's dots count 0, 1, 2, 3 and again every 500 ms; otherwise none. */
internal suspend fun searchTextFieldEffect(listening: Boolean, dotCount: MutableIntState) {
    dotCount.intValue = 0
    while (listening) {
        delay(500)
        dotCount.intValue = (dotCount.intValue + 1) % 4
    }
}

/** The field's change handler: typed text is passed on, except while voice input listens. */
internal fun textChangeHandler(listening: Boolean, onTextChange: (String) -> Unit): (String) -> Unit =
    { text -> if (!listening) onTextChange(text) }
