/*
 * Draws one item for several list-like hosts, picking the content by the integer kind and casting
 * the untyped items, source and click handler to what that kind needs. Kind 0 draws an avatar
 * button whose click writes the avatar into the profile being edited. Kind 1 draws a coloured text
 * chip, kind 2 a genre item, and any other kind a purchases tab chosen by index. The secondary
 * constructor builds the tab form with kind fixed to 3. Callers must pass the expected types,
 * because a mismatch only fails, as a cast error, when the item is drawn.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import avatars.resolveAvatar
import com.lorlerex.common.data.models.ui.GenreItemUI
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.profile.presentation.ProfileUiState
import com.lorlerex.tvguide.ui.GenreItem
import com.lorlerex.tvguide.ui.TextChip
import com.norrifen.subscriptions.presentation.composables.mobile.purchases.PurchasesTabContent
import cy.com.cyta.cytavisiongo.R
import purchases.PurchasesUiState

/**
 * Item content shared by several lazy lists, a lazy grid and an animated tab host;
 * [kind] selects which content is drawn.
 */
class LazyItemContent(
    val items: Any,
    val source: Any,
    val onClick: Function<*>,
    val kind: Int
) {
    /**
     * Note the argument order: tabs become items and the state becomes source, which is what the
     * else branch reads.
     */
    constructor(state: State<*>, tabs: List<*>, onTabAction: Function1<*, *>) : this(tabs, state, onTabAction, 3)

    /**
     * Covers the casts to function types below, whose parameter and return types cannot be checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // scope is never read, and index picks the element in every branch. In the tab form, index
        // is the tab position rather than a list position.
        when (kind) {
            0 -> {
                // Avatar grid cell
                val avType = (items as Array<*>)[index] as String
                val colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.transparent),
                    contentColor = colorResource(R.color.transparent)
                )
                val state = source as State<*>
                val pro = (state.value as ProfileUiState).newProfile.value as ProfileItemUI
                val isSelected = pro.avatar == avType
                val resId = avType.resolveAvatar()
                val onAvatarPicked = onClick as () -> Unit
                AsyncImageButton(
                    {
                        // State is read again inside the click, so the copy starts from the draft
                        // as it is at click time rather than at composition. onAvatarPicked runs
                        // only after the new avatar has been written.
                        val newProfile = (state.value as ProfileUiState).newProfile as MutableState<ProfileItemUI>
                        newProfile.value = newProfile.value.copy(avatar = avType)
                        onAvatarPicked()
                    },
                    null,
                    colors,
                    false,
                    true,
                    resId,
                    null,
                    index
                )
            }
            1 -> {
                // items and source are parallel lists, so the label and colour share an index and
                // both must hold more than index elements.
                val label = (items as SnapshotStateList<*>)[index] as String
                val color = (source as List<*>)[index] as Color
                // The handler receives the position, not the label text.
                val onItemClick = onClick as (Int) -> Unit
                TextChip(
                    Modifier.padding(8.dp).fillMaxWidth(),
                    label,
                    color,
                    Color.Transparent,
                    { onItemClick(index) }
                )
            }
            2 -> {
                val genre = (items as List<*>)[index] as GenreItemUI
                // A null genre name is shown as an empty string. source is passed through as the
                // first GenreItem argument.
                GenreItem(source as String, genre.name ?: "", onClick as (Any?) -> Unit)
            }
            else -> {
                // Purchases tab selected by the animated target index
                val state = source as State<*>
                val tabs = items as List<*>
                // Indices 0 to 2 differ only in which tab name they pass, for example index 1 uses
                // tabs[1].name. All of them read the items and the loading flag from the same
                // PurchasesUiState, and any other index draws nothing.
                when (index) {
                    0 -> PurchasesTabContent(
                        (state.value as PurchasesUiState).items,
                        (state.value as PurchasesUiState).isLoading,
                        (tabs[0] as TabItemUI).name,
                        onClick as (Any?) -> Unit
                    )
                    1 -> PurchasesTabContent(
                        (state.value as PurchasesUiState).items,
                        (state.value as PurchasesUiState).isLoading,
                        (tabs[1] as TabItemUI).name,
                        onClick as (Any?) -> Unit
                    )
                    2 -> PurchasesTabContent(
                        (state.value as PurchasesUiState).items,
                        (state.value as PurchasesUiState).isLoading,
                        (tabs[2] as TabItemUI).name,
                        onClick as (Any?) -> Unit
                    )
                    else -> Unit
                }
            }
        }
    }
}
