/*
 * Builds the mobile details screen as a lambda for animated content, where the Boolean target
 * state chooses whether placeholders are shown. Each frame draws a lazy column filled by
 * DetailsLazyColumnContent and, when the global overlay flag is set, adds a dimmed layer on top.
 * The caller's callbacks and shared MutableState holders are forwarded to the column content,
 * while global menu and overlay state control scrolling and the overlay.
 */
package details.screen.lazy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import app.crash.GlobalState

import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.common.ui.extensions.clickable

import com.lorlerex.details.view.composables.BottomComponentState

import cy.com.cyta.cytavisiongo.R

/**
 * Returns a lambda instead of emitting UI directly, so the caller can hand it to AnimatedContent
 * as content keyed by a Boolean target.
 */
internal fun DetailsScreenMobileContent(
    uiState: State<*>,
    actions: BottomComponentState,
    onClose: (Any?, Any?) -> Unit,
    onPlay: (Any?) -> Unit,
    onShare: (Any?) -> Unit,
    onFavorite: (Any?, Any?) -> Unit,
    items: ArrayList<*>,
    onItemClick: (Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    onSelect: (BottomComponentState) -> Unit,
    header: () -> Unit,
    focusRequested: MutableState<Boolean>,
    selectedTab: MutableState<Boolean>,
    sheetState: MutableState<Boolean>
): @Composable AnimatedContentScope.(Boolean) -> Unit = { currentState ->
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The content lambda is rebuilt only when the animated state or one of the listed inputs
        // changes. selectedTab and sheetState are passed as state holders rather than keys, so a
        // change to their values alone does not rebuild it.
        val content = remember(
            currentState, uiState, actions,
            onClose, onPlay, onShare,
            onFavorite, items, onItemClick,
            onRetry, onSelect, header
        ) {
            // Each caller callback goes to the parameter named here, for example onClose to
            // onFlowButtonClick and header to onDownloadSeasonClicked, so any change to either
            // signature must keep this pairing.
            DetailsLazyColumnContent(
                showPlaceholder = currentState,
                detailsState = uiState,
                detailsUiBuilder = actions,
                showReadMoreButton = selectedTab,
                expandedState = sheetState,
                onFlowButtonClick = onClose,
                onRate = onPlay,
                onDownloadDialog = onShare,
                onSubscribeOrUpgradeClicked = onFavorite,
                tabItems = items,
                onEpisodeDownloadClicked = onItemClick,
                onEpisodeClicked = onRetry,
                onSuggestedClicked = onSelect,
                onDownloadSeasonClicked = header
            )
        }

        // Scrolling is turned off while the global menu is visible, and the blurEffect draw
        // callback clears focusRequested.
        LazyColumn(
            modifier = Modifier
                .focusable()
                .blurEffect(onDraw = {
                    focusRequested.value = false
                })
                .background(colorResource(id = R.color.colorPrimary)),
            userScrollEnabled = !GlobalState.menuVisibleState.value,
            content = content
        )
        // Dimmed overlay that swallows clicks while it is shown
        if (GlobalState.overlayVisibleState.value) {
            // matchParentSize lets the overlay cover the list without changing the Box's measured
            // size. Its colour is the primary colour at alpha 0.7, and the interaction source is
            // remembered across recompositions.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = colorResource(id = R.color.colorPrimary).copy(alpha = 0.7f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }
                    ) {}
            ) {}
        }
    }
}
