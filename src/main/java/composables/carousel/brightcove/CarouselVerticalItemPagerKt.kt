/*
 * Renders a horizontally paged carousel of portrait cards, one per Playable. The pager looks up
 * each page's Playable by index and passes it, with both callbacks, to the card container. The
 * container passes them to the content, which makes the image clickable and hands everything to
 * the front face. The front face stacks the cover image, a gradient and a bottom-aligned text
 * column. The Playable may be null at every level, and each level falls back to a placeholder or
 * default text.
 */
@file:JvmName("CarouselVerticalItemPagerKt")

package composables.carousel.brightcove

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.rememberImageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.composables.IconWithGradientBackground
import com.lorlerex.common.ui.composables.carousel.VerticalGradientBox
import com.lorlerex.common.ui.composables.MultipleStringsText
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.QualityRow

/**
 * Card container: padding is applied before fillMaxSize, so the primary-colour background fills
 * only the area inside the 24dp bottom gap. Content sits at the bottom start.
 */
@Composable
internal fun CarouselItemVerticalBrightcove(
    playable: Playable?,
    onClickListener: (Playable?) -> Unit,
    onButtonClicked: (Playable?, Int) -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .padding(bottom = 24.dp)
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary)),
        contentAlignment = Alignment.BottomStart
    ) {
        CarouselItemVerticalContent(playable, onClickListener, onButtonClicked)
    }
}

@Composable
fun CarouselItemVerticalContent(
    playable: Playable?,
    onClickListener: (Playable?) -> Unit,
    onButtonClicked: (Playable?, Int) -> Unit
) {
    // Primary-colour background behind the image, so any area the image does not draw over matches
    // the card colour.
    val contentModifier = Modifier.background(colorResource(R.color.colorPrimary))

        CarouselItemVerticalFrontFace(
            modifier = contentModifier.clickable {
                onClickListener(playable)
            },
            playable = playable,
            onButtonClicked = onButtonClicked
        )
}

@Composable
fun CarouselItemVerticalFrontFace(
    modifier: Modifier,
    playable: Playable?,
    onButtonClicked: (Playable?, Int) -> Unit
) {
    // The remembered builder supplies the portrait placeholder. The data set below is null when
    // playable is null, so the placeholder path is used.
    val imageRequestBuilder = rememberImageRequestBuilder(R.drawable.ic_placeholder_portrait)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop scales the image to fill the full width. RoundedCornerShape(0) keeps the corners
        // square.
        AsyncImage(
            model = imageRequestBuilder.data(playable?.portraitPicture).build(),
            contentDescription = playable?.name,
            modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(0)),
            contentScale = ContentScale.Crop
        )

        // Matches the whole box and blends toward the primary colour, so the text column drawn
        // above it at the bottom stands out from the image.
        VerticalGradientBox(
            modifier = Modifier.matchParentSize(),
            startRatio = 0.5f,
            endRatio = 1f,
            endColor = colorResource(R.color.colorPrimary),

        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val isHuawei = isHuaweiManufacturer()
                // Because of "!= true", the badge also shows when playable or its isSubscribed is
                // null, but only on devices that isHuaweiManufacturer reports as Huawei.
                if (isHuawei && playable?.isSubscribed != true) {
                    IconWithGradientBackground(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.details_button_icon_size))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // Falls back to the no_info string resource when playable or its name is null.
                Text(
                    text = playable?.name ?: stringResource(R.string.no_info),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = colorResource(R.color.textColorPrimary),
                    fontSize = getBodyLargeTextSize(),
                    fontFamily = mediumFontFamily,

                )
            }
            QualityRow(playable = playable)
            val context = LocalContext.current
            // Null when playable is null, and then no strings row is composed at all.
            val list = playable?.getMultipleStringsList(context)
            if (list != null) {
                // The empty separator joins the strings with nothing between them.
                MultipleStringsText(strings = list, separator = "")
            }
        }
    }
}

@Composable
fun CarouselVerticalItemPagerBrightcove(
    pagerState: PagerState,
    list: List<Playable>?,
    onClickListener: (Playable?) -> Unit,
    onButtonClicked: (Playable?, Int) -> Unit
) {
    // The page count comes from pagerState, not the list. getOrNull turns any page past the list
    // end into a null Playable: with 3 items and 5 pages, pages 3 and 4 show the placeholder and
    // no_info. The 36dp side padding lets neighbouring cards show at the edges, 8dp apart.
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 36.dp),
        pageSpacing = 8.dp
    ) { page ->
        CarouselItemVerticalBrightcove(
            playable = list?.getOrNull(page),
            onClickListener = onClickListener,
            onButtonClicked = onButtonClicked,
            modifier = Modifier
        )
    }
}
