/*
 * Renders one of three lazy-list item bodies, chosen by useNavigation, by casting the three
 * untyped captured values to the types that branch expects; a value of another type makes the cast
 * throw. With 0 it shows a carousel of a header's content and passes item clicks and recognised
 * button labels to handlers. With 1 it shows UserInfoItem built from edit-profile state. With any
 * other value it may show NotAvailableProgramsForDate.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.platform.LocalContext
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.mobile.brightcove.CarouselButton
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.ui.composables.carousel.CarouselScreen
import com.lorlerex.profile.presentation.EditProfileUiState
import com.lorlerex.profile.presentation.composables.UserInfoItem
import com.lorlerex.tvguide.ui.NotAvailableProgramsForDate

class MultiLazyItemContent(
    val selectedProfile: Any?,
    val editModeState: Any?,
    val useNavigation: Int,
    val editModeCallback: Any?,
) {

    // useNavigation selects which item content is rendered from the captured values.
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (useNavigation) {
            0 -> {
                val headerItem = selectedProfile as HeaderItem?
                val list = headerItem?.content
                // A null header gives a null list, and the index then falls back to 0. With list
                // [a, b, c], clicking b calls the handler with (header, b, 1).
                val onItemClick = editModeState as Function3<*, *, *, *>
                // The wrapper is rebuilt only when the click handler, header or list changes.
                val callback = remember(onItemClick, headerItem, list) { { p: Playable -> (onItemClick as (Any?, Any?, Any?) -> Any?)(headerItem, p, list?.indexOf(p) ?: 0); Unit } }
                // A button reports its label: play and my list are the carousel buttons the
                // handler (editModeCallback) acts on; other labels are passed on as no button.
                val context = LocalContext.current
                CarouselScreen(list, callback) { p, label ->
                    val button = when (label) {
                        // Labels are compared with strings resolved from the current context, so a
                        // label matches only if it equals the displayed text for the current
                        // locale.
                        context.getString(R.string.gen_play) -> CarouselButton.PLAY
                        context.getString(R.string.gen_my_list) -> CarouselButton.MY_LIST
                        else -> null
                    }
                    button?.let { (editModeCallback as (Any?, Any?) -> Any?)(it, p) }
                }
            }
            1 -> {
                // Reading value during composition makes this item recompose when the state
                // changes.
                val state = (selectedProfile as MutableState<*>).value as EditProfileUiState
                UserInfoItem(
                    state.selectedProfile.value,
                    editModeState as EditProfileMode,
                    editModeCallback as () -> Unit
                )
            }
            else -> {
                // The content appears only when the boolean state is true and the paging items are
                // not empty; a false state or zero items renders nothing.
                if ((selectedProfile as MutableState<*>).value as Boolean
                    && (editModeState as LazyPagingItems<*>).itemCount != 0
                ) {
                    NotAvailableProgramsForDate((editModeCallback as MutableIntState).value)
                }
            }
        }
    }
}
