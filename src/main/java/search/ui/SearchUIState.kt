/*
 * Groups the search screen's snapshot state, so composables reading it recompose on change, and
 * SearchActionHandler writes selectedFilter on filter clicks. Defaults start empty: blank category
 * and text, a default FilterItem, no filters or autocomplete results, not listening.
 * getInfoTextValue has no default and must be passed in.
 */
package search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.SpanStyleItem

data class SearchUIState(
    val selectedCategory: MutableState<String> = mutableStateOf(""),
    val selectedFilter: MutableState<FilterItem> = mutableStateOf(FilterItem()),
    val textFieldResult: MutableState<String> = mutableStateOf(""),
    val searchFilters: SnapshotStateList<FilterItem> = mutableStateListOf(),
    val autoCompleteResults: SnapshotStateList<String> = SnapshotStateList(),
    val getInfoTextValue: (String) -> Map<String, SpanStyleItem>,
    val isListening: MutableState<Boolean> = mutableStateOf(false)
)
