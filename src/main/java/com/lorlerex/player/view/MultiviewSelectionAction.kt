/*
 * Adds or removes a playable in the checked multiview list as checkboxes change, capping the list
 * at four items.
 */
package com.lorlerex.player.view

import com.lorlerex.common.data.models.Playable

class MultiviewSelectionAction(private val fragment: PlayerParentFragment) : (Boolean, Playable?) -> Unit {
    override fun invoke(isChecked: Boolean, programUiModel: Playable?) {
        if (!isChecked) {
            fragment.uiState.listOfCheckedItems.remove(programUiModel)
        } else if (fragment.uiState.listOfCheckedItems.size < 4) {
            fragment.uiState.listOfCheckedItems.add(programUiModel)
        }
    }
}
