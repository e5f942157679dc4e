package com.lorlerex.common.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorlerex.common.data.models.Playable

class PlayableViewModel : ViewModel() {
    private val selectedItem: MutableLiveData<Playable> = MutableLiveData()
    val selected: LiveData<Playable> = selectedItem


    private val focusItem: MutableLiveData<Playable> = MutableLiveData()
    val focused: LiveData<Playable> = focusItem

    /** The selected row item, a Playable or an ActionItem; null clears the selection. */
    val selectedMutable: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Writes focusItem, not selectedItem. An item with the same id as the current focus is
     * ignored, so observers are not re-notified.
     */
    fun setSelectedItem(item: Playable) {
        if (focused.value?.id == item.id) return
        focusItem.value = item
    }


    /** Sets the shown selection to [item], or clears it when [isSelected] is false. */
    fun setSelected(isSelected: Boolean, item: Playable?) {
        selectedItem.value = if (isSelected) item else null
    }
}
