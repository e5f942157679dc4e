/*
 * Renders the body of one category tab inside an AnimatedContent transition, choosing mobile or
 * tablet composables by a flag fixed at construction. The two public constructors differ only in
 * parameter order and in whether uiState must be a MutableState; the first sets the flag to
 * mobile, the second to tablet. invoke receives the tab id, not its position: id 0 draws episodes
 * only for a non-empty list of a SERIES playable, ids 1 and 2 draw recommendations, and any other
 * id draws nothing. Picking a recommendation writes 0 into the shared selectedTabIndex, moving the
 * tab row back to its first position.
 */
package app.details.tabs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.Dp

import app.adapters.PlayableActionFunction
import app.composables.EpisodesTabletContent
import app.composables.RecommendationsRowTabletContent

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.details.view.DetailsUiState
import search.ui.SearchActionHandler

// Content shown for the selected category tab; the tablet constructor switches to the tablet layouts.
class CategoryTabsAnimatedContent private constructor(
    private val isTablet: Boolean,
    val items: List<Playable>?,
    val playableState: MutableState<Playable>,
    val uiState: State<DetailsUiState>,
    val itemHeight: Dp,
    val showHeader: Boolean,
    val onItemSelected: ((Playable) -> Unit)?,
    val onSuggestedItemSelected: (Playable) -> Unit,
    val aspectRatio: Float,
    val selectedTabIndex: MutableIntState,
) {
    /**
     * Mobile constructor; a positional call resolves here when uiState comes before itemHeight and
     * itemHeight before showHeader, since the tablet overload places these arguments in the
     * opposite order.
     */
    constructor(
        items: List<Playable>?,
        playableState: MutableState<Playable>,
        uiState: State<DetailsUiState>,
        itemHeight: Dp,
        showHeader: Boolean,
        onItemSelected: ((Playable) -> Unit)?,
        onSuggestedItemSelected: (Playable) -> Unit,
        aspectRatio: Float,
        selectedTabIndex: MutableIntState,
    ) : this(
        false,
        items,
        playableState,
        uiState,
        itemHeight,
        showHeader,
        onItemSelected,
        onSuggestedItemSelected,
        aspectRatio,
        selectedTabIndex
    )

    /**
     * Tablet constructor; it accepts only a MutableState for uiState, which the cast in the tablet
     * branch of invoke depends on.
     */
    constructor(
        items: List<Playable>?,
        playableState: MutableState<Playable>,
        showHeader: Boolean,
        itemHeight: Dp,
        uiState: MutableState<DetailsUiState>,
        onItemSelected: ((Playable) -> Unit)?,
        aspectRatio: Float,
        onSuggestedItemSelected: (Playable) -> Unit,
        selectedTabIndex: MutableIntState,
    ) : this(
        true,
        items,
        playableState,
        uiState,
        itemHeight,
        showHeader,
        onItemSelected,
        onSuggestedItemSelected,
        aspectRatio,
        selectedTabIndex
    )

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        tab: Int
    ) {
        if (!isTablet) {
            // Tab id 0 shows the episodes; ids 1 and 2 show the recommendations row
            when (tab) {
                0 -> {
                    // A null or empty items list, or any type other than SERIES, leaves tab 0
                    // blank.
                    if (!items.isNullOrEmpty() && playableState.value.type == ItemType.SERIES) {
                        // The flag only selects between two mobile episode composables that take
                        // identical arguments.
                        val isErt = isHuaweiModel()
                        if (isErt) {
                            // Keyed on the callback, so a new onItemSelected replaces the stored
                            // one; if it is null, episode clicks do nothing because of the safe
                            // call.
                            val rememberedOnItemSelected = remember(onItemSelected) { onItemSelected }
                            EpisodesMobileContentErt(
                                playableList = items,
                                uiState = uiState,
                                landscapeHeight = itemHeight,
                                isTablet = showHeader,
                                onEpisodeClick = { rememberedOnItemSelected?.invoke(it) }

                            )
                        } else {
                            val rememberedOnItemSelected = remember(onItemSelected) { onItemSelected }
                            EpisodesMobileContent(
                                playableList = items,
                                uiState = uiState,
                                landscapeHeight = itemHeight,
                                isTablet = showHeader,
                                onEpisodeClick = { rememberedOnItemSelected?.invoke(it) }
                            )
                        }
                    }
                }

                1, 2 -> {
                    // Rebuilt only when uiState or the callback changes; the handler receives an
                    // untyped item and casts it to Playable before forwarding it.
                    val searchActionHandlerM = remember(uiState, onSuggestedItemSelected) {
                        SearchActionHandler(
                            uiState,
                            { onSuggestedItemSelected(it as Playable) },
                            4
                        )
                    }
                    // Clicking the suggestion entry resets the tab row to index 0, which
                    // CategoryTabsMobile maps back to the first tab's id.
                    val searchRecommendationActionM =
                        remember(uiState) { { selectedTabIndex.intValue = 0 } }
                    // A non-null recommendations list is copied into a new state list on each
                    // recomposition; null falls back to a remembered empty list, so the row still
                    // renders.
                    val listRecommendations = playableState.value.recommendations?.toMutableStateList()
                        ?: remember { mutableStateListOf<Playable>() }
                    // itemHeight is passed as a raw dp float for spacing, and showHeader doubles
                    // as the clickable flag.
                    RecommendationsRowMobileContent(
                        recSize = aspectRatio,
                        verticalSpacing = itemHeight.value,
                        onSuggestedClick = searchRecommendationActionM,
                        onSuggestedItemSelected = searchActionHandlerM,
                        playableList = listRecommendations,
                        itemClickable = showHeader
                    )
                }
            }
        } else {
            when (tab) {
                0 -> {
                    if (!items.isNullOrEmpty() && playableState.value.type == ItemType.SERIES) {
                        val onItemSelectedTablet = remember(onItemSelected) { onItemSelected }
                        // Widens playableState to a nullable type and reads the selected season
                        // from uiState; that cast holds because the tablet constructor takes a
                        // MutableState.
                        EpisodesTabletContent(
                            playableState as MutableState<Playable?>,
                            showHeader,
                            itemHeight,
                            (uiState as MutableState<DetailsUiState>).value.selectedSeasonIndex,
                            items,
                            { onItemSelectedTablet?.invoke(it) }
                        )
                    }
                }

                1, 2 -> {
                    val listRecommendations = playableState.value.recommendations?.toMutableStateList()
                        ?: remember { mutableStateListOf<Playable>() }
                    // Unlike the mobile branch, choosing a recommendation here resets the tab
                    // index to 0 itself before forwarding the item cast to Playable.
                    val suggestedItemHandlerTablet = remember(onSuggestedItemSelected) {
                        { item: Any? -> selectedTabIndex.intValue = 0; onSuggestedItemSelected(item as Playable) }
                    }
                    // The suggestion-click action is a remembered no-op on tablet.
                    val searchActionTablet = remember { {} }
                    RecommendationsRowTabletContent(
                        readyAspectRatio = aspectRatio,
                        elemOffset = itemHeight.value,
                        onSuggestedClick = searchActionTablet,
                        onSuggestedItemSelected = suggestedItemHandlerTablet,
                        playableList = listRecommendations,
                        isLocked = showHeader
                    )
                }
            }
        }
    }
}
