/*
 * Draws a profile header: a centred avatar with a pen badge in its top-right corner, and a
 * default-profile switch with a two-line caption in the bottom-right corner. HeaderLayer puts both
 * in one full-width Box and passes its callbacks down. The composables here keep no state of their
 * own. The switch value comes in as setAsDefaultProfile, and changes go out through
 * onSwitchValueChange.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import reflect.resolveAvatarResource
import coil.compose.AsyncImage
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getSubtitleTextSize
import cy.com.cyta.cytavisiongo.R

/**
 * onOptionClicked is wired to the pen icon on the avatar; the default-profile switch only reports
 * its checked state to onSwitchValueChange.
 */
@Composable
fun HeaderLayer(
    avatarUrl: String?,
    setAsDefaultProfile: Boolean,
    onSwitchValueChange: (Boolean) -> Unit,
    onOptionClicked: (Unit) -> Unit
) {
    // TopStart is only the fallback alignment for children. Both children set their own align, so
    // it decides nothing here.
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16dp padding lies outside the avatar's own Box, so it adds to the space this child
        // takes in the header.
        ProfileAvatar(
            Modifier
                .wrapContentWidth()
                .align(Alignment.Center)
                .padding(16.dp),
            avatarUrl,
            onOptionClicked
        )
        // Box stacks its children, so this option sits over the same area as the avatar. On narrow
        // widths it can overlap the avatar instead of pushing it aside. The padding keeps it 16dp
        // in from the right and bottom edges.
        DefaultProfileOption(
            Modifier
                .align(Alignment.BottomEnd)
                .wrapContentWidth()
                .padding(end = 16.dp, bottom = 16.dp),
            setAsDefaultProfile, onSwitchValueChange, onOptionClicked
        )
    }
}

/**
 * Draws the avatar image with a pen badge. Only the badge is clickable, not the image. A tap calls
 * openProfileImagePicker with Unit.
 */
@Composable
fun ProfileAvatar(
    modifier: Modifier,
    avatarUrl: String?,
    openProfileImagePicker: (Unit) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // The nullable URL goes through resolveAvatarResource before loading. The gen_avatar
        // string serves as the content description.
        AsyncImage(
            avatarUrl.resolveAvatarResource(),
            stringResource(R.string.gen_avatar),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(8.dp)
        )

        // Modifier order matters here. clickable and shadow come before padding(6dp) and
        // size(20dp), so the tap target and the shadow both cover 32dp (20 + 6 + 6), while the pen
        // art is 20dp. The shadow uses 40 percent rounded corners, clip false, and colorPrimary
        // for both the ambient and spot colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_pen),
            contentDescription = stringResource(R.string.gen_edit),
            tint = colorResource(id = com.landevan.locpush.R.color.white),
            modifier = Modifier
                .clickable(onClick = { openProfileImagePicker(Unit) })
                .shadow(
                    2.dp,
                    RoundedCornerShape(40),
                    false,
                    colorResource(id = R.color.colorPrimary),
                    colorResource(id = R.color.colorPrimary)
                )
                .align(Alignment.TopEnd)
                .padding(6.dp)
                .size(20.dp)
        )
    }
}

/**
 * Stacks the switch above a centred caption. The switch's checked value is forwarded unchanged to
 * defaultProfileCallback.
 */
@Composable
fun DefaultProfileOption(
    modifier: Modifier,
    setAsDefaultProfile: Boolean,
    defaultProfileCallback: (Boolean) -> Unit,
    openProfileImagePicker: (Unit) -> Unit
) {
    // The caption splits ma_edit_default_profile on single spaces. A label "A B C" shows "A" over
    // "B" and drops "C". A label with no space makes index 1 throw.
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EditProfilesSwitch(
            Modifier,
            setAsDefaultProfile,
            { checked ->
                defaultProfileCallback(checked)
            }
        )
        // First two words of the label, one per line
        Text(
            text = stringResource(id = R.string.ma_edit_default_profile).split(" ")[0] + "\n" +
                stringResource(id = R.string.ma_edit_default_profile).split(" ")[1],
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            fontFamily = boldFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
