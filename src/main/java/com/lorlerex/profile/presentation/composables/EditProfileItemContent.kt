/*
 * Renders one row of a lazy list of profile options. For each index it takes the option and reads
 * the current profile item from uiState and the value of enabledIndex. It passes these, a
 * localized select string and six function-valued arguments to P_2.d. Those functions are cached
 * in the composition: three are rebuilt when a different uiState is passed, and the others are
 * built once or passed straight through.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.details.view.composables.mobile.b_2
import com.lorlerex.profile.R
import com.lorlerex.profile.presentation.composables.mobile.P_2
import com.lorlerex.profile.presentation.t_2

import kotlin.jvm.internal.Lambda

/**
 * uiState and enabledIndex are state holders read inside invoke, so writes to them recompose the
 * visible rows.
 */
class EditProfileItemContent(
    private val items: List<OptionItem>,
    private val uiState: MutableState<t_2>,
    private val enabledIndex: MutableIntState,
    private val onOptionClicked: (optionItem: OptionItem?) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Same change-bit handling as the channel grid cell: scope adds 4 or 2, index adds 32 or
        // 16, and the row is skipped only when dirty masked with 0x93 is 0x92 and the composer is
        // skipping.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // An index outside items throws before any group is opened.
            val optionItem = items[index]
            composer.startReplaceGroup(-1011552873)
            // The cast throws if that nested value is null or not a ProfileItemUI, so uiState must
            // hold one before any row is composed.
            val profileItemUI = uiState.value.a.value as ProfileItemUI
            val enabledItemIndex = enabledIndex.intValue
            val selectString = stringResource(
                R.string.select_profile_on_home_screen,
                composer,
                0
            )
            val itemModifier =
                Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .height(60.dp)

            // Built once per row slot and never replaced, because only the empty marker is
            // checked.
            composer.startReplaceGroup(2045601659)
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = m_2.a
                composer.updateRememberedValue(rememberedValue)
            }
            val checkProfileIcon = rememberedValue as Function1<*, *>
            composer.endReplaceGroup()

            // Passed straight through with no cache, so a new onOptionClicked reaches P_2.d on the
            // next recomposition.
            val linkIcon = onOptionClicked
            composer.startReplaceGroup(2045599205)
            // This function and the next two are cached against uiState and rebuilt only when a
            // different uiState object is passed in; changes to the values inside it do not
            // trigger a rebuild.
            var invalid = composer.changed(uiState)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = n_2(0, uiState)
                composer.updateRememberedValue(rememberedValue)
            }
            val subtitleForEditProfile = rememberedValue as Function1<*, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(2045604863)
            invalid = composer.changed(uiState)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = n_2(1, uiState)
                composer.updateRememberedValue(rememberedValue)
            }
            val titleColor = rememberedValue as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(2045607717)
            invalid = composer.changed(uiState)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = b_2(2, uiState)
                composer.updateRememberedValue(rememberedValue)
            }
            val leaderIcon = rememberedValue as Function3<*, *, *, *>
            composer.endReplaceGroup()
            composer.startReplaceGroup(2045584778)
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                // Built once with the enabledIndex seen on first composition; a later, different
                // enabledIndex object would not replace it.
                rememberedValue = D9.m_2(enabledIndex, 9)
                composer.updateRememberedValue(rememberedValue)
            }
            val checkProfileBg = rememberedValue as Function1<*, *>
            composer.endReplaceGroup()
            // Receives this option, the profile item and enabled index read above, the select
            // string and the six function-valued arguments, in the order shown.
            P_2.d(
                itemModifier,
                optionItem,
                profileItemUI,
                enabledItemIndex,
                selectString,
                checkProfileIcon,
                linkIcon,
                subtitleForEditProfile,
                titleColor,
                leaderIcon,
                checkProfileBg,
                composer,
                0x186006 or (ProfileItemUI.`$stable` shl 6),
                48
            )
            // Closes the group opened after the item lookup, so every path past the skip check
            // opens and closes it exactly once.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
