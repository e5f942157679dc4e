/*
 * Wraps an option with its selected and enabled flags as a composable callable that draws
 * OptionContent inside a given row scope.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.lorlerex.common.data.models.OptionItem

class EditProfilesOptionButton(
    val option: OptionItem,
    val isSelected: Boolean,
    val isEnabled: Boolean
) {

    @Composable
    operator fun invoke(rowScope: RowScope) { with(rowScope) { OptionContent(option, isSelected, isEnabled) } }
}
