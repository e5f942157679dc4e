/*
 * Shows a horizontally paged carousel of playables and picks one of two pager composables based on
 * a manufacturer check. With touch exploration on, there is one page per item and autoplay stays
 * off. Otherwise the page count is a thousand times the list size and paging starts mid-range,
 * leaving many pages before and after the first one. The same PagerState drives both autoplay and
 * the pager.
 */
package ui.carousel

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.crash.GlobalState
import android.view.accessibility.AccessibilityManager
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.carousel.CarouselAutoPlay
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.ui.composables.carousel.mobile.CarouselLayout
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselVerticalItemPagerHuawei
import composables.carousel.brightcove.CarouselVerticalItemPagerBrightcove

@Composable
fun CarouselMobileContent(
    list: List<Playable>?,
    modifier: Modifier = Modifier,
    onClickListener: (Playable?) -> Unit,
    onButtonClicked: (Playable?, Int) -> Unit,
    layout: CarouselLayout = CarouselLayout.VERTICAL
) {
    val context = LocalContext.current
    val count: Int
    val initialPage: Int

    // TalkBack is treated as active only when accessibility and touch exploration are both on; any
    // exception is printed and counts as off.
    fun isTalkBackEnabled(context: Context): Boolean {
        return try {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    val enabled = isTalkBackEnabled(context)
    if (!list.isNullOrEmpty()) {
        count = if (enabled) {
            list.size
        } else list.size * 1000
        initialPage = if (!enabled) {
            // For 5 items, count is 5000 and 5000 % 5 is 0, so initialPage is 2500, a multiple of
            // the list size.
            count / 2 + (count % list.size)
        } else {
            0
        }
    } else {
        // A null or empty list gives a pager with no pages.
        count = 0
        initialPage = 0
    }

    // Create a PagerState instance outside of the conditional block
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { count }
    )
    // The flag is remembered, so it keeps its value across recompositions.
    var isAutoPlayEnabled by remember { mutableStateOf(true) }
    // Autoplay runs only while the flag is set, the global block is off and touch exploration is
    // off.
    if (isAutoPlayEnabled && !GlobalState.autoPlayBlocked.value && !enabled) {
        CarouselAutoPlay(pagerState = pagerState)
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
        content = {
            if (isHuaweiManufacturer()) {
                CarouselVerticalItemPagerBrightcove(
                    pagerState = pagerState,
                    list = list ?: listOf(),
                    onClickListener = onClickListener,
                    onButtonClicked = onButtonClicked
                )
            } else {
                CarouselVerticalItemPagerHuawei(
                    pagerState = pagerState,
                    playableList = list ?: listOf(),
                    onInfoClick = { onButtonClicked(it, R.string.gen_info) },
                    onClickListener = onClickListener
                )
            }

        }
    )
}
