/*
 * Builds the top app bar composable from an AppBarConfig, inside an animated-visibility scope.
 * Flags in the config decide the background (transparent or primary), whether the navigation
 * buttons and the header area are shown, and the title's end padding. The header area shows the
 * selected profile's avatar, or a login button when no profile is selected. A tablet flag read
 * from preferences picks the side padding. Separately from the bar, an info dialog is composed
 * whenever GlobalState holds a playable item.
 */
package app.appbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.ui.extensions.clickableWithRipple
import app.crash.GlobalState
import app.info.compose.InfoDialogMobileScreen
import app.prefs.PrefsHelper
import reflect.resolveAvatarResource
import cy.com.cyta.cytavisiongo.R

/**
 * Holds only the config; all layout is rebuilt from its current values each time invoke composes.
 */
class AppBarContent(private val state: AppBarConfig) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Despite the name this is a Dp and the base for the sizes below: the bar height uses the
        // full value, the navigation icon half, the action icons 1/2.5 and the avatar 1/1.5, so
        // 64dp would give 32dp, 25.6dp and about 42.7dp.
        val dimenPaddingInt = dimensionResource(R.dimen.app_bar_padding)
        val backgroundColor =
            if (state.isTransparent.value)
                colorResource(R.color.transparent)
            else
                colorResource(R.color.colorPrimary)

        // Pinned behaviour keeps the bar fixed while content scrolls; the state is remembered so
        // it survives recomposition.
        val topAppBarState: TopAppBarState = rememberTopAppBarState()
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

        // When any action item is visible the title gets no end padding; otherwise it keeps half
        // the base, e.g. 32dp for a 64dp base.
        val endPadding = if (state.isAnyItemVisible.value) 0.dp else (dimenPaddingInt / 2)

        val prefs = PrefsHelper.getPrefs()
        // Read the tablet flag, defaulting to false if it’s not set yet
        val isTablet = prefs.getBoolean("isTablet", false)
        // Choose 16.dp on tablets, 8.dp on phones
        val sidePadding: Dp = if (isTablet) 16.dp else 8.dp

        // statusBarsPadding comes before background, so the colour is drawn only below the status
        // bar inset, not behind it.
        val barModifier = Modifier
            .statusBarsPadding()
            .background(backgroundColor)
            .wrapContentHeight(Alignment.Top)
            .padding(horizontal = sidePadding)

        Box(
            modifier = barModifier,
            contentAlignment = Alignment.Center
        ) {
            CenterAlignedTopAppBar(
                title = {
                    AppBarTitle(
                        state,
                        Modifier
                            .align(Alignment.CenterStart)
                            .padding(end = endPadding)
                    )
                },
                navigationIcon = { if (state.isNavigationVisible.value) AppBarNavigationButtons(state, Modifier.align(Alignment.Center).size(dimenPaddingInt / 2)) },
                actions = {
                    val actionRowModifier = Modifier
                        .fillMaxHeight()
                        .size(dimenPaddingInt / 2.5f)
                        .align(Alignment.CenterVertically)
                        .focusable(
                            enabled = false,
                        )

                    AppBarActionButtons(
                        state,
                        actionRowModifier,
                    )

                    if (state.isHeaderVisible.value) {
                        // collectAsState subscribes this composable to the flow, so the header
                        // switches between the avatar and the login button whenever the selected
                        // item changes.
                        val profileItem =
                            GlobalState.selectedItemStateFlow.collectAsState().value
                        if (profileItem != null) {
                            val avatar = profileItem.avatar.resolveAvatarResource()

                            // Start padding is fixed at 10dp, while end and vertical padding
                            // follow the tablet-dependent side padding.
                            val modifier =
                                Modifier
                                    .padding(vertical = sidePadding)
                                    .padding(start = 10.dp, end = sidePadding)
                                    .size(dimenPaddingInt / 1.5f)
                            // Tapping the avatar forwards to the config's header click handler,
                            // with a 50dp ripple.
                            AsyncImage(
                                model = avatar,
                                contentDescription = stringResource(R.string.gen_avatar),
                                modifier = modifier.clickableWithRipple(rippleRadius = 50.dp, enabled = true) {
                                    state.onHeaderClick()
                                },
                                contentScale = ContentScale.Fit,
                            )
                        } else {
                            LoginButton(state.onLoginClicked)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundColor,
                    titleContentColor = colorResource(R.color.colorPrimary),
                ),
                modifier = Modifier
                    .testTag("appBarOptions")
                    .height(dimenPaddingInt)
                    .padding(horizontal = state.horizontalPadding.value),
                scrollBehavior = scrollBehavior
            )
        }

        // Composed after the Box rather than inside the bar, and nothing is shown while no
        // playable item is set.
        val playable = GlobalState.playableItemLiveData.value
        if (playable != null) {
            // remember keeps one empty lambda instance across recompositions instead of creating a
            // new one each time.
            val playableCallback = remember { {} }
            InfoDialogMobileScreen(
                playable,
                GlobalState.menuVisibleState.value,
                playableCallback
            )
        }
    }
}
