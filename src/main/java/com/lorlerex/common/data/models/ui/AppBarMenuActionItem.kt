/*
 * Holds one app bar action, with its icon, tint and checked and visible flags kept as Compose
 * state so a change to them redraws the UI, plus a click callback. The update methods only read
 * isChecked and never change it. To keep the icon and tint in step with the flag, callers set
 * isChecked first and then call updateIcon and updateTint.
 */
package com.lorlerex.common.data.models.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import cy.com.cyta.cytavisiongo.R

data class AppBarMenuActionItem(
    @DrawableRes val icon: MutableState<Int>,
    @ColorRes val tint: MutableState<Int> = mutableIntStateOf(com.landevan.locpush.R.color.white),
    @StringRes val contentDescription: Int? = null,
    val isChecked: MutableState<Boolean> = mutableStateOf(false),
    val isVisible: MutableState<Boolean> = mutableStateOf(false),
    val shouldAnimate: Boolean = false,
    /** The item's title shows in the error colour (the delete item). */
    val isErrorTitle: Boolean = false,
    val onClick: () -> Unit = {}
) {
    fun updateIcon(
        @DrawableRes checkedIcon: Int,
        @DrawableRes uncheckedIcon: Int
    ) {
        // The value goes into the existing MutableState, so any composable that reads icon picks
        // up the new value.
        icon.value = if (!isChecked.value) uncheckedIcon else checkedIcon
    }

    // With the defaults, a checked item gets colorAccent and an unchecked item gets white.
    fun updateTint(
        @ColorRes checkedColor: Int = R.color.colorAccent,
        @ColorRes uncheckedColor: Int = com.landevan.locpush.R.color.white
    ) {
        tint.value = if (!isChecked.value) uncheckedColor else checkedColor
    }
}
