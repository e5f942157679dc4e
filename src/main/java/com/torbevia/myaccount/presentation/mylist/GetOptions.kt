package com.torbevia.myaccount.presentation.mylist

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.OptionItem
import kotlinx.coroutines.launch

fun MyListViewModel.getOptions(optionsList: MutableList<OptionItem>) = viewModelScope.launch {
    // Appends in this order without clearing first, so calling it twice duplicates every option.
    optionsList.addAll(
        listOf(
            OptionItem.CONTINUE_WATCHING_CATCHUP,
            OptionItem.CONTINUE_WATCHING,
            OptionItem.MY_LIST,
            OptionItem.FAVORITE_CHANNELS,
            OptionItem.REMINDERS
        )
    )
}
