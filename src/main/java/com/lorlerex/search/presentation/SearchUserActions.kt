package com.lorlerex.search.presentation

import com.lorlerex.common.data.models.FilterItem

/**
 * What the user does on the mobile search screen: types (OnTextChange), submits a keyword or a
 * suggestion (TextChangeAction) or picks a filter (FilterSelectedEvent).
 */
sealed class SearchUserActions

data class TextChangeAction(val keyword: String) : SearchUserActions()

data class FilterSelectedEvent(val filter: FilterItem) : SearchUserActions()
