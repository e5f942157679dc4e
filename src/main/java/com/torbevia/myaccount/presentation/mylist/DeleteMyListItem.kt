/*
 * Deletes my-list items by id, then refreshes the list; any exception becomes an ErrorAction
 * dispatch.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MyListViewModel.deleteMyListItem(idsToDelete: List<String>, isTV: Boolean) =
    viewModelScope.launch {
        try {
            deleteMyListUseCase.repository.deleteMyList(idsToDelete)
            // TV zeroes pageOffset and then calls fetchMyList, while other devices rebuild the
            // paged flow.
            if (isTV) {
                pageOffset = 0
                fetchMyList()
            } else {
                fetchMyListPaginated()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dispatch(ErrorAction(error = e))
        }
    }
