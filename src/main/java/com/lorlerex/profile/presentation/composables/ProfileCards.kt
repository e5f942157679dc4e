package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import reflect.resolveAvatarResource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.profile.presentation.composables.mobile.ProfilesItem
import cy.com.cyta.cytavisiongo.R

/** One profile of the picker's grid: the profile card with its edit and delete buttons. */
@Composable
fun ProfileItemCard(
    profileItem: ProfileItemUI,
    onProfileClick: (ProfileItemUI) -> Unit,
    onEditClick: (ProfileItemUI) -> Unit,
    onDeleteClick: (ProfileItemUI) -> Unit,
) {
    ProfilesItem(profileItem, onProfileClick, onEditClick) { onDeleteClick(profileItem) }
}

/**
 * One avatar of the avatar grid: the avatar's image in a circle, ringed when it is the
 * [currentPhoto]; a tap goes to [onClick].
 */
@Composable
fun AvatarItem(currentPhoto: String?, avatar: String, onClick: () -> Unit) {
    val selected = currentPhoto == avatar
    androidx.compose.foundation.Image(
        painter = androidx.compose.ui.res.painterResource(avatar.resolveAvatarResource()),
        contentDescription = avatar,
        modifier = Modifier
            .padding(8.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .border(if (selected) 3.dp else 0.dp, colorResource(R.color.colorAccent), CircleShape)
            .clickable { onClick() }
    )
}
