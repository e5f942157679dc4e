/*
 * Builds placeholder loading layouts for carousels, channel rows and whole screens. Each entry
 * point picks counts and sizes from a phone-versus-tablet check or from screen height, then passes
 * them to ShimmerRow, which lays placeholder items across a full-width row. RibbonsShimmer picks a
 * screen layout by navigation destination id. HomeShimmer and OnDemandShimmer build a content
 * object and draw it through ShimmerContent. TextShimmer draws a title bar whose height comes from
 * a stored preference rather than the context check used elsewhere.
 */
package app.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.prefs.PrefsHelper
import app.shimmer.ShimmerComposables.itemShimmer

import com.lorlerex.common.extensions.isTablet
import com.lorlerex.common.ui.composables.carousel.mobile.CarouselLayout
import com.lorlerex.common.ui.composables.shimmer.ScreenContent
import com.lorlerex.common.ui.extensions.shimmerEffect

import cy.com.cyta.cytavisiongo.R

@Composable
fun CarouselShimmer(carouselLayout: CarouselLayout) {
    // VERTICAL selects the portrait layout; every other layout value falls through to the
    // landscape one.
    if (carouselLayout == CarouselLayout.VERTICAL) {
        CarouselShimmerPortraitItem()
    } else {
        CarouselShimmerLandscapeItem()
    }
}

@Composable
fun CarouselShimmerPortraitItem() {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Sizes scale with screen height in dp: on an 800dp-tall screen the side items are 296dp and
    // the center item 328dp.
    val sideItemSize = screenHeight * 0.37f
    val centerItemSize = screenHeight * 0.41f
    // Weights 2:8:2 give the center item two thirds of the row width and each side item one sixth.
    ShimmerRow(
        weights = listOf(2f, 8f, 2f),
        sizes = listOf(sideItemSize, centerItemSize, sideItemSize)
    )
}

@Composable
fun CarouselShimmerLandscapeItem() {
    // Heights are fixed here; weights 1:2:1 give the center item half the row width.
    ShimmerRow(
        weights = listOf(1f, 2f, 1f),
        sizes = listOf(280.dp, 360.dp, 280.dp)
    )
}

@Composable
fun ChannelShimmerItem() {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    // Both lists get itemCount entries, so ShimmerRow takes its weighted path and not its
    // itemCount/itemWidth path. On a phone this gives four items of weight 1, each a quarter of
    // the width and 80dp tall.
    val itemCount = if (isTablet) 10 else 4
    val itemWidth = if (isTablet) 120.dp else 80.dp
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextShimmer()
        ShimmerRow(
            itemCount = itemCount,
            itemWidth = itemWidth,
            weights = listOf(*Array(itemCount) { 1f }),
            sizes = listOf(*Array(itemCount) { itemWidth })
        )
    }
}

@Composable
fun HomeShimmer(screenContent: ScreenContent) {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    // Called on the class itself: the compose compiler gives such classes no Function2 bridge for ShimmerContent to call.
    val shimmer = HomeShimmerContent(
            carouselLayout = if (isTablet) CarouselLayout.HORIZONTAL else CarouselLayout.VERTICAL,
            content = screenContent,
            count = if (isTablet) 6 else 3,
            spacing = if (isTablet) 300.dp else 170.dp,
            isCompact = isTablet,
            firstItems = listOf(*Array(if (isTablet) 6 else 3) { 1f }),
            secondItems = listOf(*Array(if (isTablet) 6 else 3) { if (isTablet) 300.dp else 170.dp })
        )
    // The built object is invoked inside the lambda given to ShimmerContent, so it composes as
    // that list's single item.
    ShimmerContent { shimmer() }
}

@Composable
fun OnDemandShimmer() {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    // A tablet gets four rows of 420dp and a phone gets two rows of 260dp. Both lists are sized to
    // rowCount.
    val rowCount = if (isTablet) 4 else 2
    val itemHeight = if (isTablet) 420.dp else 260.dp
    val shimmer = OnDemandShimmerContent(
            rowCount = rowCount,
            itemHeight = itemHeight,
            alphas = listOf(*Array(rowCount) { 1f }),
            widths = listOf(*Array(rowCount) { itemHeight })
        )
    ShimmerContent { shimmer() }
}

@Composable
fun RibbonsShimmer(screenContent: ScreenContent, graphId: Int) {
    // Any other destination id matches no branch, and nothing is drawn.
    when (graphId) {
        R.id.homeFragment -> {
            HomeShimmer(screenContent)
        }
        R.id.onDemandFragment -> {
            OnDemandShimmer()
        }
    }
}

@Composable
fun ShimmerRow(
    content: ScreenContent? = null,
    itemCount: Int = 2,
    itemWidth: Dp = 170.dp,
    isTablet: Boolean = false,
    verticalPadding: Dp = if (isTablet) 16.dp else 0.dp,
    weights: List<Float>?,
    sizes: List<Dp>?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted items when both lists are given, otherwise itemCount equal items
        if (weights != null && sizes != null) {
            // zip stops at the shorter list, so unmatched weights or sizes are dropped, and empty
            // lists give an empty row.
            weights.zip(sizes).forEach { (weight, size) ->
                itemShimmer(
                    modifier = Modifier
                        .weight(weight)
                        .padding(horizontal = 0.dp, vertical = verticalPadding),
                    height = size
                )
            }
        } else {
            // In the equal-item path, itemWidth is used as each item's height.
            for (index in 0 until itemCount) {
                itemShimmer(
                    modifier = (if (content == ScreenContent.VOD && !isTablet) {
                        Modifier.weight(0.5f)
                    } else {
                        Modifier.fillMaxWidth(0.85f)
                    }).padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
                    height = itemWidth
                )
            }
        }
    }
}

@Composable
fun TextShimmer() {
    // The height depends on the "isTablet" preference, which defaults to false, not on
    // context.isTablet().
    val height = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 28.dp else 20.dp
    Spacer(
        modifier = Modifier
            .padding(
                start = 6.dp,
                top = 16.dp,
                end = 6.dp,
                bottom = 8.dp
            )
            .height(height)
            .fillMaxWidth(0.4f)
            .clip(RoundedCornerShape(8.dp))
            .shimmerEffect()
    )
}

/** Draws [content] as the one item of the blurred shimmer list (ShimmerComposables.shimmerContent). */
@Composable
fun ShimmerContent(content: @Composable () -> Unit) =
    ShimmerComposables.shimmerContent(rememberComposableLambda(-1434893117, true, content))

/**
 * Forwards to the main overload: alphas become weights and widths become item heights, so
 * equal-length lists take the weighted path.
 */
@Composable
fun ShimmerRow(rowCount: Int, itemHeight: Dp, alphas: List<Float>, widths: List<Dp>) =
    ShimmerRow(itemCount = rowCount, itemWidth = itemHeight, weights = alphas, sizes = widths)
