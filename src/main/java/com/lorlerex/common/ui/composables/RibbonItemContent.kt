/*
 * Renders one lazy list item from untyped fields: items holds the list, and invoke casts context,
 * callback and dependency to whatever the chosen kind needs. The two secondary constructors fix
 * those roles for kinds 4 and 2, while other kinds come only through the primary constructor. Each
 * branch indexes items, casts the entry, wraps callbacks in remembered handlers so they keep their
 * identity across recompositions, and passes everything to one row composable. State objects held
 * in the fields belong to the caller, and the branches read or write them during composition.
 */
package com.lorlerex.common.ui.composables

import actions.HeaderItemActionHandler
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.exoplayer.ExoPlayerHolder
import com.lorlerex.player.view.composables.mobile.SelectOptionAction
import com.lorlerex.player.view.composables.mobile.OptionItem as optionItem
import com.lorlerex.profile.presentation.EditProfileUiState
import com.lorlerex.profile.presentation.composables.NoOpBooleanCallback
import com.lorlerex.profile.presentation.composables.ProfileStateSetter
import com.lorlerex.profile.presentation.composables.mobile.HandleTextFields
import com.lorlerex.torbevia.reminders.ui.composables.ReminderSelectionHandler
import com.lorlerex.torbevia.reminders.ui.composables.RemindersItem
import com.lorlerex.tvguide.ui.TvGuideCard
import cy.com.cyta.cytavisiongo.R
import handlers.HeaderItemClickHandler
import app.player.option.PlayerOption
import app.rows.RowConfig

// Content of one lazy list item; [kind] selects which list it renders.
class RibbonItemContent(val items: List<Any?>, val context: Any?, val callback: Any?, val dependency: Any?, val kind: Int) {

    /**
     * Callback holds the item click and context the options click, which kind 4 uses as the
     * long-press handler.
     */
    constructor(items: SnapshotStateList<Playable?>, onItemOptionsClicked: (Playable) -> Unit, onPlayableItemClicked: (Playable) -> Unit, onLoadMore: MutableState<Boolean>) : this(items, onItemOptionsClicked, onPlayableItemClicked, onLoadMore, 4)

    /**
     * Puts the profile state in context, the state-change callback in callback and the editable
     * index in dependency, then selects kind 2.
     */
    constructor(items: List<OptionItem>, profileUiState: MutableState<EditProfileUiState>, editableIndex: MutableIntState, onStateChange: (String) -> Unit) : this(items, profileUiState, onStateChange, editableIndex, 2)

    /**
     * The casts check only the raw class, so a function or MutableState with the wrong type
     * arguments fails only when it is invoked or read, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Kinds 0 to 3 each expect one entry type; any other value, including 4, falls to the else
        // branch.
        when (kind) {
            0 -> {
                val hi = items[index] as HeaderItem
                // The elvis operator is lazy, so context is cast to Context only when the header
                // has no config of its own.
                val headerConfig = hi.config ?: RowConfig(context as Context, hi.type)
                // animateItem is an extension on LazyItemScope, which is why the modifier is built
                // inside with(scope).
                val modifier = with(scope) { Modifier.testTag("ribbonsArea").animateItem() }
                    .padding(vertical = 8.dp)
                val content = hi.content
                val title = hi.headerTitle
                // The row can scroll only when the header has an action item.
                val canScroll = hi.actionItem != null
                val onActionItemClicked = callback as (HeaderItem) -> Unit
                // Keyed on the header and the callback, so a new handler is built only when either
                // of them changes.
                val onShowMoreClicked = remember(hi, onActionItemClicked) {
                    HeaderItemClickHandler(hi, onActionItemClicked, 4)
                }
                val onItemClicked = dependency as (HeaderItem, Playable, Int) -> Unit
                val onHeaderItemClicked = remember(onItemClicked, hi) {
                    HeaderItemActionHandler(onItemClicked, hi, 1)
                }
                ExploreRow(headerConfig, modifier, content, title, canScroll, onShowMoreClicked, onHeaderItemClicked)
            }

            1 -> {
                val option = items[index] as ExoPlayerHolder
                // Falls back to the player_off string when the holder has no label.
                val deviceName = option.getLabel(context as Context) ?: stringResource(R.string.player_off)
                val indexState = callback as PlayerOption
                // Only the row whose position equals selectedIndex is marked; with selectedIndex
                // 2, index 2 is selected and every other row is not.
                val isSelected = index == indexState.selectedIndex.value
                val onOptionSelected = dependency as (Int, ExoPlayerHolder) -> Unit
                val onOptionClickAction = remember(indexState, index, onOptionSelected, option) {
                    SelectOptionAction(indexState, index, onOptionSelected, option)
                }

                optionItem(deviceName, isSelected) { onOptionClickAction.invoke() }
            }

            2 -> {
                val options = items[index] as OptionItem
                val profileUiState = context as MutableState<EditProfileUiState>
                // Reading .value during composition makes this item recompose whenever the profile
                // state is replaced.
                val profileItem = profileUiState.value.selectedProfile.value
                val editableIndexState = dependency as MutableIntState
                // The int is read here so that a change to the shared editable index recomposes
                // this item.
                val editableIndex = editableIndexState.intValue
                val defaultErrorMsg = stringResource(R.string.gen_error)
                val modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth().height(60.dp)
                // A keyless remember keeps the same no-op lambda instance across recompositions.
                val enableClear = remember {
                    { _: Unit -> }
                }
                // Both setters wrap the same state and differ only in their integer argument; they
                // are rebuilt only when profileUiState changes.
                val onValueChangeProfileName = remember(profileUiState) {
                    ProfileStateSetter(profileUiState, 0)
                }
                val onProviderIdChange = remember(profileUiState) {
                    ProfileStateSetter(profileUiState, 1)
                }
                val onDeviceIdClicked = remember(profileUiState) {
                    { old: Any, new: String, confirm: String -> updatePasswordFields(profileUiState, old.toString(), new, confirm) }
                }
                // Writes the chosen index into the shared state, which recomposes every item that
                // reads it.
                val onDeviceIdReset = remember {
                    { editable: Int -> editableIndexState.intValue = editable }
                }
                // An option click hands the option's text to the state-change callback.
                val ctx = LocalContext.current
                // The resource id is resolved with the composition's LocalContext, because in kind
                // 2 the context field holds the profile state.
                HandleTextFields(modifier, options, profileItem, editableIndex, defaultErrorMsg, enableClear, { res: Int -> (callback as (String) -> Unit)(ctx.getString(res)) }, onValueChangeProfileName, onProviderIdChange, onDeviceIdClicked, onDeviceIdReset)
            }

            3 -> {
                // Offsets the position so numbering starts at 1; index 0 is shown as 1.
                val startD = 1
                val reminderItem = items[index] as ReminderItem
                val selectedIndexState = callback as MutableIntState
                val selectedIndex = selectedIndexState.intValue
                // This local list from dependency shadows the items field inside this branch.
                val items = dependency as SnapshotStateList<ReminderItem?>
                val isConfirmDeleteVisible = context as MutableState<Boolean>
                // Keyed on the list and the reminder; the selected-index and confirm-delete states
                // are captured when the handler is built.
                val onItemFocused = remember(items, reminderItem) {
                    ReminderSelectionHandler(items, reminderItem, selectedIndexState, isConfirmDeleteVisible)
                }
                RemindersItem(reminderItem, index + startD, isConfirmDeleteVisible, selectedIndex, onItemFocused as (Boolean) -> Unit)
            }

            else -> {
                // A null entry draws nothing and instead sets the MutableState<Boolean> in
                // dependency to true, which is the onLoadMore flag when the first secondary
                // constructor is used.
                if (items[index] != null) {
                    val item = items[index] as Playable
                    val canScroll = false
                    val onItemDetailsClicked = callback as (Playable) -> Unit
                    val onLongPress = context as (Playable) -> Unit

                    // Both lambdas skip a null playable, so the callbacks only ever receive
                    // non-null items.
                    TvGuideCard(Modifier, item, canScroll, { it?.let(onItemDetailsClicked) }, { it?.let(onLongPress) })
                } else {
                    (dependency as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
