/*
 * Adapts a no-argument action into a profile-item click callback that ignores the clicked item.
 */
package com.lorlerex.profile.presentation.composables

import com.lorlerex.common.data.models.ui.ProfileItemUI

class ActionClickHandler(private val action: () -> Unit) : (ProfileItemUI) -> Unit {
    override fun invoke(p1: ProfileItemUI) = action()
}
