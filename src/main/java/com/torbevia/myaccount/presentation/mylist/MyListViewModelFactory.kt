/*
 * Creates MyListViewModel instances by pulling each dependency from an untyped Provider and
 * casting it to the repository type the constructor expects. Every get call asks each provider
 * again, so whether instances are shared depends on the providers.
 */
package com.torbevia.myaccount.presentation.mylist

import javax.inject.Provider
import repositories.BookmarkListRepository
import repositories.BookmarkPagingRepository
import repositories.BookmarkRepository
import repositories.MyListFetchRepository
import repositories.MyListPagingRepository
import repositories.MyListRepository
import repositories.SecondaryRepositoryHolder

/** Builds a MyListViewModel from its seven use cases, each taken from its provider when asked. */
class MyListViewModelFactory(
    private val getMyList: Provider<*>,
    private val getOptionsList: Provider<*>,
    private val myListWaterfallPaging: Provider<*>,
    private val getBookmarks: Provider<*>,
    private val bookmarksWaterfallPaging: Provider<*>,
    private val deleteMyList: Provider<*>,
    private val deleteBookmarks: Provider<*>
) : Provider<MyListViewModel> {
    /**
     * The casts follow the constructor's parameter order. A provider that yields another type
     * throws ClassCastException here, when the view model is created.
     */
    override fun get() = MyListViewModel(
        getMyList.get() as MyListFetchRepository,
        getOptionsList.get() as SecondaryRepositoryHolder,
        myListWaterfallPaging.get() as MyListPagingRepository,
        getBookmarks.get() as BookmarkListRepository,
        bookmarksWaterfallPaging.get() as BookmarkPagingRepository,
        deleteMyList.get() as MyListRepository,
        deleteBookmarks.get() as BookmarkRepository
    )
}
