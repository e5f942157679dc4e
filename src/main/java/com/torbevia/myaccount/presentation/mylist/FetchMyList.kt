package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MyListViewModel.fetchMyList() = viewModelScope.launch {
    try {
        // ItemsLoaded always carries an empty list here.
        dispatch(ItemsLoaded(items = listOf()))
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorAction(error = e))
    }
}
