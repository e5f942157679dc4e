package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.MutableState

/**
 * isChecked is mutable state, so the caller and the switch share one value.
 */
data class DialogSwitch(
    val label: DialogText?,
    val isChecked: MutableState<Boolean>
)

/** The switch's checked state (the dialog always has its switch when this is read). */
val DialogSwitch?.defaultToggleCheckedState: MutableState<Boolean>
    get() = this!!.isChecked
