package com.lorlerex.common.ui.composables.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.ui.composables.carousel.withPageGraphicsLayer as pageGraphicsLayer
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox as gradientBox

/** The carousel composables under the names the huawei and mobile carousels call them by. */
object CarouselComposables {

    @Composable
    fun carouselAutoPlay(pagerState: PagerState) = CarouselAutoPlay(pagerState)

    /** The vertical gradient box; [colorFireworks] is the colour it fades to. */
    @Composable
    fun verticalGradientBox(
        modifier: Modifier,
        start: Float = 0.1f,
        end: Float = 0.85f,
        color: Color = colorResource(R.color.colorPrimary),
        colorFireworks: Color = color
    ) = gradientBox(modifier, start, end, colorFireworks)

    fun withPageGraphicsLayer(modifier: Modifier, index: Int, pagerState: PagerState): Modifier =
        modifier.pageGraphicsLayer(index, pagerState)

    /** The huawei carousel's info of the centred item (title and accent line), faded to [alpha]; a tap runs [onClick]. */
    @Composable
    fun centerItemInfoAnimatedVisibility(modifier: Modifier, item: Playable?, alpha: Float, onClick: () -> Unit) =
        HuaweiCarouselInfo(modifier.alpha(alpha).clickable(onClick = onClick), item, 0.65f)

    /** A vertical wash of [backgroundColor] from [topAlpha] at the top to [bottomAlpha] at the bottom. */
    @Composable
    fun GradientOverlay(modifier: Modifier, topAlpha: Float, bottomAlpha: Float, backgroundColor: Color) {
        Box(modifier = modifier.drawWithContent {
            drawContent()
            drawRect(
                brush = Brush.verticalGradient(
                    listOf(backgroundColor.copy(alpha = topAlpha), backgroundColor.copy(alpha = bottomAlpha))
                )
            )
        })
    }

    /** The back face's action row: the info button turns the card back to its front ([onFlip]). */
    @Composable
    fun PlayableInfoActions(playable: Playable?, alpha: Float, onFlip: () -> Boolean) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).alpha(alpha),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onFlip() }) {
                Icon(
                    painter = painterResource(R.drawable.ic_info_circle),
                    contentDescription = playable?.name ?: stringResource(R.string.no_info),
                    tint = colorResource(R.color.textColorPrimary)
                )
            }
        }
    }
}

/** Auto-plays this pager's pages (CarouselAutoPlay). */
@Composable
fun PagerState.carouselAutoPlay() = CarouselAutoPlay(this)

/**
 * The tablet carousel's card: CarouselItemHorizontal. Like the vertical cards it draws no action
 * buttons ([onButtonClicked] is not used); the card's own click opens the item.
 */
@Composable
fun carouselItemHorizontal(
    modifiers: Modifier,
    playable: Playable,
    isCurrentPage: () -> Boolean,
    onButtonClicked: (Playable, Int) -> Unit
) = CarouselItemHorizontal(modifiers, playable, isCurrentPage)
