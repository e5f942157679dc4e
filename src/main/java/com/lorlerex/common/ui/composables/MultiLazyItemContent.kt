package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.ui.composables.carousel.CarouselScreen
import com.lorlerex.profile.presentation.EditProfileUiState
import com.lorlerex.profile.presentation.composables.UserInfoItem
import com.lorlerex.tvguide.ui.NotAvailableProgramsForDate

/**
 * The fields are untyped, and each branch casts them differently. A combination that does not
 * match useNavigation throws ClassCastException during composition.
 */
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
                // The nullable cast lets a null selectedProfile pass a null list.
                val headerItem = selectedProfile as HeaderItem?
                val list = headerItem?.content
                val onItemClick = editModeState as Function3<*, *, *, *>
                // The wrapper is rebuilt only when the click handler changes.
                val callback = remember(onItemClick) { K.b_2(onItemClick, 6) }
                CarouselScreen(list, callback, editModeCallback as @Composable () -> Unit)
            }
            1 -> {
                val state = (selectedProfile as MutableState<*>).value as EditProfileUiState
                UserInfoItem(
                    state.profile.value,
                    editModeState as EditProfileMode,
                    editModeCallback as () -> Unit
                )
            }
            else -> {
                // The message needs both the flag set and a non-empty paging list.
                if ((selectedProfile as MutableState<*>).value as Boolean
                    && (editModeState as LazyPagingItems<*>).itemCount != 0
                ) {
                    NotAvailableProgramsForDate((editModeCallback as MutableIntState).value)
                }
            }
        }
    }
}
