/*
 * Builds the parts of a horizontal image carousel in Compose: a graphics layer that scales pages,
 * an auto-advance loop tied to the host lifecycle, a card that stacks a background image, a bottom
 * gradient and an info block, and boxes that draw gradient overlays. CarouselItemHorizontal passes
 * its isCurrentPage lambda to CenterItemInfoAnimatedVisibility, which fades in AntennaCarouselInfo
 * only while that lambda returns true. CarouselAutoPlay and withPageGraphicsLayer read the same
 * PagerState, so scrolling and scaling move together. On Huawei devices the layout changes to
 * square corners, a screen-based aspect ratio, crop scaling and an extra icon for unsubscribed
 * items.
 */
package com.lorlerex.common.ui.composables.carousel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.rememberImageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.composables.IconWithGradientBackground
import com.lorlerex.common.ui.composables.MultipleStringsText
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.PrefsHelper
import ui.composables.common.QualityRow
import kotlin.math.absoluteValue

/**
 * Scales a page by its distance from the current scroll position, from full size at the centre
 * down to 0.7 at one page away or more. Example: currentPage 2 and offset fraction 0.3 give page 3
 * an offset of |(2-3)+0.3| = 0.7, so fraction 0.3 and scale 0.7 + 0.3*0.3 = 0.79. Page 2 gets
 * offset 0.3 and scale 0.91.
 */
fun Modifier.withPageGraphicsLayer(index: Int, pagerState: PagerState): Modifier = graphicsLayer {
    val pageOffset =
        ((pagerState.currentPage - index) + pagerState.currentPageOffsetFraction).absoluteValue
    val scale = lerp(
        start = 0.7f,
        stop = 1f,
        fraction = 1f - pageOffset.coerceIn(0f, 1f)
    )
    // The same factor goes on both axes, so the page keeps its aspect ratio while it shrinks.
    scaleX = scale
    scaleY = scale
}

/**
 * Advances the pager one page every 5 seconds while it is idle, and one page at once on each
 * resume. The mod wraps the last page back to the first, so with 5 pages, page 4 moves to page 0.
 */
@Composable
fun CarouselAutoPlay(pagerState: PagerState) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Changing this flag cancels and restarts the loop below, which starts its 5 second wait over.
    var isInForeground by remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the lifecycle owner, so a new owner removes the observer from the old lifecycle and
    // registers it on the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Adding the observer replays events up to the current state, so a carousel
                // composed in a resumed screen gets ON_RESUME straight away and advances one page.
                Lifecycle.Event.ON_RESUME -> {
                    // App is in foreground
                    isInForeground = true
                    coroutineScope.launch {
                        // Skipping the jump while a scroll runs leaves a user drag or a running
                        // animation alone.
                        if (pagerState.isScrollInProgress.not()) {
                            pagerState.animateScrollToPage(
                                pagerState.currentPage.plus(1).mod(pagerState.pageCount)
                            )
                        }
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    isInForeground = false
                }

                else -> {
                    // ON_CREATE, ON_START, ON_STOP and ON_DESTROY all count as not in the
                    // foreground, the same as ON_PAUSE.
                    isInForeground = false
                }
            }
        }

        // Add observer
        lifecycleOwner.lifecycle.addObserver(observer)

        // Runs each time the effect starts. PreventUserInput priority cancels any lower-priority
        // scroll and blocks drags until the block ends. The frame wait lets layout settle before
        // the zero-pixel scroll.
        coroutineScope.launch {
            pagerState.scroll(MutatePriority.PreventUserInput) {
                awaitFrame()
                // forcefully reset to the page that was current prior to a recompose
                scrollBy(0f)
            }
        }

        // Remove observer when leaving composition
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Each pass waits a frame and only polls while a scroll is in progress. Once the pager is idle
    // it waits 5000 ms and then animates to the next page. The idle check comes before the wait,
    // not after it.
    LaunchedEffect(isInForeground) {
        pagerState.isScrollInProgress.also {
            while (true) {
                awaitFrame()
                if (!pagerState.isScrollInProgress) {
                    delay(5000L)
                    pagerState.animateScrollToPage(
                        pagerState.currentPage.plus(1).mod(pagerState.pageCount)
                    )
                }
            }
        }
    }
}

/**
 * Children of the Box draw in order, so the image is at the bottom, the gradient above it and the
 * info block on top. All are aligned to the bottom start corner.
 */
@Composable
fun CarouselItemHorizontal(
    modifier: Modifier,
    playable: Playable,
    isCurrentPage: () -> Boolean,
    content: @Composable () -> Unit = {}
) {
    val carouselColorBasedOnTheNight = colorResource(R.color.black)
    val imageRequester = rememberImageRequestBuilder(R.drawable.ic_placeholder_playable)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // On Huawei the card gets square corners and a width-to-height ratio of 1.4 times the
    // screen's. A 360x800 dp screen gives 0.45 * 1.4 = 0.63. Other devices take their size only
    // from the caller's modifier.
    val cardShape = if (isHuaweiManufacturer()) RoundedCornerShape(0.dp) else RoundedCornerShape(12.dp)
    val gmsSpecificModifier = if (isHuaweiManufacturer()) {
        Modifier.aspectRatio(
            ratio = (screenWidth.toFloat() / screenHeight.toFloat()) * 1.4f
        )
    } else {
        Modifier
    }
    Box(
        modifier = modifier
            .clip(shape = cardShape)
            .then(other = gmsSpecificModifier),
        contentAlignment = Alignment.BottomStart
    ) {
        // Crop fills the fixed-ratio Huawei box fully. FillWidth matches the card's width and lets
        // the height follow the image.
        val contentScale = if (isHuaweiManufacturer()) ContentScale.Crop else ContentScale.FillWidth
        AsyncImage(
            modifier = Modifier.clip(shape = cardShape).fillMaxSize(),
            model = imageRequester.data(playable.backgroundImage).build(),
            contentDescription = playable.name,
            contentScale = contentScale

        )
        // The gradient is transparent down to 40% of the height and reaches the black colour
        // resource at 85%, with solid colour below that, behind the info text.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        0.4f to colorResource(R.color.transparent),
                        0.85f to carouselColorBasedOnTheNight,
                    )
                )
        )
        // Clearing semantics hides the info text from accessibility services. The image's
        // contentDescription, the playable name, stays.
        CenterItemInfoAnimatedVisibility(
            modifier = Modifier
                .clearAndSetSemantics { }
                .fillMaxSize()
                .padding(vertical = 8.dp),
            playable = playable,
            isVisible = isCurrentPage,
            content = content
        )
    }
}

@Composable
fun CenterItemInfoAnimatedVisibility(
    modifier: Modifier = Modifier,
    playable: Playable?,
    widthFraction: Float = 0.65f,
    isVisible: () -> Boolean,
    content: @Composable () -> Unit = {}
) {
    // isVisible is read during composition. Only the enter fade is set, so hiding uses
    // AnimatedVisibility's default exit.
    AnimatedVisibility(
        visible = isVisible(),
        enter = fadeIn(animationSpec = tween(durationMillis = 300))
    ) {
        AntennaCarouselInfo(
            modifier = modifier,
            playable = playable,
            widthFraction = widthFraction,
            content = content
        )
    }
}

@Composable
fun HuaweiCarouselInfo(
    modifier: Modifier,
    playable: Playable?,
    widthFraction: Float
) {
    // Shows the title, or the no_info string when the playable or its name is null. An accent
    // divider sits under the title, and both are pinned to the bottom start.
    return Column(
        modifier = modifier
            .padding(start = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        val haloLabel = playable?.name
        Text(
            text = haloLabel ?: stringResource(R.string.no_info),
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .padding(bottom = 4.dp),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            fontFamily = mediumFontFamily
        )

        // The isTablet preference is read as false when missing. Tablets get a divider 25% of the
        // column's width, other devices 40%.
        val dividerWidthFraction = when {
            PrefsHelper.getPrefs().getBoolean("isTablet", false) -> 0.25f
            else -> 0.4f
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(fraction = dividerWidthFraction),
            thickness = 2.dp,
            color = colorResource(R.color.colorAccent)
        )
    }
}

@Composable
fun AntennaCarouselInfo(
    modifier: Modifier,
    playable: Playable?,
    widthFraction: Float,
    content: @Composable () -> Unit
) {
    // Lays out, bottom-aligned, a title row, a quality row and an optional line of strings.
    // widthFraction limits the title to that share of the width, 65% by default from the caller,
    // and the title ellipsizes after two lines.
    return Column(
        modifier = modifier
            .padding(
                start = 32.dp,
                bottom = 12.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The != true test also catches a null playable, so on Huawei the icon shows for null
            // and for unsubscribed items.
            if (isHuaweiManufacturer() && playable?.isSubscribed != true) {
                val buttonIconSize =
                    Modifier.size(dimensionResource(R.dimen.details_button_icon_size))
                IconWithGradientBackground(buttonIconSize)
                Spacer(modifier = Modifier.width(8.dp))
            }
            val haloLabel = playable?.name
            Text(
                text = haloLabel ?: stringResource(R.string.no_info),
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .padding(bottom = 4.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                fontFamily = mediumFontFamily
            )
        }
        QualityRow(
            playable = playable
        )
        val context = LocalContext.current
        val multipleStrings = playable?.getMultipleStringsList(context)
        // A null playable or a null list skips the line. An empty list is still passed on.
        if (multipleStrings != null) {
            MultipleStringsText(
                strings = multipleStrings,
                fontSize = getSmallTextSize()
            )
        }
    }
}

@Composable
fun HorizontalGradientBox(
    modifier: Modifier,
    startRatio: Float,
    endRatio: Float,
    startColor: Color,
    endColor: Color,
) {
    // remember has no keys, so the first ratio and colour are kept for as long as the box stays in
    // composition. Later different arguments do not change the gradient.
    val startPair by remember {
        mutableStateOf(Pair(startRatio, startColor))
    }
    val endPair by remember {
        mutableStateOf(Pair(endRatio, endColor))
    }
    Box(
        modifier = modifier
            .drawWithContent {
                drawContent()
                // The gradient is drawn after the content, so it covers the children. Outside the
                // stops it holds the end colours: start colour before startRatio, end colour after
                // endRatio.
                drawRect(brush = Brush.horizontalGradient(startPair, endPair))
            }
    )
}

@Composable
fun VerticalGradientBox(
    modifier: Modifier,
    startRatio: Float = 0.1f,
    endRatio: Float = 0.85f,
    startColor: Color = colorResource(R.color.transparent),
    endColor: Color = colorResource(R.color.colorPrimary)
) {
    // The defaults stay transparent down to 10% of the height and blend into colorPrimary by 85%.
    // As in HorizontalGradientBox, the values from the first composition are kept.
    val startPair by remember {
        mutableStateOf(Pair(startRatio, startColor))
    }
    val endPair by remember {
        mutableStateOf(Pair(endRatio, endColor))
    }
    Box(
        modifier = modifier
            .drawWithContent {
                drawContent()
                // Drawn after drawContent so it covers the children.
                drawRect(brush = Brush.verticalGradient(startPair, endPair))
            }
    )
}

/** The name some screens call VerticalGradientBox by; [color] is the colour it fades to. */
@Composable
fun verticalGradientBox(modifier: Modifier, start: Float = 0.1f, end: Float = 0.85f, color: Color = colorResource(R.color.colorPrimary), endAlpha: Float = 1f, endColor: Color = color) =
    VerticalGradientBox(modifier, startRatio = start, endRatio = end, endColor = endColor.copy(alpha = endColor.alpha * endAlpha))
