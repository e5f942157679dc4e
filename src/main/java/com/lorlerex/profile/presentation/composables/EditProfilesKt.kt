/*
 * Builds the mobile profile-editing screen in Compose, plus the option rows, header and switch
 * rows that profile lists are made of. EditProfilesMobileScreen picks the old or redesigned
 * layout. The old path runs through EditProfilesContent into a LazyColumn filled by
 * profileButtons, while EditProfileOptionItemsList turns a list of OptionItem values into rows.
 * Those rows are switch rows (DefaultProfileOptionItem) or clickable rows (EditProfilesOptionItem
 * with OptionContent). Widths, colours, icons and headers are chosen on every composition from two
 * device checks and the "isTablet" boolean in PrefsHelper preferences. The
 * MutableState<ProfileState> is only passed down to the next composable, not read here.
 */
@file:JvmName("EditProfilesKt")

package com.lorlerex.profile.presentation.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.OptionUiStyle
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.common.ui.extensions.clickableWithRipple
import app.prefs.PrefsHelper
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R

/**
 * Defaults to the old layout. The redesigned branch receives only the state and onOptionClicked,
 * so editProfileMode and onSwitchProfileClicked have no effect when ui is REDESIGNED.
 */
@Composable
fun EditProfilesMobileScreen(
    uiState: MutableState<ProfileState>,
    editProfileMode: EditProfileMode,
    onOptionClicked: (String) -> Unit,
    ui: EditProfilesUI = EditProfilesUI.OLD,
    onSwitchProfileClicked: () -> Unit,
) {
    when (ui) {
        EditProfilesUI.OLD -> EditProfilesScreenOld(uiState, editProfileMode, onOptionClicked, onSwitchProfileClicked)
        EditProfilesUI.REDESIGNED -> EditProfilesScreenRedesigned(uiState, onOptionClicked)
    }
}

/**
 * Draws nothing unless the manufacturer check passes. In GENERAL mode the header is shown for
 * every profile. In any other mode it is shown only for profiles that are not the currently
 * selected one. The header's showSwitch argument is true outside GENERAL mode, which hides the
 * switch-profile label.
 */
@Composable
fun UserInfoItem(
    profile: ProfileItemUI,
    editProfileMode: EditProfileMode,
    onSwitchProfileClicked: () -> Unit
) {
    if (isHuaweiManufacturer()) {
        // collectAsState subscribes to the selected-item flow only inside this branch. When no
        // item is selected the right side is null, so the comparison is false for any non-null
        // profile id.
        val isCurrentProfile =
            profile.id == GlobalState.selectedItemStateFlow.collectAsState().value?.id
        if (editProfileMode == EditProfileMode.GENERAL || !isCurrentProfile) {
            EditProfileHeader(
                profile,
                editProfileMode != EditProfileMode.GENERAL,
                { onSwitchProfileClicked() }
            )
            // The 16.dp gap follows the header and is added only when the header is drawn.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Passes a no-op onItemClicked, so item clicks handled through profileButtons do nothing on this
 * path. showFooter and showHeader take their defaults.
 */
@Composable
fun EditProfilesScreenOld(
    state: MutableState<ProfileState>,
    mode: EditProfileMode,
    onOptionClicked: (String) -> Unit,
    onSwitchProfileClicked: () -> Unit,
) {
    EditProfilesContent(
        state = state,
        mode = mode,
        onOptionClicked = onOptionClicked,
        onItemClicked = {},
        onSwitchProfileClicked = onSwitchProfileClicked
    )
}

/**
 * The default for showHeader comes from the manufacturer check at each call, so callers that omit
 * it get the header only on matching devices.
 */
@Composable
fun EditProfilesContent(
    state: MutableState<ProfileState>,
    mode: EditProfileMode,
    showFooter: Boolean = true,
    showHeader: Boolean = isHuaweiManufacturer(),
    onOptionClicked: ((String) -> Unit),
    onItemClicked: ((ProfileItemUI?) -> Unit),
    onSwitchProfileClicked: () -> Unit,
) {
    // Vertical gradient from the primary colour to its variant. It is applied as the list
    // background only when the manufacturer check passes.
    val headerGradient = Brush.verticalGradient(
        listOf(colorResource(R.color.colorPrimary), colorResource(R.color.colorPrimaryVariant))
    )
    // remember keeps this flag across recompositions. It holds the latest value reported by the
    // blurEffect callback below.
    var isBlurEffectEnabled by remember { mutableStateOf(false) }
    val backgroundModifier =
        if (isHuaweiManufacturer()) Modifier.background(headerGradient) else Modifier

    // The tablet preference is read on every composition. Tablets get 0.6 of the width for items,
    // everything else gets full width, and the result is passed to profileButtons as
    // maxWidthFraction.
    val itemFraction = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.6f else 1f

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .blurEffect(
                onShouldBlurChanged = { isBlurEffectEnabled = it })
            .then(backgroundModifier),
        contentPadding = PaddingValues(bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Called inside the LazyColumn's content lambda, so profileButtons contributes its items
        // to this list scope rather than composing directly.
        profileButtons(
            modifier = Modifier,
            showFooter = showFooter,
            showHeader = showHeader,
            state = state,
            mode = mode,
            maxWidthFraction = itemFraction,
            onItemClicked = onItemClicked,
            onOptionClicked = onOptionClicked,
            onSwitchProfileClicked = onSwitchProfileClicked
        )
    }
}

/**
 * Forwards only the state and option callback. Mode and profile switching are not part of the
 * redesigned entry point.
 */
@Composable
fun EditProfilesScreenRedesigned(state: MutableState<ProfileState>, onOptionClicked: (String) -> Unit) {
    EditProfileScreen(state, onOptionClicked)
}

/**
 * showIcon and showChevron default to the manufacturer check, while useButton defaults to the
 * separate brand check, so the two can disagree. background and foreground are used only through
 * buttonColors, so they affect only the Button path.
 */
@Composable
fun EditProfilesOptionItem(
    item: OptionItem,
    background: Color,
    foreground: Color = colorResource(R.color.textColorPrimary),
    showChevron: Boolean = isHuaweiManufacturer(),
    useButton: Boolean = isHuaweiBrand(),
    onClick: () -> Unit,
    showIcon: Boolean = isHuaweiManufacturer(),
) {
    val buttonColors =
        ButtonDefaults.buttonColors(
            containerColor = background,
            contentColor = foreground
        )
    // Rows take half the width only when both the tablet flag and the brand check are true. For
    // example, a tablet failing the brand check gets 1f, full width.
    val itemFraction = if (PrefsHelper.getPrefs().getBoolean("isTablet", false) && isHuaweiBrand()) 0.5f else 1f
    // The height comes from a dimension resource, and the padding is 4.dp on every side unless the
    // manufacturer check passes.
    val modifier = Modifier
        .fillMaxWidth(itemFraction)
        .height(dimensionResource(id = R.dimen.edit_profile_option_height))
        .padding(if (isHuaweiManufacturer()) Dp.Unspecified else 4.dp)
    // The Button path gets Material click handling with a rectangular shape and the given colours.
    // The Column path adds a ripple click and wraps its height, but is otherwise uncoloured.
    if (useButton) {
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = RectangleShape,
            colors = buttonColors,
        ) {
            OptionContent(item, showIcon, showChevron)
        }
    } else {
        Column(
            modifier = modifier
                .clickableWithRipple(onClick = { onClick() })
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            OptionContent(item, showIcon, showChevron)
        }
    }

}

@SuppressLint("ComposeParameterNaming")
@Composable
fun OptionContent(item: OptionItem, showIcon: Boolean, showChevron: Boolean) {
    // SpaceBetween, together with the weighted inner row, lets icon and text take the remaining
    // width, keeping the chevron pinned at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left side: icon + text
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (showIcon) {
                // The icon appears only when showIcon is true and the item has a drawable. AVATAR
                // and EDIT_PROFILE keep their own colours, and every other icon is tinted white.
                // The 8.dp spacer exists only alongside an icon.
                item.drawableRes?.let { resId ->
                    val whiteFilter = if (item in listOf(
                            OptionItem.AVATAR,
                            OptionItem.EDIT_PROFILE
                        )
                    ) null else ColorFilter.tint(
                        colorResource(com.landevan.locpush.R.color.white)
                    )

                    Image(
                        painter = painterResource(resId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = whiteFilter
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }

            // The title always shows. subtitleRes and subtitleText are independent, so an item
            // with both shows two subtitle lines, the resource one first.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(item.stringRes),
                    color = colorResource(R.color.textColorPrimary),
                    fontSize = getSubtitleTextSize(),
                    fontFamily = mediumFontFamily
                )

                item.subtitleRes?.let {
                    Text(
                        text = stringResource(it),
                        color = colorResource(R.color.textColorSecondary),
                        fontSize = getSubtitleTextSize(),
                        fontFamily = mediumFontFamily,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                }

                item.subtitleText?.let {
                    Text(
                        text = it,
                        color = colorResource(R.color.textColorSecondary),
                        fontSize = getSubtitleTextSize(),
                        fontFamily = mediumFontFamily,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                }
            }
        }

        // Right side: chevron
        if (showChevron)
            // Shown only when showChevron is true, always tinted white at 16.dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(com.landevan.locpush.R.color.white)
            )
    }
}

/**
 * Unlike EditProfilesOptionItem, the half-width here depends only on the tablet flag, with no
 * brand check.
 */
@Composable
fun DefaultProfileOptionItem(
    item: OptionItem,
    background: Color = colorResource(R.color.colorPrimaryVariant),
    onCheckedChange: (Boolean) -> Unit
) {
    val itemFraction = if (PrefsHelper.getPrefs()
            .getBoolean("isTablet", false)
    ) 0.5f else 1f
    // Full-width list item: text on the left, toggle on the right
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here. The vertical and 4.dp horizontal padding come before
        // background, so the coloured area is inset. The padding after background (button content
        // padding plus 16.dp start, 8.dp end) only pushes the text and switch inward.
        Row(
            modifier = Modifier
                .fillMaxWidth(itemFraction)
                .height(dimensionResource(id = R.dimen.edit_profile_option_height))
                .padding(vertical = dimensionResource(R.dimen.edit_profile_option_vertical_padding))
                .padding(horizontal = 4.dp)
                .background(background)
                .padding(ButtonDefaults.ContentPadding)
                .padding(start = 16.dp, end = 8.dp),

            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = item.stringRes),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily,

                )
            // Forwards each toggle value from the heart switch unchanged. No checked state is held
            // or passed in here.
            HeartSwitchUsage { onCheckedChange(it) }
        }
    }
}

/**
 * The avatar header takes 0.1 of the width on tablets and 0.25 otherwise. It is passed an 8.dp
 * avatar spacing and forwards switch clicks.
 */
@SuppressLint("ComposeParameterNaming")
@Composable
fun EditProfileHeader(
    profile: ProfileItemUI,
    showSwitch: Boolean,
    onSwitchProfileClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val itemFraction = if (PrefsHelper.getPrefs()
                .getBoolean("isTablet", false)
        ) 0.1f else 0.25f
        profileHeader(
            maxWidthFraction = itemFraction,
            profile = profile,
            onSwitchProfileClicked = { onSwitchProfileClicked() },
            avatarSpacing = 8.dp,
            modifier = Modifier
        )

        // The label is drawn when showSwitch is false. Called from UserInfoItem, that means it
        // appears only in GENERAL mode.
        if (!showSwitch)
            Text(
                text = stringResource(R.string.ma_switch_profile),
                modifier = Modifier.padding(4.dp),
                color = colorResource(com.landevan.locpush.R.color.white),
                fontSize = getSmallTextSize(),
                fontFamily = regularFontFamily,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
    }
}

/**
 * spacing is a width fraction applied only to the title, and modifier applies only to the options
 * column. An empty options list still shows the title when showTitle is true and title is
 * non-null.
 */
@SuppressLint("ComposeParameterNaming")
@Composable
fun EditProfileOptionItemsList(
    modifier: Modifier,
    options: List<OptionItem>,
    isEnabled: Boolean,
    showTitle: Boolean,
    title: String?,
    hideSwitches: Boolean,
    spacing: Float,
    onSwitchChange: (Boolean) -> Unit = {},
    onSelect: (OptionItem) -> Unit
) {
    // Category title
    if (showTitle && title != null) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(spacing)
                .padding(horizontal = 24.dp),

            color = colorResource(com.landevan.locpush.R.color.white),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily
        )
        Spacer(modifier = Modifier.height(8.dp))
    }


    // Options section
    if (options.isNotEmpty()) {
        Column(
            modifier = modifier.semantics {
                // Explicitly marks the column as not being a traversal group for accessibility
                // ordering.
                isTraversalGroup = false
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A SWITCH item becomes a toggle row unless hideSwitches is set, in which case it
            // falls through to a clickable row that calls onSelect. A switch divider is added
            // whenever isEnabled is true, even after the last item. A clickable-row divider skips
            // the last index: with three clickable options, dividers follow indices 0 and 1 only.
            options.forEachIndexed { index, item ->
                // Switch styles
                if (item.style == OptionUiStyle.SWITCH && !hideSwitches) {
                    DefaultProfileOptionItem(
                        item = item,
                        onCheckedChange = { onSwitchChange(it) }
                    )
                    // Add divider after switch if enabled
                    if (isEnabled) {
                        // The horizontal inset equals the left content padding of a button,
                        // computed for left-to-right layout, and is applied to both sides.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = ButtonDefaults.ContentPadding.calculateLeftPadding(
                                LayoutDirection.Ltr)),
                            thickness = 2.dp,
                            color = colorResource(R.color.textColorSecondary)
                        )
                    }

                } else {
                    // A transparent background under the manufacturer check lets the parent
                    // gradient show through. It only takes effect when the row renders as a
                    // Button.
                    val backgroundColor = if (isHuaweiManufacturer()) Color.Transparent else colorResource(R.color.colorPrimaryVariant)
                    // Clickable options
                    EditProfilesOptionItem(
                        item = item,
                        background = backgroundColor,
                        onClick = { onSelect(item) }
                    )

                    // Add divider after option if enabled and not the last item
                    if (isEnabled && index != options.size - 1)
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            thickness = 1.dp,
                            color = colorResource(R.color.borderColor)
                        )


                }
            }
        }

    }


}
