/*
 * Packs three captured values and a selector into one zero-argument function, so many call sites
 * can share one class. Each call to invoke casts the three values to the types that the chosen
 * kind expects and runs that body once. Kinds 8, 9, 10, 12, 14 and the fallback all follow one
 * pattern: read the owner's videoRepository, set that repository's queuedItems to the playable's
 * adSlots, then run the callback. No state is kept beyond the captured values, and nothing is
 * checked until invoke runs.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.media3.exoplayer.ExoPlayer
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.dynamicadata.view.DynamicDataViewModel
import com.lorlerex.home.view.HomeView
import com.lorlerex.ondemand.view.OnDemandViewModel
import com.lorlerex.search.presentation.SearchViewModel
import com.lorlerex.torbevia.MainViewModel
import com.lorlerex.tvguide.TvGuideComposableFragment
import com.lorlerex.tvguide.TvGuideViewModel
import app.crash.GlobalState

// Shared no-argument function; [kind] selects which body runs on the captured values.
class SwitchingAction(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?
) : () -> Any? {
    /**
     * A value of the wrong type fails with ClassCastException only when its branch runs. The casts
     * to function types check only how many arguments the function takes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 to 4 pass the three values unchanged to a helper and return its result. Every
        // other kind returns Unit.
        0 -> LazyListItemProviderKt.b(
            first as State<*>,
            second as LazyListState,
            third as LazyItemScopeImpl
        )
        1 -> LazyLayoutPagerKt.c(
            first as State<*>,
            second as State<*>,
            third as () -> Any?
        )
        2 -> BringIntoViewResponderNode.a(
            first as BringIntoViewResponderNode,
            second as LayoutCoordinates,
            third as () -> Any?
        )
        3 -> OperationKt.a(
            first as Anchor,
            second as SlotWriter,
            third as OperationErrorContext
        )
        4 -> DropUnlessLifecycleKt.a(
            first as LifecycleOwner,
            second as Lifecycle.State,
            third as () -> Any?
        )
        // toLong truncates the float toward zero, so a state of 1234.9 seeks to 1234 ms. The
        // callback receives false only after the seek has been issued.
        5 -> {
            (first as ExoPlayer).seekTo((second as MutableFloatState).floatValue.toLong())
            (third as (Boolean) -> Any?).invoke(false)
            Unit
        }
        6 -> {
            (first as (String, String) -> Any?)(
                second as String,
                third as String
            )
            Unit
        }
        7 -> {
            // The callback sees a one-element list before the playable leaves the list. remove
            // drops only the first equal element and does nothing if there is none.
            val playable = second as Playable
            (first as (List<Playable>) -> Any?).invoke(listOf(playable))
            (third as MutableList<Playable>).remove(playable)
            Unit
        }
        8 -> {
            // The repository must be a PlaybackController, or the cast throws before anything
            // changes. The callback runs only after queuedItems has been replaced.
            val repository = (first as DynamicDataViewModel).videoRepository
            val adSlots = (second as Playable).adSlots
            (repository as PlaybackController).queuedItems = adSlots
            (third as () -> Any?).invoke()
            Unit
        }
        9 -> {
            val repository = (first as HomeView).videoRepository
            val adSlots = (second as Playable).adSlots
            (repository as PlaybackController).queuedItems = adSlots
            (third as () -> Any?).invoke()
            Unit
        }
        10 -> {
            val repository = (first as OnDemandViewModel).videoRepository
            val adSlots = (second as Playable).adSlots
            (repository as PlaybackController).queuedItems = adSlots
            (third as () -> Any?).invoke()
            Unit
        }
        // The first callback runs before either flag is cleared, so it still sees both flags as
        // they were.
        11 -> {
            (first as () -> Any?).invoke()
            (second as (Boolean) -> Any?).invoke(false)
            (third as (Boolean) -> Any?).invoke(false)
            Unit
        }
        12 -> {
            val repository = (first as SearchViewModel).videoRepository
            val adSlots = (second as Playable).adSlots
            (repository as PlaybackController).queuedItems = adSlots
            (third as () -> Any?).invoke()
            Unit
        }
        // The first state is cleared before completeness is computed. An empty input list counts
        // as complete, because all returns true.
        13 -> {
            (first as MutableState<Any?>).value = null
            // Complete only when every input has reached its maximum length.
            (second as MutableState<Boolean>).value =
                (third as List<DialogInputItem>).all { it.text.value.length == it.maxLength }
            Unit
        }
        14 -> {
            val repository = (first as MainViewModel).videoRepository
            val adSlots = (second as Playable).adSlots
            (repository as PlaybackController).queuedItems = adSlots
            (third as () -> Any?).invoke()
            Unit
        }
        15 -> {
            // For an item with maxLength 4, the text "123" sets the flag to false and "1234" sets
            // it to true.
            val item = second as DialogInputItem
            (first as MutableState<Boolean>).value = item.text.value.length == item.maxLength
            val fragment = third as TvGuideComposableFragment
            // The selection is touched only when one is set. If appState holds null, the safe call
            // leaves it null and the selection is not copied into it.
            if (fragment.tvGuideViewModel.uiState.value.selection.value != null) {
                fragment.tvGuideViewModel.uiState.value.selection.value = null
                val appState = GlobalState.appState
                appState.value = appState.value?.copy(
                    selection = fragment.tvGuideViewModel.uiState.value.selection
                )
            }
            Unit
        }
        16 -> {
            // The text is read when invoke runs, not when the action is built, so the latest value
            // is passed on.
            val text = (third as MutableState<String?>).value
            (first as TvGuideComposableFragment).openPlayable(second as Playable, text)
            Unit
        }
        else -> {
            // This branch handles kind 17 and every other kind not listed above.
            val repository = (first as TvGuideViewModel).videoRepository
            val adSlots = (second as Playable).adSlots
            (repository as PlaybackController).queuedItems = adSlots
            (third as () -> Any?).invoke()
            Unit
        }
    }
}
