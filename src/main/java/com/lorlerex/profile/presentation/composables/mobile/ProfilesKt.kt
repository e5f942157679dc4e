/*
 * Renders the mobile profile picker: a two-column grid of avatar tiles with optional edit and
 * delete icons, plus a tile for creating a profile. ProfilesScreenMobile picks this grid or
 * ProfilesContentAntenna depending on isHuaweiBrand(). In the grid path, profile taps pass through
 * ProfileSelectionStateUpdater and ProfileSelectionAdapter. ProfilesContent turns each list entry
 * into a ProfilesItem, which shows a regular profile tile or, for the Create type,
 * CreateProfileItem. In inspection mode the tiles take font size, colour and action flags from
 * LocalPreviewData instead of resources and GlobalState.
 */
@file:JvmName("ProfilesKt")

package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import reflect.resolveAvatarResource
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.profile.presentation.ProfileUiState
import antenna.ProfilesContentAntenna
import app.crash.GlobalState
import shared.LocalPreviewData

import cy.com.cyta.cytavisiongo.R

/**
 * Entry point for the mobile profile screen; the three callbacks are passed straight on in the
 * antenna path, but wrapped in the grid path.
 */
@Composable
fun ProfilesScreenMobile(
    state: State<ProfileUiState>,
    onProfileClick: (ProfileItemUI) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit
) {
    // When isHuaweiBrand() returns true, the screen builds the grid here; otherwise everything is
    // handed to ProfilesContentAntenna.
    if (isHuaweiBrand()) {
        // Local remembered flag that controls the translucent overlay drawn after the grid.
        val isAuthenticating = remember { mutableStateOf(false) }

        // Reads the profile list from the current state snapshot, so this composable recomposes
        // when the state value changes.
        val profiles = state.value.profiles
        // Keyed on both onProfileClick and state, so a new updater is built only when one of them
        // changes and survives other recompositions.
        val selectionStateUpdater =
            remember(onProfileClick, state) { ProfileSelectionStateUpdater(onProfileClick, state) }

        // Keyed on onEditClick, so the same lambda instance is passed down until the caller
        // supplies a new edit callback.
        val memoizedEditClick = remember(onEditClick) {
            { profile: ProfileItemUI -> onEditClick(profile) }
        }

        // The grid's index argument is dropped. Each tap builds a ProfileSelectionAdapter around
        // the remembered updater and invokes it with the tapped profile.
        ProfilesContent(profiles, { profile, _ -> ProfileSelectionAdapter(selectionStateUpdater)(profile) }, memoizedEditClick, onDeleteClick)

        // While the flag is true, a full-size box tinted with colorPrimary at 40% alpha is drawn
        // on top of the grid.
        if (isAuthenticating.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.colorPrimary).copy(alpha = 0.4f))
            )
        }
    } else {
        // The antenna path receives the raw state and callbacks, with no remembering or wrapping.
        ProfilesContentAntenna(state, onProfileClick, onEditClick, onDeleteClick)
    }
}

/**
 * Lays out the items in a fixed two-column grid and reports the tapped item's position along with
 * the item.
 */
@Composable
fun ProfilesContent(
    items: SnapshotStateList<ProfileItemUI>,
    onProfileClick: (ProfileItemUI, Int) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit
) {
    // items(items.size) captures each tile's index. The profile callback forwards the item the
    // tile rendered, while the delete callback looks items[index] up again when it is clicked.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxSize(),
        content = {
            items(items.size) { index ->
                ProfilesItem(
                    items[index],
                    { profile -> onProfileClick(profile, index) },
                    onEditClick,
                    { onDeleteClick(items[index]) }
                )
            }
        }
    )
}

/**
 * Shows one profile tile. For example, with name null, the visible label falls back to the no_info
 * string.
 */
@Composable
fun ProfilesItem(ui: ProfileItemUI, onClick: (ProfileItemUI) -> Unit,editClick:(ProfileItemUI)->Unit,deleteClick:()->Unit) {
    // Values from the preview data are used when rendered in inspection mode
    val previewData = LocalPreviewData.current
    // Entries of type Create get the dedicated add tile instead of an avatar, name and actions.
    if (ui.profileType != ProfileTypeUI.Create) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .semantics { isTraversalGroup = true }
        ) {
            // One label serves as both the visible name and the start of the avatar's spoken
            // description, e.g. name "Kids" gives "Kids" followed by the gen_avatar string.
            val accessibilityContentDescription = ui.name ?: stringResource(id = R.string.no_info)
            val avatarContentDescription =
                "$accessibilityContentDescription ${stringResource(id = R.string.gen_avatar)}"
            // The clickable area covers 60% of the tile width. mergeDescendants lets accessibility
            // read the avatar and name as one node with the combined description.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .padding(vertical = 4.dp)
                    .clickable { onClick(ui) }
                    .semantics(mergeDescendants = true) {
                        contentDescription = avatarContentDescription
                    }
            ) {
                // aspectRatio(1f) with full width keeps the avatar box square at whatever width
                // the 60% column gives it.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The resolved drawable id is painted with Color.Unspecified, so the drawable
                    // keeps its own colours; its description is null because the parent column
                    // already provides it.
                    val avatarId = ui.avatar.resolveAvatarResource()
                    Icon(
                        painter = painterResource(id = avatarId),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
                // The name is cut to a single line. clearAndSetSemantics stops it from being
                // announced a second time after the merged description.
                Text(
                    fontSize = if (LocalInspectionMode.current)
                        previewData.fontSize
                    else
                        getSubtitleTextSize(),
                    color = if (LocalInspectionMode.current)
                        previewData.textColor
                    else
                        colorResource(id = ui.textColorRes),
                    fontFamily = if (LocalInspectionMode.current)
                        null
                    else
                        mediumFontFamily,
                    text = accessibilityContentDescription,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clearAndSetSemantics { }
                )
            }
            // The edit/delete row appears only when the credentials flag is set, whether from
            // preview data or GlobalState.
            val showActions = if (LocalInspectionMode.current)
                previewData.profileCredentialsPresent
            else
                GlobalState.profileCredentialsPresent
            if (showActions) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Edit and delete are decided separately per profile, so a tile can show
                    // either icon, both or none; with none, the row is still laid out and keeps
                    // its vertical padding.
                    val editable = if (LocalInspectionMode.current)
                        previewData.isEditEnabled
                    else
                        ui.isEditEnabled()
                    val deletable =if (LocalInspectionMode.current)
                        previewData.isDeleteEnabled
                    else
                        ui.isDeleteEnabled()
                    if (editable) {
                        // The edit icon passes this tile's profile to editClick.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_baseline_edit_24),
                            contentDescription = stringResource(id = R.string.ma_edit_profile),
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(width = 30.dp, height = 24.dp)
                                .clickable { editClick(ui) },
                            tint = colorResource(id = com.landevan.locpush.R.color.white)
                        )
                    }
                    // The delete icon calls deleteClick with no argument, because ProfilesContent
                    // resolves the item from the grid index.
                    if (deletable) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_trash),
                            contentDescription = stringResource(id = R.string.ma_edit_deleteProfile),
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(width = 20.dp, height = 24.dp)
                                .clickable { deleteClick() },
                            tint = colorResource(id = com.landevan.locpush.R.color.white)
                        )
                    }
                }
            }
        }
    } else {
        // The Create tile forwards whatever item it builds to this tile's onClick.
        CreateProfileItem { profile -> onClick(profile) }
    }
}

/**
 * Shows the add-profile tile; one accessibility description stands for the whole tile.
 */
@Composable
fun CreateProfileItem(onClick: (ProfileItemUI) -> Unit) {
    // The same string resource is used for both the spoken description and the visible label.
    val accessibilityContentDescription =
        stringResource(id = R.string.ma_create_profile)
    // clearAndSetSemantics replaces the icon and text semantics with the single create-profile
    // description.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .clearAndSetSemantics {
                contentDescription = accessibilityContentDescription
            }
            .clickable {
                // Each click builds a new item with profileType Create, the same type that sent
                // ProfilesItem to this branch.
                onClick(ProfileItemUI(avatar = "", profileType = ProfileTypeUI.Create))
            }
    ) {
        // The icon is sized like a profile avatar, 60% width and square, with 16dp padding so the
        // glyph sits inside that area.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_person_add_24),
            contentDescription = null,
            tint = colorResource(id = com.landevan.locpush.R.color.white),
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1f)
                .padding(16.dp)
        )
        // Unlike profile names, the create label may wrap to two lines. The font family is dropped
        // in inspection mode, as in the profile tiles.
        Text(
            text = stringResource(id = R.string.ma_create_profile),
            color = colorResource(id = R.color.textColorPrimary),
            fontFamily = if (LocalInspectionMode.current)
                null
            else
                mediumFontFamily,
            maxLines = 2,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
