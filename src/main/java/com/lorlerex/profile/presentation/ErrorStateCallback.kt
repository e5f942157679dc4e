package com.lorlerex.profile.presentation

import androidx.compose.runtime.MutableState

/**
 * A failed PIN login (kind 5, the only kind its callers use): [wrongPin] is set, so the PIN field
 * shows the wrong-PIN state, and the screen's [onError] runs.
 */
class ErrorStateCallback(
    val onError: () -> Any?,
    val wrongPin: MutableState<Boolean>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        wrongPin.value = true
        return onError()
    }
}
