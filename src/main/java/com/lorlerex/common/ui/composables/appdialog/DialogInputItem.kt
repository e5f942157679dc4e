package com.lorlerex.common.ui.composables.appdialog

import androidx.compose.runtime.MutableState

/**
 * One text field of a dialog: the state holding what is typed, the placeholder shown while it is
 * empty, whether it is a secret PIN/password, and the length the input must have (null: any).
 */
data class DialogInputItem(
    val text: MutableState<String>,
    val placeHolder: String,
    val isPinCode: Boolean = false,
    val maxLength: Int? = null,
    val requestFocus: Boolean = false,
    val isEnabled: Boolean = true,
    val singleLine: Boolean = true,
)
