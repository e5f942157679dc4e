package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.ViewModel
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the my-list grid shows its items or lets the user mark them for deletion. */
enum class ProfileMode { VIEW, EDIT }

/** State the my-list parent screen shares with its grid: mode, marked items, item count, focused item. */
class MyListParentViewModel : ViewModel() {
    val mode = MutableStateFlow(ProfileMode.VIEW)
    val selectedItems = MutableStateFlow<Set<Playable>>(emptySet())
    val count = MutableStateFlow(0)
    /** Each emission asks the grid to load the list again. */
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** The item whose title the my-list tab shows. */
    val tabItem = MutableStateFlow<Any?>(null)

    fun updateMyListTabTextView(item: Any?) {
        tabItem.value = item
    }
}
