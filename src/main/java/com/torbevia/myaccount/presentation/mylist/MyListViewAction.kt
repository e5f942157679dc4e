package com.torbevia.myaccount.presentation.mylist

import mvi.UiAction

/** What a my-list or bookmarks request ended in: items, a page source, or an error. */
sealed class MyListViewAction : UiAction

class ErrorAction(val error: Exception) : MyListViewAction()
