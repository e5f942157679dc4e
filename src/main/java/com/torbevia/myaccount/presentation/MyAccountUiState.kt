/*
 * Holds the account menu's user name as observable Compose state, plus a plain mutable list of
 * option items.
 */
package com.torbevia.myaccount.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lorlerex.common.data.models.OptionItem

data class MyAccountUiState(
    val userName: MutableState<String> = mutableStateOf(""),
    val optionItemList: MutableList<OptionItem> = mutableListOf()
)
