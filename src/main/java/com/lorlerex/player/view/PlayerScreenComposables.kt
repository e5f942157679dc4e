package com.lorlerex.player.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.crash.GlobalState
import com.lorlerex.common.ui.composables.common.globaldialog.GlobalDialogKt
import com.lorlerex.player.PlayerFragment
import com.lorlerex.player.view.composables.RatingAndAppLogoUI
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog

// The Compose views of the player screen (FragmentPlayerBinding's ComposeViews), by what they show.

/** The rating and the app logo over the picture. */
@Composable
fun AppLogo() = RatingAndAppLogoUI()

/** The pop-up of episodes and series: the next-episode offer near the end. */
@Composable
fun AdsComposable(fragment: PlayerParentFragment) = PlayerComposableLambda(fragment, 4)()

/** The app's global dialog, drawn over the player. */
@Composable
fun AppDialogTypeComposable(dialogState: AppDialog?) = GlobalDialogKt.GlobalDialog(dialogState, currentComposer, 0)

@Composable
fun LockedScreenComposable(fragment: PlayerParentFragment) = PlayerComposableLambda(fragment, 3)()

@Composable
fun PlayerControlsScreen(fragment: PlayerParentFragment) = PlayerComposableLambda(fragment, 1)()

/** While a cast session plays the stream elsewhere, the player shows that instead of the picture. */
@Composable
fun CastScreen() {
    if (!GlobalState.castActiveState.value) return
    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.black)), contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.gen_cast), color = colorResource(R.color.textColorPrimary))
    }
}

/** The settings panel (audio, subtitles, quality, speed) of the player that hosts playerFragment. */
@Composable
fun ControlItemsDetailsComposable(playerViewModel: PlayerViewModel, playerFragment: PlayerFragment) =
    PlayerComposableLambda(playerFragment.requireParentFragment() as PlayerParentFragment, 2)()
