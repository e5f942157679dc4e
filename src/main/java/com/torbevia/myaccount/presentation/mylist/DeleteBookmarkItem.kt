/*
 * Deletes bookmark ids in targetGroupId on viewModelScope; any exception is dispatched as
 * ErrorAction.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MyListViewModel.deleteBookmarkItem(idsToDelete: List<Int>) = viewModelScope.launch {
    try {
        deleteBookmarksUseCase.repository.deleteBookmarks(targetGroupId, idsToDelete)
        // Runs only after the deletion succeeds, so reloaded pages come after it.
        fetchBookmarksWaterfallData()
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorAction(error = e))
    }
}
