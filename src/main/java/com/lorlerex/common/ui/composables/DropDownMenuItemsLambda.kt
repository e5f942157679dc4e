/*
 * Content lambda that draws either one DropdownMenuItem for each entry of a season list or a
 * single ProfileMultipleChoiceItem, depending on variant. The two constructors fill the same
 * fields with different meanings. In the season case, items is the season list, target the
 * Playable and state the expanded flag. In the profile case, items is the options map, target the
 * selected-index state and state the edit-profile state. Each branch can be skipped, is wrapped in
 * trace events while tracing runs, and caches its callbacks in replace groups keyed on what they
 * capture. SeasonsDropDownBoxLambda builds variant 0 as its menu content.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource

import callbacks.StateActionLambda
import com.lorlerex.common.data.models.OptionUiStyle
import com.lorlerex.common.data.models.Playable
import com.lorlerex.profile.presentation.EditProfileState
import com.lorlerex.profile.presentation.composables.mobile.ProfileMultipleChoiceItem

import cy.com.cyta.cytavisiongo.R

// Variants 0..2 build the items of the season drop-downs, variant 3 the multiple choice item of the profile editor.
class DropDownMenuItemsLambda : Function3<Any, Composer, Int, Unit> {
    /**
     * Picks the branch in invoke: 0, 1 and 2 draw season items, and any other value draws the
     * profile item. The casts in each branch only hold if variant matches the constructor that set
     * the fields.
     */
    @JvmField val variant: Int
    /**
     * For the season variants only the list's size is used, giving one menu item per element whose
     * index is passed on. For the profile variant, the options list is read from this map under
     * MULTIPLE_CHOICE.
     */
    @JvmField val items: Any
    /**
     * Handed to ToggleClickAction by the season branches and to StateActionLambda by the profile
     * branch, and used as a key for both cached callbacks.
     */
    @JvmField val onSelect: (Int) -> Unit
    /**
     * Holds a Playable or null in the season variants and the selected-index MutableIntState in
     * the profile variant; the field named state likewise holds the expanded flag or the
     * EditProfileState state.
     */
    @JvmField val target: Any?
    @JvmField val state: MutableState<*>

    /**
     * Season constructor. The caller chooses variant 0, 1 or 2, and the same number is later
     * passed to SeasonMenuItemText and ToggleClickAction.
     */
    constructor(
        variant: Int,
        onSelect: (Int) -> Unit,
        expanded: MutableState<Boolean>,
        playable: Playable?,
        seasons: List<Int>
    ) {
        this.variant = variant
        this.items = seasons
        this.onSelect = onSelect
        this.target = playable
        this.state = expanded
    }

    /**
     * Profile constructor, which always sets variant 3, so invoke goes to its else branch.
     */
    constructor(
        state: MutableState<EditProfileState>,
        options: LinkedHashMap<OptionUiStyle, List<Any?>>,
        selectedIndex: MutableIntState,
        onSelect: (Int) -> Unit
    ) {
        this.variant = 3
        this.state = state
        this.items = options
        this.target = selectedIndex
        this.onSelect = onSelect
    }

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips only when the masked flags equal 16 and the composer can skip. For
                // example, changed = 16 gives 16 and 17 = 16, so the body is skipped, while
                // changed = 17 gives 17 and the items are drawn again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // The start and end calls are each guarded by isTraceInProgress, so no
                        // trace event is written when tracing is off.
                        traceEventStart(
                            -1468120481,
                            changed,
                            -1,
                            "com.lorlerex.common.ui.composables.SeasonsDropDown.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:105)"
                        )
                    }

                    (items as List<*>).forEachIndexed { index, _ ->
                        val colors = MenuDefaults.itemColors(textColor = colorResource(id = R.color.textColorPrimary))
                        // Read once per item, inside the loop, together with the colours resolved
                        // from the primary text colour resource.
                        val itemContentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                        // The text slot is a remembered composable lambda built from the Playable,
                        // this index and variant 0.
                        val text = rememberComposableLambda(
                            -1338129977, true, SeasonMenuItemText(target as Playable?, index, 0)
                        )
                        // Each item's cached click callback sits in its own replace group, so
                        // every loop pass has its own remembered slot.
                        composer.startReplaceGroup(813035155)
                        // Uses or rather than || so both changed calls always run; each call
                        // records its value in the slot table, and skipping one would put later
                        // slots out of line.
                        val invalid = composer.changed(onSelect) or composer.changed(index)
                        var rememberedOnClick = composer.rememberedValue()
                        // Composer.Empty marks the first composition, when nothing has been stored
                        // yet.
                        if (invalid || rememberedOnClick == Composer.Empty) {
                            // Rebuilt only on first composition or when onSelect or the index
                            // changes; it receives the index, variant 0, onSelect and the expanded
                            // state.
                            rememberedOnClick = ToggleClickAction(index, 0, onSelect, state)
                            composer.updateRememberedValue(rememberedOnClick)
                        }
                        val onClick = rememberedOnClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            text = text as @Composable () -> Unit,
                            onClick = onClick,
                            colors = colors,
                            contentPadding = itemContentPadding
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Same loop as variant 0, with its own trace key and group keys, and with variant
            // number 1 passed to the text and click objects.
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2051775397,
                            changed,
                            -1,
                            "com.lorlerex.common.ui.composables.SeasonsDropDownAntenna.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:283)"
                        )
                    }

                    (items as List<*>).forEachIndexed { index, _ ->
                        val colors = MenuDefaults.itemColors(textColor = colorResource(id = R.color.textColorPrimary))
                        val itemContentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                        val text = rememberComposableLambda(
                            -547372045, true, SeasonMenuItemText(target as Playable?, index, 1)
                        )
                        composer.startReplaceGroup(1074470547)
                        val invalid = composer.changed(onSelect) or composer.changed(index)
                        var rememberedOnClick = composer.rememberedValue()
                        if (invalid || rememberedOnClick == Composer.Empty) {
                            rememberedOnClick = ToggleClickAction(index, 1, onSelect, state)
                            composer.updateRememberedValue(rememberedOnClick)
                        }
                        val onClick = rememberedOnClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            text = text as @Composable () -> Unit,
                            onClick = onClick,
                            colors = colors,
                            contentPadding = itemContentPadding
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Same loop again, with variant number 2 and its own keys.
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1506780492,
                            changed,
                            -1,
                            "com.lorlerex.common.ui.composables.SeasonsDropDownErt.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:182)"
                        )
                    }

                    (items as List<*>).forEachIndexed { index, _ ->
                        val colors = MenuDefaults.itemColors(textColor = colorResource(id = R.color.textColorPrimary))
                        val itemContentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                        val text = rememberComposableLambda(
                            -6615836, true, SeasonMenuItemText(target as Playable?, index, 2)
                        )
                        composer.startReplaceGroup(-2072411604)
                        val invalid = composer.changed(onSelect) or composer.changed(index)
                        var rememberedOnClick = composer.rememberedValue()
                        if (invalid || rememberedOnClick == Composer.Empty) {
                            rememberedOnClick = ToggleClickAction(index, 2, onSelect, state)
                            composer.updateRememberedValue(rememberedOnClick)
                        }
                        val onClick = rememberedOnClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            text = text as @Composable () -> Unit,
                            onClick = onClick,
                            colors = colors,
                            contentPadding = itemContentPadding
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Same skip test as the season branches, applied to the profile item.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1220865773,
                            changed,
                            -1,
                            "com.lorlerex.profile.presentation.composables.EditProfileContentNew.<anonymous>.<anonymous>.<anonymous> (EditProfileNew.kt:104)"
                        )
                    }

                    val state = this.state
                    // Both values are read from the current EditProfileState on each run of the
                    // body.
                    val profileItem = (state.value as EditProfileState).profileItem.value
                    val selectedOption = (state.value as EditProfileState).selectedOption.value
                    // If the map has no MULTIPLE_CHOICE entry the lookup returns null, and the
                    // item gets an empty option list.
                    val options = (items as LinkedHashMap<*, *>)[OptionUiStyle.MULTIPLE_CHOICE] as List<*>?
                    val optionList = options ?: emptyList<Any?>()
                    val selectedIndex = target as MutableIntState
                    // The index is read here and passed to the item as a plain Int.
                    val selectedIndexValue = selectedIndex.intValue
                    composer.startReplaceGroup(2045637493)
                    var rememberedOnIndexChange = composer.rememberedValue()
                    // Remembered with no keys, so it is built once and keeps the selectedIndex
                    // state from that first composition.
                    if (rememberedOnIndexChange == Composer.Empty) {
                        rememberedOnIndexChange = IntStateLambda(selectedIndex, 1)
                        composer.updateRememberedValue(rememberedOnIndexChange)
                    }
                    val onIndexChange = rememberedOnIndexChange as (Int) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2045639991)
                    // Uses or so both keys are recorded; the option callback is rebuilt when the
                    // state object or onSelect changes.
                    val invalid = composer.changed(state) or composer.changed(onSelect)
                    var rememberedOnOptionSelect = composer.rememberedValue()
                    if (invalid || rememberedOnOptionSelect == Composer.Empty) {
                        // Wraps the edit-profile state and onSelect, with 1 as its last argument.
                        rememberedOnOptionSelect = StateActionLambda(state, onSelect, 1)
                        composer.updateRememberedValue(rememberedOnOptionSelect)
                    }
                    // Cast to a three-argument function to match the parameter of
                    // ProfileMultipleChoiceItem.
                    val onOptionSelect = rememberedOnOptionSelect as Function3<Any?, Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    ProfileMultipleChoiceItem(
                        profileItem,
                        selectedOption,
                        selectedIndexValue,
                        optionList,
                        onIndexChange,
                        onOptionSelect
                    )

                    // Closes the trace event opened above, so the profile branch is traced the
                    // same way as the season branches.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
