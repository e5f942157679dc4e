/*
 * Builds the Compose UI for explore rows: a header with an optional "more" link, then either one
 * promo banner or a horizontal list of cards, plus the card variants and overlays used elsewhere
 * (ribbon, live, watchlist, top-ten and metadata blocks). ExploreRow picks the layout from
 * RowConfig.style and sends each card click back as the Playable and its index. Several
 * composables read global state. GlobalState.playerControlsState switches watchlist cards into
 * edit mode, and GlobalState.errorState blanks them. WatchListCardView and the edit-mode overlay
 * share one SnapshotStateList of selected items, so toggling it recomposes both. Sizes scale with
 * the screen's dp size, and the stored "isTablet" preference chooses tablet or phone values.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.rememberImageRequestBuilder
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.buildPlayableInfo
import com.lorlerex.common.extensions.formatDayMonth
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.GradientOutlinedText
import com.lorlerex.common.ui.setupComposeTypeLabelText
import com.lorlerex.common.ui.setupStringText
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import app.rows.RowConfig
import app.prefs.PrefsHelper.Companion.getPrefs
import java.util.Locale

/**
 * Draws a text chip on a square, elevated card with a black shadow under both the card and the
 * text. The card's fill comes from the textColor resource and the text colour comes from
 * backroundColor, so callers pass the resource ids in that sense. The offset only moves the text
 * shadow; at the default (0,0) the shadow sits right under the glyphs. The caller's modifier goes
 * on the inner Box, so width and alignment apply inside the card, not to the card itself.
 */
@Composable
fun TypeLabel(modifier: Modifier, stringText: String, offset: Offset = Offset(0f, 0f), textColor: Int, backroundColor: Int){

    // The explicit shadow modifier uses clip = false so the 8 dp shadow can spread past the card
    // bounds instead of being cut at its square edges.
    ElevatedCard(
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = textColor)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
        shape = RectangleShape,
        modifier = Modifier.shadow(elevation = 8.dp, shape = RectangleShape, clip = false, ambientColor = colorResource(id = R.color.black), spotColor = colorResource(id = R.color.black)),
        content = {
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = modifier,
                content = {

                    Text(
                        text = stringText,
                        color = colorResource(id = backroundColor),
                        textAlign = TextAlign.Start,
                        fontSize = getSmallTextSize(),
                        fontFamily = mediumFontFamily,
                        modifier = Modifier.padding(4.dp),
                        style = TextStyle(
                            shadow = Shadow(
                                color = colorResource(id = R.color.black),
                                offset = offset
                            )
                        )
                    )
                }
            )
        }
    )
}

/**
 * Stacks up to two TypeLabel chips, a type label and then a title, at the top-left of the caller's
 * area. Both strings come from Playable extension functions that take the current Context.
 */
@Composable
fun AssetLabels(modifier: Modifier, playable: Playable) {

    val context = LocalContext.current
    val typeLabelText = playable.setupComposeTypeLabelText(context)
    val titleText = playable.setupStringText(context)
    // Each chip fills 75% of the column's width, so on a 360 dp wide parent a label box is 270 dp
    // wide however short the text.
    val labelContainerWidth = Modifier.fillMaxWidth(0.75f)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        // A chip is composed only when its string is both non-null and not blank, so a null, empty
        // or whitespace-only value leaves no gap in the column.
        typeLabelText?.let {
            if (it.isNotBlank()) {
                TypeLabel(modifier = labelContainerWidth, stringText = it, textColor = com.landevan.locpush.R.color.white, backroundColor = R.color.black)
            }
        }
        titleText?.let {
            if (it.isNotBlank()) {
                TypeLabel(modifier = labelContainerWidth, stringText = it, textColor = R.color.colorAccent, backroundColor = R.color.textColorPrimary)
            }
        }
    }
}

/**
 * Shows a bottom-aligned metadata strip over a black vertical gradient: the channel logo on the
 * left and the name, date and time range on the right. The gradient box matches the parent size,
 * so the caller's modifier sets how far the gradient reaches.
 */
@Composable
fun ExploreRowMetadata(modifier: Modifier, playable: Playable) {

    // The remembered request builder keeps the channel placeholder drawable. Only the data source
    // is set per playable before build().
    val image = rememberImageRequestBuilder(R.drawable.ic_placeholder_channel)

    Box(modifier = modifier,
        contentAlignment = Alignment.BottomStart,
        content = {
            verticalGradientBox(
                modifier = Modifier
                    .matchParentSize(),
                color = colorResource(id = R.color.black)
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                content = {
                    AsyncImage(
                        model = image.apply {
                            // A null channel or logo passes null as the data, so the placeholder
                            // shows instead of a logo.
                            data(playable.channel?.logo)
                        }.build(),
                        contentScale = ContentScale.Fit,
                        contentDescription = playable.channel?.name,
                        modifier = Modifier
                            .weight(0.2f)
                    )
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .weight(0.8f)
                            .padding(horizontal = 8.dp),
                        content = {
                            Text(
                                text = playable.name,
                                color = colorResource(id = R.color.textColorPrimary),
                                fontSize = if (getPrefs().getBoolean("isTablet", false)) getSubtitleTextSize() else getSmallTextSize(),
                                fontFamily = mediumFontFamily,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                                    .fillMaxWidth()
                            )

                            Spacer(modifier = Modifier
                                .height(4.dp))

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                content = {
                                    playable.startTime?.let { it.formatDayMonth() }?.let {
                                        // The date text is composed only when startTime is
                                        // non-null and formatDayMonth() returns a non-null value.
                                        // Otherwise the 4 dp spacer still comes before the time
                                        // range.
                                        Text(
                                            text = it,
                                            color = colorResource(id = R.color.colorAccent),
                                            fontSize = getSmallTextSize(),
                                            fontFamily = regularFontFamily,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        text = playable.startAndEndTime,
                                        color = colorResource(id = R.color.textColorPrimary),
                                        fontSize = getSmallTextSize(),
                                        fontFamily = regularFontFamily,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        modifier = Modifier
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    )
}

/**
 * Renders a row title and, when hasMoreClicked is true, a "more" control that calls onMoreClicked.
 * The title wraps to two lines with an ellipsis. Tablet detection here uses Context.isTablet(),
 * while several other composables in this file read the "isTablet" preference.
 */
@Composable
fun HeaderText(headerText: String, hasMoreClicked: Boolean, onMoreClicked: () -> Unit) {

    val headerTextColor = colorResource(id = R.color.textColorPrimary)
    val textSize = getTitleTextSize()
    // Tablets get 16 dp above and 8 dp below the header; other devices get no top padding and 2 dp
    // below.
    val paddingValues = if (LocalContext.current.isTablet()) PaddingValues(0.dp, 16.dp, 0.dp, 8.dp) else PaddingValues(
        0.dp,
        0.dp,
        0.dp,
        2.dp
    )
    // With a "more" control the title keeps only 20 dp start padding and 85% width, which leaves
    // room on the right. Without one it has 20 dp on both sides and full width. In both cases
    // weight(1f) is added after, inside the Row.
    val paddingModifier = if (hasMoreClicked) Modifier
        .padding(start = 20.dp)
        .fillMaxWidth(0.85f) else Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()

    // SpaceBetween pushes the "more" text and chevron to the right edge, with the title taking the
    // remaining weight.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        content = {
            // The header itself is hidden from accessibility services
            Text(
                text = headerText,
                color = headerTextColor,
                fontSize = textSize,
                fontFamily = mediumFontFamily,
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = paddingModifier
                    .then(
                        Modifier
                            .weight(1f)
                            .clearAndSetSemantics { }
                    ))

            if (hasMoreClicked) {
                // The label is read once and reused both as visible text and in the accessibility
                // description.
                val moreString = stringResource(id = R.string.gen_more)
                // The two checks below are independent ifs, not if/else. If both return true, both
                // "more" texts are composed side by side, and if neither does, no control appears
                // even when hasMoreClicked is true.
                if (isHuaweiBrand()) {
                    Text(
                        text = moreString,
                        fontSize = textSize,
                        color = headerTextColor,
                        fontFamily = regularFontFamily,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .padding(horizontal = 8.dp)
                            .clickable(onClick = { onMoreClicked() })
                            .clearAndSetSemantics {
                                // The description joins the label and the header with no
                                // separator, so "More" and "Movies" are announced as "MoreMovies".
                                // Since the header Text has its semantics cleared, this is the
                                // only place the row title reaches accessibility services in this
                                // branch.
                                contentDescription = moreString + headerText
                            }
                    )
                }
                // This variant draws the label in the borderActive colour and adds a chevron. Only
                // the text is clickable, not the chevron, and the text's semantics are not
                // replaced.
                if (isHuaweiManufacturer()) {
                    Text(
                        text = moreString,
                        fontSize = textSize,
                        color = colorResource(id = R.color.borderActive),
                        fontFamily = regularFontFamily,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        modifier = Modifier
                            .wrapContentWidth(Alignment.End)
                            .clickable(onClick = { onMoreClicked() })
                    )
                    // The chevron is decorative (null description) and its 16 dp end padding keeps
                    // it off the screen edge.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        tint = colorResource(id = R.color.borderActive),
                        modifier = Modifier
                            .padding(start = 4.dp, end = 16.dp)
                            .size(12.dp)
                    )
                }
            }
        }
    )
}

/**
 * Lays out one explore row: a HeaderText, then either a single PromoCard for RowStyle.PROMO or a
 * LazyRow of RibbonsCardView cards. onClickListener gets the tapped Playable and its position in
 * playableList; the promo banner always reports index 0.
 */
@Composable
fun ExploreRow(headersType: RowConfig,
               modifier: Modifier,
               playableList: List<Playable>,
               headerText: String,
               hasMoreClick: Boolean,
               onMoreClicked: () -> Unit,
               onClickListener: (Playable, Int) -> Unit)
{
    val accentColor = colorResource(id = R.color.colorAccent)
    val transparent = colorResource(R.color.transparent)
    // hasBorder and style are read through .value, so changes to those RowConfig values recompose
    // the row. The 3 dp accent border with 12 dp corners is applied around each card box, not
    // around the whole row.
    val borderModifier = if (headersType.hasBorder.value) Modifier.border(
        width = 3.dp,
        color = accentColor,
        shape = RoundedCornerShape(12.dp)) else Modifier
    // The list state is remembered per ExploreRow call site, so the horizontal scroll position
    // survives recomposition of this row.
    val listState = rememberLazyListState()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.fillMaxWidth(),
            content = {
                //* Header label */
                HeaderText(headerText = headerText, hasMoreClicked = hasMoreClick, onMoreClicked = onMoreClicked)

                //* Promo banner */
                if (headersType.style.value == RowStyle.PROMO) {
                    // Only the first element is shown in promo style and the others are ignored.
                    // An empty playableList makes first() throw NoSuchElementException.
                    val promotion = playableList.first()
                    PromoCard(playable = promotion) {
                        onClickListener(promotion, 0)
                    }
                }
                else {

                    //* Exploring rows */
                    LazyRow(
                        state = listState,
                        verticalAlignment = Alignment.CenterVertically,
                        contentPadding = PaddingValues(horizontal = 14.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { contentDescription = headerText }
                            .background(transparent),
                        content = {
                            itemsIndexed(playableList) { index, playable ->
                                Box(
                                    contentAlignment = Alignment.TopStart,
                                    modifier = borderModifier.background(transparent),
                                    content = {
                                        RibbonsCardView(
                                            playable,
                                            headerText,
                                            headersType,
                                            { onClickListener(playable, index) },
                                            Modifier
                                        )
                                    }
                                )
                            }
                        }
                    )
                }
            }
        )
}

/**
 * Shows a full-width banner image with 20 dp total horizontal inset (16 + 4) and 4 dp vertically,
 * and the whole box is clickable with a ripple. A null playable is accepted: the image then gets
 * null data and a null description, so the playable placeholder is displayed.
 */
@Composable
fun PromoCard(playable: Playable?, onClickListener: () -> Unit) {
    val image = rememberImageRequestBuilder(R.drawable.ic_placeholder_playable)
    // Aspect ratio is width divided by height. On a tablet a 1000 dp wide image is about 243 dp
    // tall (1000 / 4.1125); on a phone a 360 dp wide image is 270 dp tall (4:3).
    val aspectRatio = if (getPrefs().getBoolean("isTablet", false)) Modifier.aspectRatio(4.1125f) else Modifier.aspectRatio(4f / 3f)
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(4.dp)
            .clickableWithRipple(onClick = {
                onClickListener()
            }),
        content = {
            AsyncImage(
                contentScale = ContentScale.FillWidth,
                model = image.apply {
                    // The thumbnail is the image source here, while the ribbon cards choose their
                    // source by row style.
                    data(playable?.thumbnail)
                }.build(),
                contentDescription = playable?.name,
                modifier = Modifier.fillMaxWidth().then(aspectRatio))
        }
    )
}

/**
 * Draws one card in an explore row. The image source follows RowConfig.style: portrait picture,
 * landscape thumbnail, or logo for every other style. Card size comes from the configured height
 * scale and aspect-ratio resource. Channel cards get a coloured background, and other items stay
 * transparent.
 */
@Composable
fun RibbonsCardView(playable: Playable, rowTitle: String, headerConfig: RowConfig, onClickListener: () -> Unit, modifier: Modifier) {

    // The resource string is read after the first comma and split on ":", so "H,16:9" gives 16
    // / 9 ≈ 1.78. A string with no ":" throws IndexOutOfBoundsException, and a non-numeric side
    // throws NumberFormatException.
    val aspectRatioString = stringResource(headerConfig.aspectRatio.value).substringAfter(",")
    // The string is split twice; both halves must parse or the composition fails before anything
    // is drawn.
    val aspectRatio = aspectRatioString.split(":")[0].toFloat() / aspectRatioString.split(":")[1].toFloat()

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.toFloat()
    // heightScale is a fraction of the screen height in dp. For example, 0.25 on an 800 dp tall
    // screen gives a 200 dp tall card; with a 16:9 ratio the inner box is then about 356 dp wide.
    val cardHeight = (headerConfig.heightScale.value * screenHeight).dp

    // Only CHANNEL items get the colorPrimaryVariant background, which shows around a logo drawn
    // at fill-width. Every other type uses the transparent colour.
    val cardColor = if (playable.type == ItemType.CHANNEL) {
        colorResource(R.color.colorPrimaryVariant)
    } else {
        colorResource(R.color.transparent)
    }

    val configurationOtherLogo = LocalContext.current
    // All three branches build the same accessibility text with buildPlayableInfo and differ only
    // in the image URL. The pair is (image source, description).
    val cardAttributes = when(headerConfig.style.value) {
        RowStyle.PORTRAIT_CARD -> { Pair(playable.portraitPicture, buildPlayableInfo(configurationOtherLogo, playable).toString()) }
        RowStyle.LANDSCAPE_CARD -> { Pair(playable.thumbnail, buildPlayableInfo(configurationOtherLogo, playable).toString()) }
        else -> { Pair(playable.logo, buildPlayableInfo(configurationOtherLogo, playable).toString()) }
    }

    // The placeholder drawable comes from the row configuration, so each row style can show its
    // own placeholder while images load or when the source is null.
    val placeholder = rememberImageRequestBuilder(headerConfig.placeholder.value)
    // hasRoundCorners is read directly rather than through .value, unlike the other RowConfig
    // members used here.
    val shape = RoundedCornerShape(if (headerConfig.hasRoundCorners) 12.dp else 0.dp)

    Card(
        onClick = onClickListener,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            draggedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        modifier = modifier
            .aspectRatio(9f / 16f),
        content = {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .height(cardHeight)
                    .aspectRatio(aspectRatio)
                    .semantics { contentDescription = cardAttributes.second },
                content = {
                    AsyncImage(
                        contentScale = ContentScale.FillWidth,
                        model = placeholder.apply {
                            // The image request is built from the style-dependent source chosen
                            // above.
                            data(cardAttributes.first)
                        }.build(),
                        contentDescription = playable.name,
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                    if (playable.isSubscribed == false && isHuaweiManufacturer()) {
                        // The overlay icon is added only when isSubscribed is exactly false, so a
                        // null isSubscribed shows no icon. It also needs isHuaweiManufacturer() to
                        // return true.
                        IconWithGradientBackground(
                            modifier = Modifier
                                .padding(4.dp)
                        )
                    }
                }
            )
        }
    )
}

/**
 * Shows a pill-shaped "live" badge and, when a playable is given, its start and end time, spread
 * evenly across the full width. With a null playable only the badge is drawn.
 */
@Composable
fun LiveTimeRow(playable: Playable?) {

    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
        content = {
            Text(text = stringResource(R.string.gen_live).uppercase(Locale("el")),
                fontFamily = mediumFontFamily,
                color = colorResource(R.color.textColorPrimary),
                fontSize = getSmallTextSize(),
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .shadow(4.dp, RoundedCornerShape(16.dp), ambientColor = colorResource(
                            id = R.color.black
                        )
                    )
                    .background(colorResource(R.color.colorAccent), RoundedCornerShape(16.dp))
                    .padding(horizontal = 8.dp, vertical = 6.dp)
            )

            playable?.let {
                // Inside let, the smart-cast playable is used directly instead of it. The time
                // uses the larger subtitle size, while the badge uses the small size.
                Text(text = playable.startAndEndTime,
                        fontFamily = mediumFontFamily,
                        fontSize = getSubtitleTextSize(),
                        color = colorResource(R.color.textColorPrimary)
                )
            }
        }
    )
}

/**
 * Draws a fixed-size "now playing" card: a thumbnail, a black gradient over its lower part, the
 * title centred at the bottom, and the live badge row. The card width is a fraction of the screen
 * width, and its height follows from a 0.68 width-to-height ratio.
 */
@Composable
fun LiveRibbonCardView(playable: Playable,
                       onClickListener: () -> Unit)
{
    // The divisor sets how many cards fit across the screen: about 2.25 on phones and 6.25 on
    // tablets, as stored in the "isTablet" preference.
    val widthDividerFactor = if (getPrefs().getBoolean("isTablet", false)) 6.25 else 2.25
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Integer dp are divided as Double. A 411 dp wide phone gives 411 / 2.25 ≈ 182.7 dp wide, and
    // with the 0.68 ratio about 268.6 dp tall. A 1280 dp tablet gives 204.8 dp wide.
    val width = (screenWidth / widthDividerFactor).toFloat().dp
    val image = rememberImageRequestBuilder(R.drawable.ic_placeholder_channel)
    // clickableWithRipple comes after size and ratio, so the whole card area responds, with a 12
    // dp ripple corner.
    Card(
        modifier = Modifier
            .width(width)
            .aspectRatio(0.68f)
            .clickableWithRipple(cornerRadius = 12.dp, enabled = true, onClick = { onClickListener() }),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.colorPrimaryVariant)
        ),
        content = {
            Box(Modifier.fillMaxSize(), content = {
                AsyncImage(
                    model = image.apply {
                        data(playable.thumbnail)
                    }.build(),
                    contentScale = ContentScale.FillWidth,
                    contentDescription = playable.name,
                    modifier = Modifier.fillMaxSize()
                )

                verticalGradientBox(
                    Modifier.matchParentSize(),
                    start = 0.35f,
                    end = 1f,
                    color = colorResource(id = R.color.black)
                )

                //* Title at the bottom of the now playing card */
                Text(
                    text = playable.name,
                    color = colorResource(id = R.color.textColorPrimary),
                    textAlign = TextAlign.Center,
                    fontSize = 10.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .align(Alignment.BottomCenter)
                        .wrapContentSize(),
                    fontFamily = regularFontFamily
                )

                //* Start and end time of the now playing card */
                LiveTimeRow(playable = playable)
            })
        }
    )
}

/**
 * Draws one watchlist card with an edit-mode selection overlay, or draws nothing when the
 * playable's id is in favoritesIds. selectedItems is shared with the overlay and changed by its
 * tap handler, so the caller sees the selection. The default lists are new, unremembered
 * instances, so selection stored in a default list does not outlive a recomposition. Corner radii
 * come in as plain integers and are used as dp.
 */
@Composable
fun WatchListCardView(playable: Playable,
                      selectedItems: SnapshotStateList<Playable> = mutableStateListOf(),
                      favoritesIds: SnapshotStateList<String> = mutableStateListOf(),
                      ratioResId: Int,
                      irregularCard: Boolean,
                      isMultiSelectSupported: Boolean,
                      topStart: Int, topEnd: Int, bottomEnd: Int, bottomStart: Int,
                      onClickListener: () -> Unit,
                      onMoreClicked: (List<Playable>) -> Unit = {},
                      modifier: Modifier)
{
    val aspectRatioString = stringResource(ratioResId).substringAfter(",")
    // Uses the same "x,W:H" resource format as the ribbon cards; for example ",2:3" gives 2 / 3 ≈
    // 0.667.
    val aspectRatio = aspectRatioString.split(":")[0].toFloat() / aspectRatioString.split(":")[1].toFloat()

    // A ratio below 1 (taller than wide) counts as portrait. That picks the portrait placeholder
    // and ContentScale.Inside, so the image is shrunk to fit without cropping. Wider cards use
    // ContentScale.FillWidth.
    val isPortraitOrientation = if (aspectRatio < 1f) true else false
    val placeholder = rememberImageRequestBuilder(
        if (isPortraitOrientation) {
            R.drawable.ic_placeholder_portrait
        } else {
            R.drawable.ic_placeholder_playable
        }
    )
    val cardColor = colorResource(id = R.color.colorPrimary)
    val uiContext = LocalContext.current
    // The description is built on every composition of this card and is set as the single
    // accessibility label below.
    val description = buildPlayableInfo(uiContext, playable).toString()

    // If the id is present in favoritesIds, the function composes nothing at all, so the card is
    // not laid out in its slot.
    if (!favoritesIds.contains(playable.id)) {
        // clearAndSetSemantics merges the card and its overlay into one accessibility node. Its
        // onClick calls the same listener as the card and returns true to report the action as
        // handled. selected reflects membership in selectedItems, so screen readers announce the
        // selection state.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
                .clearAndSetSemantics {
                    contentDescription = description
                    selected = playable in selectedItems
                    onClick {
                        onClickListener()
                        true
                    }
                },

            content = {
                if (!GlobalState.errorState.value) {
                    // When GlobalState.errorState is true, this Box stays empty but is still
                    // composed with the caller's modifier, so it keeps its semantics and any size
                    // the modifier sets.
                    Card(
                        onClick = { onClickListener() },
                        shape = RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = cardColor
                        ),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = 0.dp,
                            pressedElevation = 0.dp,
                            focusedElevation = 0.dp,
                            hoveredElevation = 0.dp,
                            draggedElevation = 0.dp,
                            disabledElevation = 0.dp
                        ),
                        border = BorderStroke(width = 0.5.dp, color = cardColor),
                        modifier = Modifier
                            .wrapContentSize()
                            .aspectRatio(aspectRatio),
                        content = {
                            //* The card's container */
                            Box(
                                contentAlignment = Alignment.TopStart,
                                modifier = Modifier.background(cardColor),
                                content = {

                                    AsyncImage(
                                        contentScale = if (isPortraitOrientation) ContentScale.Inside else ContentScale.FillWidth,
                                        model = placeholder.apply {
                                            // The placeholder builder is remembered, so each
                                            // composition sets the data on the same builder before
                                            // building the request.
                                            data(playable.thumbnail)
                                        }.build(),
                                        contentDescription = playable.name
                                    )

                                    if (playable.isSubscribed == false && isHuaweiManufacturer()) {
                                        IconWithGradientBackground(
                                            modifier = Modifier
                                                .padding(2.dp)
                                        )
                                    }
                                    //* The label */
                                    if (irregularCard) {
                                        // Irregular cards show the gradient metadata strip at the
                                        // bottom, and regular cards show a name chip at the
                                        // centre-left with 16 dp inset.
                                        WatchlistMetadata(
                                            modifier = Modifier
                                                .align(Alignment.BottomCenter),
                                            playable = playable
                                        )
                                    }
                                    else {
                                        // As the TypeLabel parameter order dictates, textPrimary
                                        // fills the chip and colorPrimary colours the name.
                                        TypeLabel(
                                            modifier = Modifier
                                                .align(Alignment.CenterStart)
                                                .padding(16.dp),
                                            stringText = playable.name,
                                            textColor = R.color.textColorPrimary,
                                            backroundColor = R.color.colorPrimary
                                        )
                                    }
                                }
                            )
                        }
                    )

                    // The overlay is a sibling of the Card inside the outer Box and matches its
                    // size, so in edit mode it covers the whole card.
                    WatchlistEditModeUi(modifier = Modifier.matchParentSize(), playable = playable, selectedItems = selectedItems) {
                        // Tapping toggles membership: present items are removed and absent ones
                        // added. Because equality decides membership, two equal Playable instances
                        // count as the same selection.
                        if (playable in selectedItems) {
                            selectedItems.remove(playable)
                        } else {
                            selectedItems.add(playable)
                        }
                    }

                    // Whenever this card composes while edit mode is off, onMoreClicked is called
                    // with an empty list. This runs on every such composition, not once.
                    if (!GlobalState.playerControlsState.value) { onMoreClicked(emptyList()) }
                }
            }
        )
    }
}

/**
 * Shows EditModeSelectorUi over a card only while GlobalState.playerControlsState is true, fading
 * it in and out as that flag changes. When the flag is false, the content lambda composes nothing.
 */
@Composable
fun WatchlistEditModeUi(modifier: Modifier, playable: Playable, selectedItems: SnapshotStateList<Playable>, onItemAction: (Playable) -> Unit) {

    // Reading the state's value here subscribes this composable, so toggling the global flag
    // recomposes every visible watchlist overlay.
    val isEditMode = GlobalState.playerControlsState.value

    // The same modifier goes on both the AnimatedContent and the selector inside it, so size
    // modifiers such as matchParentSize apply at both levels.
    AnimatedContent(
        targetState = isEditMode,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        content = { editMode ->
            if (editMode) {
                EditModeSelectorUi(
                    modifier = modifier,
                    playable = playable,
                    isSelected = { playable in selectedItems },
                    onItemClick = onItemAction
                )
            }
        }
    )
}

/**
 * Draws the tappable selection layer for one item: a black overlay that darkens when selected,
 * plus a checkbox. isSelected is a lambda, so each read sees the current selection list, and
 * tapping passes the playable to onItemClick.
 */
@Composable
fun EditModeSelectorUi(modifier: Modifier, playable: Playable, isSelected: () -> Boolean, onItemClick: (Playable) -> Unit) {

    // The overlay alpha animates between 0 and 0.5 over 200 ms each time the selection changes,
    // instead of jumping.
    val overlayAlpha = animateFloatAsState(
        targetValue = if (isSelected()) 0.5f else 0f,
        animationSpec = tween(durationMillis = 200)
    )
    val overlayColor = colorResource(id = R.color.black).copy(alpha = overlayAlpha.value)
    // When the item is not selected, the suffix is an empty string, so the description becomes the
    // name followed by a trailing space.
    val checkedDescription = if (isSelected()) stringResource(id = R.string.gen_checked) else ""

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .semantics { contentDescription = playable.name + " " + checkedDescription }
            .background(overlayColor, RoundedCornerShape(0.dp))
            .clip(RoundedCornerShape(0.dp))
            .clickableWithRipple(onClick = { onItemClick(playable) }),
        content = {
            if (isHuaweiBrand()) {
                // The checkbox is centred and scaled by 1.4 on tablets (as stored in the
                // "isTablet" preference), or left at normal size otherwise.
                val checkboxScale = if (getPrefs().getBoolean("isTablet", false)) 1.4f else 1.0f
                Checkbox(
                    checked = isSelected(),
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.colorAccent),
                        uncheckedColor = colorResource(id = R.color.textColorPrimary)
                    ),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .scale(checkboxScale)
                )
            } else {
                // In the other branch a default-coloured checkbox sits at the top-end corner and
                // cross-fades between checked and unchecked. Both checkboxes have onCheckedChange
                // = null, so only the Box's click handler changes selection.
                AnimatedContent(
                    targetState = isSelected(),
                    modifier = Modifier.align(Alignment.TopEnd),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    content = { checked ->
                        Checkbox(checked = checked, onCheckedChange = null)
                    }
                )
            }
        }
    )
}

/**
 * Shows the playable's detail strings in one full-width MetadataTextRow, with an optional rating
 * icon passed in as the trailing slot. hasIcon tells the row whether that slot holds an icon.
 */
@Composable
fun SeriesDetails(playable: Playable) {

    val context = LocalContext.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        content = {
            val details = playable.getMultipleStringsList(context)
            MetadataTextRow(
                Modifier.weight(1f),
                details,
                getSmallTextSize(),
                hasIcon = playable.ratingIcon != null
            ) {
                // The icon is composed only when ratingIcon is non-null, which matches the hasIcon
                // flag passed above. It is decorative, with a null description.
                playable.ratingIcon?.let {
                    AsyncImage(model = it, contentDescription = null)
                }
            }
        }
    )
}

/**
 * Bottom metadata strip for irregular watchlist cards: channel logo at 25% width, with the name,
 * optional date and time range at 75%.
 */
@Composable
fun WatchlistMetadata(modifier: Modifier, playable: Playable) {

    // The gradient is fully transparent down to 35% of the height, blends to black by 80%, and
    // stays black below that, which keeps the bottom text readable over images.
    val metadataBrush = Brush.verticalGradient(
        0.35f to Color.Transparent,
        0.8f to colorResource(
            id = R.color.black
        )
    )
    // A null channel or logo sends null data and leaves the channel placeholder showing.
    val placeholder = rememberImageRequestBuilder(R.drawable.ic_placeholder_channel)

    // The gradient Box takes the caller's modifier. The Row below is drawn inside this Box, over
    // the gradient, at its bottom.
    Box(modifier = modifier
        .background(brush = metadataBrush)
        .then(Modifier.clip(shape = RoundedCornerShape(8.dp))),
        contentAlignment = Alignment.BottomStart
    ) {
    // The name uses the subtitle size on tablets and the small size otherwise, chosen by the
    // "isTablet" preference.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        content = {

            AsyncImage(
                model = placeholder.apply {
                    data(playable.channel?.logo)
                }.build(),
                contentDescription = playable.channel?.name,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .weight(0.25f)
            )

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(0.75f)
                    .padding(horizontal = 8.dp),
                content = {
                    Text(
                        text = playable.name,
                        color = colorResource(id = R.color.textColorPrimary),
                        fontSize = if (getPrefs().getBoolean("isTablet", false)) getSubtitleTextSize() else getSmallTextSize(),
                        fontFamily = mediumFontFamily,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            playable.startTime?.let { it.formatDayMonth() }?.let {
                                // As in ExploreRowMetadata, the accent-coloured date appears only
                                // when startTime yields a non-null formatted value, and the time
                                // range always follows.
                                Text(
                                    text = it,
                                    color = colorResource(id = R.color.colorAccent),
                                    fontSize = getSmallTextSize(),
                                    fontFamily = regularFontFamily,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier
                                )
                            }
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = playable.startAndEndTime,
                                color = colorResource(id = R.color.textColorPrimary),
                                fontSize = getSmallTextSize(),
                                fontFamily = regularFontFamily,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                            )
                        }
                    )
                }
            )
        }
    )
    }
}

/**
 * Shows the playable name in the title size, always taking exactly two lines' height (minLines =
 * maxLines = 2), so cards with one-line and two-line titles line up. A null playable composes
 * nothing.
 */
@Composable
fun PlayingNowAssetTitle(playable: Playable?) {
    playable?.let {
        Text(
            text = playable.name,
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}

/**
 * Stacks the channel logo, title, a live progress bar and the release year, bottom-aligned in the
 * caller's area. Each optional piece is skipped when its data is missing.
 */
@Composable
fun MetadataInfo(playable: Playable, modifier: Modifier) {
    val textColor = colorResource(id = R.color.textColorPrimary)
    Box(modifier = modifier,
        contentAlignment = Alignment.BottomStart,
        content = {

            Column(horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                content = {

                    playable.channel?.logo?.let {
                        AsyncImage(model = it,
                            contentDescription = playable.channel?.name,
                            modifier = Modifier
                                .padding(2.dp)
                                .size(dimensionResource(R.dimen.channel_logo_height_metadata))
                        )
                    }

                    Text(text = playable.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        fontSize = getTitleTextSize(),
                        fontFamily = mediumFontFamily,
                        color = textColor,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                    )

                    //*Progress**//
                    if (playable.type == ItemType.PROGRAM) {
                        // The progress bar appears only for PROGRAM items that are playing now.
                        if (playable.isPlayingNow) {
                            val accentColor = colorResource(id = R.color.colorAccent)
                            val trackColor = colorResource(id = R.color.white_10)
                            // Progress is passed as a lambda, so the bar reads playable.progress
                            // when it draws. gapSize 0 and an empty drawStopIndicator draw a
                            // continuous bar with no end marker.
                            LinearProgressIndicator(
                                progress = { playable.progress },
                                strokeCap = StrokeCap.Round,
                                color = accentColor,
                                trackColor = trackColor,
                                gapSize = 0.dp,
                                drawStopIndicator = { },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                            )
                        }
                    }

                    //*Release year**//
                    playable.year?.let {
                        // The year is shown only when non-null, in bold with the default text
                        // size.
                        Text(
                            text = it,
                            color = textColor,
                            fontFamily = boldFontFamily
                        )
                    }
                }
            )
        }
    )
}

/**
 * Wraps MetadataInfo in a box with a transparent-to-black vertical gradient and a 1 dp
 * colorPrimary border. The corner radius of both follows the row's hasRoundCorners flag.
 */
@Composable
fun MetadataContent(modifier: Modifier, playable: Playable, headerConfig: RowConfig) {
    // The (stop, colour) pairs are spread into verticalGradient's vararg, giving a linear fade
    // from transparent at the top to black at the bottom.
    val brush = listOf(
        0f to Color.Transparent,
        1f to colorResource(
            id = R.color.black
        )
    )
    // The outer Box has no size of its own, so it wraps MetadataInfo. The caller's modifier is
    // applied to MetadataInfo, not to this Box.
    val cornerRadius = if (headerConfig.hasRoundCorners) 12.dp else 0.dp
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(brush = Brush.verticalGradient(*brush.toTypedArray()), RoundedCornerShape(cornerRadius))
            .border(width = 1.dp, colorResource(R.color.colorPrimary), RoundedCornerShape(cornerRadius))
        ,
        content = {
            MetadataInfo(
                playable = playable,
                modifier = modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 8.dp, vertical = 12.dp))
        })
}

/**
 * Draws a playable's rank in large shadowed bold type at the bottom-left, over a
 * transparent-to-black gradient. Nothing is composed when playable.number is null.
 */
@Composable
fun TopTenInfo(modifier: Modifier, playable: Playable) {

    // The colours are resolved during composition because colorResource cannot be called inside
    // the draw lambda, and the gradient captures them.
    val gradientColors = listOf(colorResource(id = R.color.transparent), colorResource(id = R.color.black))

    // The gradient and number are composed only when a rank exists, so unranked items have no
    // darkened overlay.
    playable.number?.let {

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
                .then(Modifier.drawWithCache {
                    // onDrawBehind paints the gradient under the number Text. drawWithCache lets
                    // the draw block be reused across frames until size or captured values change.
                    onDrawBehind {
                        drawRect(
                            brush = Brush.verticalGradient(
                                colors = gradientColors
                            )
                        )
                    }
                }),
            content = {

                val textShadow = Shadow(color = colorResource(id = R.color.black), offset = Offset(5f, 10f), blurRadius = 12f)
                val textSize = dimensionResource(id = R.dimen.top_ten_card_font_size)
                val paddingForNumber = dimensionResource(R.dimen.top_ten_card_padding)

                Text(
                    text = it.toString(),
                    color = colorResource(R.color.textColorPrimary),
                    fontSize = textSize.value.sp,
                    textAlign = TextAlign.Start,
                    fontFamily = boldFontFamily,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(horizontal = paddingForNumber),
                    style = TextStyle(shadow = textShadow, platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        )
    }
}

/**
 * Draws a square top-ten tile: the portrait image aligned to the right edge, an optional
 * unsubscribed icon at the top-end, and the rank as outlined text over the whole tile. The tile
 * side is a fraction of the screen height.
 */
@Composable
fun TopTenWithIconNumber(modifier: Modifier,
                         playable: Playable,
                         onClickListener: () -> Unit) {

    val image = rememberImageRequestBuilder(R.drawable.ic_placeholder_portrait)
    val configuration = LocalConfiguration.current
    val height = configuration.screenHeightDp
    // An 800 dp tall screen gives 800 / 5 = 160 dp tiles on phones, or 800 / 4 = 200 dp on
    // tablets, as stored in the "isTablet" preference.
    val divider = if (getPrefs().getBoolean("isTablet", false)) 4 else 5
    // cardHeight is used for both width and height through size(), so the tile is always square.
    val cardHeight = height.dp / divider

    Box(contentAlignment = Alignment.TopStart,
        modifier = modifier
            .size(cardHeight)
            .clickableWithRipple(
                200.dp,
                onClick = { onClickListener() }
            ),
        content = {
            AsyncImage(model = image.apply {
                // With ContentScale.Fit and wrapContentWidth(Alignment.End), a narrow portrait
                // image sits against the right edge, leaving space on the left for the rank.
                data(playable.portraitPicture)
            }.build(),
                contentScale = ContentScale.Fit,
                contentDescription = playable.name,
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentWidth(Alignment.End)

            )

            //* Icon for content the user is not subscribed to */
            if (playable.isSubscribed == false && isHuaweiManufacturer()) {
                // Like the other cards, the icon needs isSubscribed to be exactly false and
                // isHuaweiManufacturer() to return true. Its modifier chain pins it to the top-end
                // corner at the action_icons_size dimension, with 4 dp inner padding.
                IconWithGradientBackground(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp)
                        .wrapContentSize(Alignment.TopEnd)
                        .size(dimensionResource(id = R.dimen.action_icons_size))
                        .padding(4.dp),
                    shape = RoundedCornerShape(4.dp)
                )
            }

            playable.number?.let {
                // The rank text covers the whole tile through matchParentSize and is drawn after
                // the image, so it appears on top. A null number leaves only the image.
                GradientOutlinedText(
                    it.toString(),
                    Modifier
                        .matchParentSize()
                )
            }
        })
}
