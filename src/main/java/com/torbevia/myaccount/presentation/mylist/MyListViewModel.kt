/*
 * Loads the user's list page by page and folds results into an immutable MyListViewState through
 * the base view model's dispatch and reduce cycle. FetchMyList requests the page at pageOffset,
 * which ItemListener advances, and dispatches either the loaded items or the error. Reduce then
 * turns each action into a copied state.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
import com.lorlerex.common.data.models.OptionItem
import repositories.BookmarkListRepository
import repositories.BookmarkPagingRepository
import repositories.BookmarkRepository
import repositories.MyListFetchRepository
import repositories.MyListPagingRepository
import repositories.MyListRepository
import repositories.SecondaryRepositoryHolder

class MyListViewModel(
    private val getMyList: MyListFetchRepository,
    private val getOptionsListUseCase: SecondaryRepositoryHolder,
    val myListWaterfallPaging: MyListPagingRepository,
    getBookmarks: BookmarkListRepository,
    val bookmarksWaterfallPaging: BookmarkPagingRepository,
    val deleteMyListUseCase: MyListRepository,
    val deleteBookmarksUseCase: BookmarkRepository
) : BaseViewModel<UiAction, UiState>(
    MyListViewState(
        emptyList(),
        flowOf(),
        null
    )
) {
    companion object {
        const val INITIAL_PAGE = 0
    }

    var searchQuery: String? = null


    /** The bookmarks group (mode) the bookmarks screen shows and deletes from; null for all. */
    var targetGroupId: String? = null

    /** The entries of the my-lists hub. */
    fun getOptions() = arrayListOf(
        OptionItem.CONTINUE_WATCHING_CATCHUP,
        OptionItem.CONTINUE_WATCHING,
        OptionItem.MY_LIST,
        OptionItem.FAVORITE_CHANNELS,
        OptionItem.REMINDERS
    )

    fun fetchMyList() {
        // Runs on viewModelScope, so a pending request is cancelled when the view model is
        // cleared; any Exception becomes an ErrorAction instead of escaping the coroutine.
        viewModelScope.launch {
            try {
                dispatch(ItemsLoaded(getMyList(pageOffset)))
            } catch (e: Exception) {
                dispatch(ErrorAction(e))
            }
        }
    }

    /**
     * Offset passed to getMyList; 0 marks the first page, on which StateObserver clears the
     * adapter before adding items.
     */
    var pageOffset = 0

    override fun reduce(action: UiAction): UiState {
        // Only MyListViewAction subclasses may reach reduce; anything else makes this cast throw.
        action as MyListViewAction
        with(currentState as MyListViewState) {
            // ItemsLoaded replaces items rather than appending, because the adapter accumulates
            // them; ErrorAction keeps the current items and only sets the error.
            return when (action) {
                is ItemsLoaded -> {
                    copy(
                        items = action.items,
                        error = null
                    )
                }
                is PagedItemsLoaded -> {
                    copy(
                        pagedItems = action.pagedItems,
                        error = null
                    )
                }
                is ErrorAction -> {
                    copy(
                        error = action.error
                    )
                }
            }
        }
    }
}
