/*
 * Draws the search screen from the latest SearchUIState and reports what the user does without
 * changing any state itself: typing, picking a filter and picking a suggestion each become a
 * SearchUserActions value for the caller to apply to uiState. The field, filter menu and
 * suggestions only change once that new state is emitted. Results arrive as a StateFlow whose
 * value is itself a paging Flow, so the caller can swap in a new results stream and the grid
 * follows it. While no stream is set, nothing is drawn below the header.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.lorlerex.common.data.models.Playable
import com.lorlerex.search.presentation.FilterSelectedEvent
import com.lorlerex.search.presentation.OnTextChange
import com.lorlerex.search.presentation.SearchUserActions
import com.lorlerex.search.presentation.TextChangeAction
import com.lorlerex.search.presentation.composables.common.FiltersDropDown
import com.lorlerex.search.presentation.composables.common.SearchKeywordSuggestions
import com.lorlerex.search.presentation.composables.common.SearchResultsInfoText
import com.lorlerex.search.presentation.composables.common.SearchTextField
import com.lorlerex.search.presentation.composables.common.VoiceSearchButton
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import search.ui.SearchUIState

/**
 * The mobile search screen: the search field with the voice button, the filter menu, keyword
 * suggestions while typing, the results header and the paged results. Every user action goes to
 * onSearchUserAction; a tapped result goes to onItemClick.
 */
@Composable
fun SearchScreen(
    uiState: StateFlow<SearchUIState>,
    onSearchUserAction: (SearchUserActions) -> Unit,
    results: StateFlow<Flow<PagingData<Playable>>?>? = null,
    onVoiceSearch: (Boolean) -> Unit = {},
    onItemClick: (Playable) -> Unit = {}
) {
    // Each emission of uiState recomposes the screen; because state is a delegate, lambdas that
    // read it later get the value current at that time.
    val state by uiState.collectAsState()
    val query = state.textFieldResult.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field shows the query from state, not text kept here, so a typed character only
            // appears once the OnTextChange it sends comes back in textFieldResult.
            SearchTextField(Modifier.weight(1f), query, state.isListening.value) { onSearchUserAction(OnTextChange(it)) }
            VoiceSearchButton(state.isListening.value, onVoiceSearch)
        }
        // indexOf gives -1 when the selected filter is not in the list, and coerceAtLeast turns
        // that into 0. For example, with filters [A, B] and C selected, the menu marks A.
        // getOrNull drops any index outside the list, so such an index sends no event.
        FiltersDropDown(
            Modifier.padding(horizontal = 16.dp),
            state.searchFilters,
            state.searchFilters.indexOf(state.selectedFilter.value).coerceAtLeast(0)
        ) { index -> state.searchFilters.getOrNull(index)?.let { onSearchUserAction(FilterSelectedEvent(it)) } }
        // A picked suggestion is sent as TextChangeAction, not as the OnTextChange that typing
        // sends.
        SearchKeywordSuggestions(
            query = query,
            autocompleteResults = state.autoCompleteResults,
            isTextFieldEmpty = { state.textFieldResult.value.isEmpty() },
            onSelectSuggestion = { onSearchUserAction(TextChangeAction(it)) }
        )
        SearchResultsInfoText(Modifier.padding(16.dp)) { state.getInfoTextValue(query) }
        // If results is null or holds null, the grid is left out.
        val flow = results?.collectAsState()?.value
        if (flow != null) {
            // A new inner flow gives a new set of paged items, which replaces the old results.
            val items = flow.collectAsLazyPagingItems()
            LazyVerticalGrid(columns = GridCells.Adaptive(140.dp), modifier = Modifier.fillMaxSize()) {
                // Reading items[index] makes the pager load more near the end. An item not loaded
                // yet is null, shown as empty text that cannot be tapped.
                items(items.itemCount) { index ->
                    val item = items[index]
                    Text(
                        text = item?.name.orEmpty(),
                        color = colorResource(R.color.textColorPrimary),
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable(enabled = item != null) { item?.let(onItemClick) }
                    )
                }
            }
        }
    }
}
