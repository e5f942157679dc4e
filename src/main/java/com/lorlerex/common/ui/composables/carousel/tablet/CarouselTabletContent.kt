/*
 * Shows a bordered, horizontally paged carousel of playables for tablets, with a layout that
 * depends on whether touch exploration is on. With touch exploration off, the pager repeats the
 * list a thousand times, starts in the middle and runs carouselAutoPlay. With it on, the pager
 * holds one copy of the list and the current page asks for focus. Each page maps back to its
 * playable by modulo and replaces its semantics with the playable's description. Taps on a page go
 * to onClickListener, while onButtonClicked is passed on to carouselItemHorizontal.
 */
package com.lorlerex.common.ui.composables.carousel.tablet

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.carousel.carouselAutoPlay
import com.lorlerex.common.ui.composables.carousel.carouselItemHorizontal
import com.lorlerex.common.ui.composables.carousel.withPageGraphicsLayer
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.delay

@Composable
fun CarouselTabletContent(
    modifier: Modifier = Modifier,
    playableList: List<Playable>,
    onClickListener: (Playable) -> Unit,
    onButtonClicked: (Playable, Int) -> Unit,
) {
    val context = LocalContext.current
    // Any exception while reading the accessibility service counts as touch exploration off, which
    // selects the looping layout.
    val isTouchExplorationEnabled =
        try {
            val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isEnabled) am.isTouchExplorationEnabled else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    // Without a screen reader the pager loops over a repeated list
    val itemCount =
        if (playableList.isEmpty()) {
            0
        } else {
            if (isTouchExplorationEnabled) {
                playableList.size
            } else {
                // For example, 5 playables give 5000 pages.
                playableList.size * 1000
            }
        }

    // In the looping layout, 5 playables give 5000 / 2 + 5000 % 5 = 2500 + 0 = 2500, and 2500 % 5
    // is 0. So the first playable shows first, with about 2500 pages on each side to swipe
    // through.
    val initialPage =
        if (playableList.isEmpty()) {
            0
        } else {
            if (isTouchExplorationEnabled) {
                0
            } else {
                (itemCount / 2) + (itemCount % playableList.size)
            }
        }


    // The pageCount lambda returns the itemCount computed in this composition.
    val pageState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { itemCount },
    )

    // Auto-play is started only in the looping layout, so a screen reader user's page does not
    // change on its own.
    if (!isTouchExplorationEnabled) {
        // Auto-play effect
        pageState.carouselAutoPlay()
    }

    val cornerRadius = 8
    val height = 16
    val lineSpacing = 0.5.dp
    val strokeColor = colorResource(R.color.colorPrimary)

    // Pages are 8 dp apart on Huawei devices and 16 dp apart otherwise.
    val pageSpacing = if (isHuaweiManufacturer()) cornerRadius.dp else height.dp

    val boxModifiers =
        Modifier
            .fillMaxHeight()
            .padding(
                horizontal = height.dp,
            ).border(
                width = lineSpacing,
                color = strokeColor,
                shape = RoundedCornerShape(cornerRadius.dp),
            )

    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val pageContentPadding = if (isHuaweiManufacturer()) {
        PaddingValues(horizontal = 40.dp)
    } else {
        // The side padding scales with screen height. A 800 dp tall screen gives 296 dp on each
        // side, which narrows the centred page.
        PaddingValues(horizontal = (screenHeightDp * 0.37).dp)
    }


    // Wrapping the empty lambda in remember hands the pager's semantics modifier the same instance
    // on every recomposition.
    val clickBlocker =
        remember<SemanticsPropertyReceiver.() -> Unit> {
            { }
        }
    Box(modifier = boxModifiers) {
        HorizontalPager(
            state = pageState,
            modifier =
                Modifier
                    .semantics(properties = clickBlocker)
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
            pageSpacing = pageSpacing,
            contentPadding = pageContentPadding,
        ) { page ->
            val playable = playableList[page % playableList.size]
            // This is a lambda, so currentPage is read each time it is called rather than fixed
            // when the page is composed.
            val isCurrentPage = { pageState.currentPage == page }
            var focusRequester = remember { FocusRequester() }

            val context = LocalContext.current
            val isTouchExplorationEnabled =
                try {
                    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    if (am.isEnabled) am.isTouchExplorationEnabled else false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

            // With the Unit key this runs once each time a page enters composition. So focus goes
            // only to a page that is current at that moment, after a 100 ms wait.
            LaunchedEffect(Unit) {
                if (isCurrentPage.invoke() && isTouchExplorationEnabled) {
                    delay(100)
                    focusRequester.requestFocus()
                }
            }

            // This chain extends the caller's modifier, so whatever the caller passed applies to
            // every page as well. clearAndSetSemantics drops the child semantics, so a screen
            // reader hears only what extractPlayableSemantics sets.
            val itemModifiers =
                modifier
                    .fillMaxSize()
                    .clearAndSetSemantics { extractPlayableSemantics(playable, context) }
                    .focusRequester(focusRequester)
                    .focusable()
                    .withPageGraphicsLayer(page, pageState)
            // clickable is appended last, after the focus and graphics-layer modifiers, and hands
            // the page's own playable to onClickListener.
            carouselItemHorizontal(
                modifiers = itemModifiers
                    .clickable { onClickListener.invoke(playable) },
                playable = playable,
                isCurrentPage = isCurrentPage,
                onButtonClicked = onButtonClicked,
            )
        }
    }
}
