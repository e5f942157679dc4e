package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import mvi.UiAction
import mvi.UiState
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
    private val getMyListWaterfallPaging: MyListPagingRepository,
    getBookmarks: BookmarkListRepository,
    private val getBookmarksWaterfallPaging: BookmarkPagingRepository,
    private val deleteMyList: MyListRepository,
    private val deleteBookmarks: BookmarkRepository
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


    fun getOptions() = ArrayList<Service>().also { services ->
        viewModelScope.launch {
            services.addAll(getOptionsListUseCase())
        }
    }

    fun fetchMyList() {
        viewModelScope.launch {
            try {
                dispatch(ItemsLoaded(getMyList(pageOffset)))
            } catch (e: Exception) {
                dispatch(ErrorAction(e))
            }
        }
    }

    var pageOffset = 0

    fun fetchBookmarksWaterfallData(query: String?) {
        query?.also { it ->
            searchQuery = it
        }
        viewModelScope.launch {
            dispatch(PagedItemsLoaded(getBookmarksWaterfallPaging(searchQuery)))
        }
    }

    fun deleteBookmarkItem(query: String?, bookmarks: ArrayList<Bookmarks>) {
        query?.also { it ->
            searchQuery = it
        }
        viewModelScope.launch {
            try {
                deleteBookmarks(bookmarks)
            } catch (e: Exception) {
                dispatch(ErrorAction(e))
            }
        }
    }

    override fun reduce(action: UiAction): UiState {
        action as MyListViewAction
        with(state as MyListViewState) {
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
