/*
 * Draws the pieces of a profile-picker screen: an avatar tile per profile, edit and delete buttons
 * under it, and a welcome logo with a prompt above the list. ProfileItemBrightcove builds one list
 * entry. An entry of type Create becomes a tinted placeholder avatar with an add icon and a label.
 * Any other entry is drawn by ProfileHeader, then by ProfileButtons once a profile is selected.
 * Which buttons appear depends on the selected profile read from
 * GlobalState.selectedItemStateFlow, which both ProfileItemBrightcove and ProfileButtons collect.
 * Each click callback gets the non-null ProfileItemUI and is skipped when the item is null.
 */
@file:JvmName("CommonKt")

package com.lorlerex.profile.presentation.composables

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getHeadingTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import app.crash.GlobalState
import reflect.resolveAvatarResource
import cy.com.cyta.cytavisiongo.R

/**
 * Picks buttons by the type of the currently selected profile, not by this tile's own type. If an
 * Admin is selected, every tile gets edit, and every tile except the selected one also gets
 * delete. If a Kid is selected, only the selected tile gets edit. If a Common profile is selected,
 * only the selected tile gets edit and delete. Any other type, or no selection, draws nothing.
 */
@Composable
fun ProfileButtons(
    profileItem: ProfileItemUI?,
    onEdit: (ProfileItemUI) -> Unit,
    onDelete: (ProfileItemUI) -> Unit
) {
    // Collecting the flow as Compose state makes the buttons recompose whenever the selection
    // changes.
    val selectedProfileItem = GlobalState.selectedItemStateFlow.collectAsState()
    // Relies on ProfileItemUI equality; a null profileItem never matches a non-null selection.
    val isSelectedProfile = profileItem == selectedProfileItem.value
    val highlightColor: Color = colorResource(id = R.color.colorSecondaryVariant)
    val itemColor: Color = colorResource(id = com.landevan.locpush.R.color.white)

    // A null selection gives a null type here and falls into the empty else branch.
    when (selectedProfileItem.value?.profileType) {
        ProfileTypeUI.Admin -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padding comes last, so the 42dp circle is both drawn and clickable, while
                // the glyph gets 42 - 2×12 = 18dp.
                Icon(
                    painter = painterResource(id = R.drawable.ic_pen),
                    contentDescription = stringResource(R.string.gen_edit),
                    modifier = Modifier
                        .background(highlightColor, RoundedCornerShape(50))
                        .size(42.dp)
                        .clickableWithRipple(
                            onClick = { profileItem?.let { onEdit(it) } },
                            cornerRadius = 50.dp, enabled = true,
                        )
                        .padding(12.dp),
                    tint = itemColor,
                )
                // An admin cannot delete the profile that is currently selected, so only the edit
                // button appears on that tile.
                if (!isSelectedProfile) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_trash),
                        contentDescription = stringResource(R.string.gen_delete),
                        modifier = Modifier
                            .background(highlightColor, RoundedCornerShape(50))
                            .size(42.dp)
                            .clickableWithRipple(
                                onClick = { profileItem?.let { onDelete(it) } },
                                cornerRadius = 50.dp, enabled = true,
                            )
                            .padding(12.dp),
                        tint = itemColor
                    )
                }
            }
        }
        ProfileTypeUI.Kid -> {
            // A Kid selection only gives edit rights on its own tile; other tiles get no row at
            // all.
            if (isSelectedProfile) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pen),
                        contentDescription = stringResource(R.string.gen_edit),
                        modifier = Modifier
                            .background(highlightColor, RoundedCornerShape(50))
                            .size(42.dp)
                            .clickableWithRipple(
                                onClick = { profileItem?.let { onEdit(it) } },
                                cornerRadius = 50.dp, enabled = true
                            )
                            .padding(12.dp),
                        tint = itemColor
                    )
                }
            }
        }
        ProfileTypeUI.Common -> {
            // A Common selection can edit or delete only its own tile.
            if (isSelectedProfile) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pen),
                        contentDescription = stringResource(R.string.gen_edit),
                        modifier = Modifier
                            .background(highlightColor, RoundedCornerShape(50))
                            .size(42.dp)
                            .clickableWithRipple(
                                onClick = { profileItem?.let { onEdit(it) } },
                                cornerRadius = 50.dp, enabled = true
                            )
                            .padding(12.dp),
                        tint = itemColor
                    )
                    // 8dp gap between the edit and delete circles; the same as in the Admin
                    // branch.
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_trash),
                        contentDescription = stringResource(R.string.gen_delete),
                        modifier = Modifier
                            .background(highlightColor, RoundedCornerShape(50))
                            .size(42.dp)
                            .clickableWithRipple(
                                onClick = { profileItem?.let { onDelete(it) } },
                                cornerRadius = 50.dp, enabled = true
                            )
                            .padding(12.dp),
                        tint = itemColor
                    )
                }
            }
        }

        else -> {}
    }

}

/**
 * Emits the avatar and the name row as two sibling nodes, so the caller's layout decides how they
 * stack; ProfileItemBrightcove puts them in a Column. fillWidth is a fraction of the available
 * width for the avatar, and onClick gets this profile.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier,
    profile: ProfileItemUI,
    fillWidth: Float = 1f,
    onClick: (ProfileItemUI) -> Unit = {},
    spacing: Dp = 16.dp
) {
    // The avatar key is turned into a Coil model by resolveAvatarResource; the image is scaled
    // with Fit so it is never cropped.
    AsyncImage(
        model = profile.avatar.resolveAvatarResource(),
        contentDescription = stringResource(id = R.string.gen_avatar),
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(fillWidth)
            .clickableWithRipple(
                rippleRadius = dimensionResource(id = R.dimen.profiles_header_avatar_size) / 2,
                onClick = {
                    onClick(profile)
                },
                cornerRadius = 100.dp, enabled = true,
            )
            .then(modifier),
        contentScale = ContentScale.Fit,
    )
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = profile.name.toString(),
            modifier = Modifier
                .padding(vertical = spacing, horizontal = 0.dp),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = boldFontFamily,
            textAlign = TextAlign.Center
        )
        // Written as == true so that only a true value shows the lock; any other value hides it.
        if (profile.hasPin == true) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_lock_24),
                contentDescription = stringResource(id = R.string.gen_locked),
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.profiles_lock_icon_size)),
                tint = colorResource(id = R.color.colorSurface),
            )
        }
    }
}

/**
 * Draws one entry of the profile list. A Create-type item becomes an "add profile" tile that calls
 * onProfileClick. Any other non-null item becomes a header plus buttons, and a null item gives an
 * empty padded column.
 */
@Composable
fun ProfileItemBrightcove(
    profileItem: ProfileItemUI?,
    onProfileClick: (ProfileItemUI) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit
) {
    // Create is a pseudo-profile used for the add tile; it never shows edit or delete buttons.
    if (profileItem?.profileType == ProfileTypeUI.Create) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp,
                    horizontal = dimensionResource(id = R.dimen.profiles_header_avatar_parent_horizontal_padding)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box centres the add icon over the placeholder avatar, and the whole avatar-sized
            // area is the click target.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(dimensionResource(id = R.dimen.profiles_header_avatar_size))
                    .clickableWithRipple(
                        rippleRadius = dimensionResource(id = R.dimen.profiles_header_avatar_size) / 2,
                        onClick = {
                            profileItem?.let { onProfileClick(it) }
                        },
                        cornerRadius = 100.dp, enabled = true,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // A fixed avatar key is resolved the same way as real avatars. Tinting it with the
                // secondary variant colour turns it into a flat shape behind the white add icon.
                AsyncImage(
                    model = "avatar0".resolveAvatarResource(),
                    contentDescription = stringResource(id = R.string.gen_avatar),
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.colorSecondaryVariant)),
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = stringResource(id = R.string.gen_add),
                    modifier = Modifier.size(32.dp),
                    tint = colorResource(id = com.landevan.locpush.R.color.white)
                )
            }
            Text(
                text = stringResource(id = R.string.ma_add_addProfile),
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp),
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                fontFamily = boldFontFamily,
                textAlign = TextAlign.Center
            )
        }
    } else {
        // Only Admin entries get the "adminProfile" test tag; the empty Modifier leaves other
        // entries unchanged.
        Column(
            modifier = Modifier
                .then(
                    if (profileItem?.profileType == ProfileTypeUI.Admin) {
                        Modifier.testTag("adminProfile")
                    } else {
                        Modifier
                    }
                )
                .then(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = 16.dp,
                            horizontal = dimensionResource(id = R.dimen.profiles_header_avatar_parent_horizontal_padding)
                        )
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ProfileHeader gets the avatar-size modifier, so the avatar matches the size of the
            // add tile.
            profileItem?.let {
                ProfileHeader(
                    Modifier.size(dimensionResource(id = R.dimen.profiles_header_avatar_size)),
                    it,
                    onClick = onProfileClick
                )
                // The selection is collected here as well. Before any profile is selected,
                // ProfileButtons is not composed at all, so the tiles only show headers.
                if (GlobalState.selectedItemStateFlow.collectAsState().value != null) {
                    ProfileButtons(
                        it,
                        { item -> onEditClick(item) },
                        { item -> onDeleteClick(item) }
                    )
                }
            }
        }
    }
}

/**
 * Emits the logo and the prompt text as siblings, so it needs a vertical parent to stack them.
 */
@Composable
fun WelcomeComponent() {
    val resources = LocalContext.current.resources
    // A new TypedValue is built on each recomposition. getValue with resolveRefs set to true
    // follows references until it reaches the final value.
    val typedValue = TypedValue()
    // The dimension must be stored as a float resource for typedValue.float to mean anything. For
    // example, 0.6 makes the logo 60% of the available width.
    resources.getValue(R.dimen.profiles_welcome_image_width_fraction, typedValue, true)

    Image(
        painter = painterResource(id = R.drawable.application_logo),
        contentDescription = stringResource(id = R.string.gen_application_logo),
        modifier = Modifier
            .fillMaxWidth(typedValue.float)
            .padding(
                horizontal = 0.dp,
                vertical = dimensionResource(id = R.dimen.profiles_welcome_text_vertical_padding)
            )
    )

    // The prompt spans the full width with 16dp side padding and centred text, and uses the larger
    // heading size.
    Text(
        text = stringResource(id = R.string.ma_select_profile),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 16.dp),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = getHeadingTextSize(),
        fontFamily = mediumFontFamily,
        textAlign = TextAlign.Center
    )
}
