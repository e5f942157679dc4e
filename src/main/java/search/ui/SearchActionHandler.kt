package search.ui

import androidx.compose.runtime.State
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.details.view.DetailsUiState
import com.lorlerex.search.presentation.FilterSelectedEvent
import com.lorlerex.tvguide.TvGuideUiState

/** Shared handler for filter, genre and item clicks; [kind] selects which one it is. */
class SearchActionHandler(
    val stateHolder: State<Any>,
    val action: (Any) -> Unit,
    val kind: Int
) : (Any) -> Unit {

    /**
     * Parameters are in the opposite order, and kind is fixed to 3 (genre pick).
     */
    constructor(action: (Any) -> Unit, stateHolder: State<Any>) : this(stateHolder, action, 3)

    /**
     * The casts of arg and stateHolder.value must match kind. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            // Kinds 0 and 1 behave the same way: store the filter, then emit FilterSelectedEvent.
            0 -> {
                val filter = arg as FilterItem
                (stateHolder.value as SearchUIState).selectedFilter.value = filter
                action(FilterSelectedEvent(filter))
            }
            1 -> {
                val filter = arg as FilterItem
                (stateHolder.value as SearchUIState).selectedFilter.value = filter
                action(FilterSelectedEvent(filter))
            }
            2 -> {
                val genreName = arg as String
                // Only react when a different genre was picked
                val guideState = stateHolder.value as TvGuideUiState
                if (genreName != guideState.selectedGenreName.value) {
                    guideState.selectedGenreName.value = genreName
                    // Content counts as not loaded again until the new genre's programmes arrive.
                    guideState.isFirstLoad.value = true
                    guideState.genresList.firstOrNull { it.name == genreName }?.id?.let { guideState.onGenreClicked(it) }
                    action(genreName)
                }
            }
            // Unlike kind 2, this calls action before updating state, even when the same genre is
            // picked again.
            3 -> {
                val genre = arg as String
                action(genre)
                // A genre is chosen, so the genre screen closes.
                (stateHolder.value as TvGuideUiState).isGenreScreenVisible.value = false
            }
            else -> {
                val item = arg as Playable
                (stateHolder.value as DetailsUiState).isItemSelected.value = true
                action(item)
            }
        }
    }
}
