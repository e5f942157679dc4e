/*
 * Shows a grid of avatar choices, optionally under a "change avatar" heading. Tapping one writes
 * that avatar string into the shared edit-profile state's currentPhoto and then calls
 * onAvatarSelected. The selection is kept only in uiState, so the caller reads the chosen avatar
 * from there rather than from the callback. AvatarScreen adds nothing and forwards its arguments
 * to AvatarContent.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.profile.presentation.EditProfileUiState

import cy.com.cyta.cytavisiongo.R

@Composable
fun AvatarContent(uiState: State<EditProfileUiState>, avatarsArray: Array<String>, showChangeAvatarLabel: Boolean, onAvatarSelected: () -> Unit) {
    // The device type sets the column count: 6 on tablets and 3 otherwise. For example, 12 avatars
    // fill 2 rows on a tablet and 4 rows on a phone.
    val isTablet = LocalContext.current.isTablet()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the label is hidden, the grid starts at the top of the column.
        if (showChangeAvatarLabel) {
            Text(
                text = stringResource(R.string.ma_edit_changeAvatar),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getBodyMediumTextSize(),
                fontFamily = boldFontFamily
            )
        }
        // The 30dp bottom content padding keeps the last row clear of the screen edge when it is
        // scrolled fully up.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (isTablet) 6 else 3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.Center
        ) {
            // Each string in avatarsArray becomes one cell. Every cell receives the currently
            // stored photo alongside its own avatar string. On click, the photo is stored before
            // onAvatarSelected runs, so the callback already sees the new choice.
            items(avatarsArray) {
                AvatarItem(
                    uiState.value.currentPhoto.value,
                    it,
                    onClick = {
                        uiState.value.currentPhoto.value = it; onAvatarSelected()
                    }
                )
            }
        }
    }
}

/**
 * Passes every argument through unchanged.
 */
@Composable
fun AvatarScreen(uiState: State<EditProfileUiState>, avatarsArray: Array<String>, showChangeAvatarLabel: Boolean, onAvatarSelected: () -> Unit) {
    AvatarContent(uiState, avatarsArray, showChangeAvatarLabel, onAvatarSelected)
}
