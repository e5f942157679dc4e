package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.OptionUiStyle
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import com.lorlerex.profile.presentation.EditProfileUiState
import cy.com.cyta.cytavisiongo.R
import reflect.resolveAvatarResource

/** The state the edit-profile composables show: the view model's edit-profile state. */
typealias ProfileState = EditProfileUiState

/** Which edit-profile layout EditProfilesMobileScreen shows. */
enum class EditProfilesUI { OLD, REDESIGNED }

/** The edit-profile menu: one row a option; a tap goes to [onOptionClick]. */
@Composable
fun EditProfileScreen(options: List<OptionItem>, onOptionClick: (OptionItem) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(options) { option ->
            EditProfilesOptionItem(
                item = option,
                background = colorResource(R.color.colorSecondaryVariant),
                onClick = { onOptionClick(option) }
            )
        }
    }
}

/** The redesigned menu over the view model's state; options are reported by name. */
@Composable
fun EditProfileScreen(state: MutableState<ProfileState>, onOptionClicked: (String) -> Unit) {
    EditProfileScreen(state.value.optionsList) { onOptionClicked(it.name) }
}

/**
 * The rows of the edit-profile list: the edited profile's header (when [showHeader]), then its
 * options. A tap on the header goes to [onItemClicked], on an option to [onOptionClicked] with the
 * option's name.
 */
fun LazyListScope.profileButtons(
    modifier: Modifier,
    showFooter: Boolean,
    showHeader: Boolean,
    state: MutableState<ProfileState>,
    mode: EditProfileMode,
    maxWidthFraction: Float,
    onItemClicked: (ProfileItemUI?) -> Unit,
    onOptionClicked: (String) -> Unit,
    onSwitchProfileClicked: () -> Unit,
) {
    if (showHeader) {
        item {
            Column(modifier.clickableWithRipple(enabled = true, onClick = { onItemClicked(state.value.selectedProfile.value) })) {
                UserInfoItem(state.value.selectedProfile.value, mode, onSwitchProfileClicked)
            }
        }
    }
    items(state.value.optionsList) { option ->
        Column(Modifier.fillMaxWidth(maxWidthFraction)) {
            EditProfilesOptionItem(
                item = option,
                background = colorResource(R.color.colorSecondaryVariant),
                onClick = { onOptionClicked(option.name) }
            )
        }
    }
    if (showFooter) {
        item { Spacer(Modifier.height(32.dp)) }
    }
}

/**
 * A profile's avatar (as wide as [maxWidthFraction] of the parent) over its name; a tap on the
 * avatar goes to [onSwitchProfileClicked].
 */
@Composable
fun profileHeader(
    modifier: Modifier,
    profile: ProfileItemUI,
    maxWidthFraction: Float,
    onSwitchProfileClicked: () -> Unit = {},
    avatarSpacing: Dp = 8.dp,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(avatarSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(profile.avatar.resolveAvatarResource()),
            contentDescription = profile.name,
            modifier = Modifier
                .fillMaxWidth(maxWidthFraction)
                .aspectRatio(1f)
                .clip(CircleShape)
                .clickableWithRipple(enabled = true, onClick = { onSwitchProfileClicked() })
        )
        Text(
            text = profile.name.orEmpty(),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            fontFamily = mediumFontFamily,
            modifier = Modifier.padding(bottom = 4.dp)
        )
    }
}

/**
 * The options of the new edit-profile list, one block a style in [groups]' order; the tapped row
 * is marked in [selectedItemIndex] (its OptionItem ordinal) and goes to [onOptionClicked].
 */
fun LazyListScope.OptionsListContent(
    groups: Map<OptionUiStyle, List<OptionItem>>,
    uiState: MutableState<EditProfileUiState>,
    onOptionClicked: (OptionItem) -> Unit,
    selectedItemIndex: MutableIntState,
) {
    groups.values.forEach { options ->
        items(options) { option ->
            EditProfilesOptionItem(
                item = option,
                background = colorResource(
                    if (selectedItemIndex.intValue == option.ordinal) R.color.colorSecondary else R.color.colorSecondaryVariant
                ),
                onClick = {
                    selectedItemIndex.intValue = option.ordinal
                    onOptionClicked(option)
                }
            )
        }
        item { Spacer(Modifier.height(16.dp)) }
    }
}
