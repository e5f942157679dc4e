/*
 * Renders one TV guide card for a nullable Playable as Compose UI: a rounded background tinted by
 * whether the program is playing now, a poster pinned to the right under a fading gradient, and a
 * left row with either a start time or a play button, then the title and a time and rating line.
 * TvGuideCard is the entry point and passes the same playable down to PosterBox,
 * TimeTextOrPlayButton and InfoConstraintLayout, which pass it on to the text pieces. A null
 * playable still renders, with empty time texts and a fallback title. The "isTablet" boolean in
 * PrefsHelper preferences changes column and title widths. Card taps go to onClick, and the play
 * button alone goes to onPlay.
 */
@file:JvmName("TvGuideCardKt")

package com.lorlerex.tvguide.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.rememberImageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.formatRelativeDay
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.smallTextSize
import com.lorlerex.common.extensions.subtitleTextSize
import ui.composables.common.RatingBox as ratingBox
import app.crash.GlobalState
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

@Composable
fun CurrentTimeText(modifier: Modifier = Modifier, playable: Playable?) {
    // A null playable or startTime gives an empty string, but the Text and its padding are still
    // laid out.
    val timeText = playable?.startTime?.formatRelativeDay(LocalContext.current) ?: ""

    Text(
        text = timeText,
        modifier = modifier.padding(end = 4.dp).padding(vertical = 4.dp),
        color = colorResource(playable?.tvGuideTimeTextColor ?: R.color.textColorPrimary),
        fontSize = smallTextSize,
        fontFamily = mediumFontFamily,
        style = TextStyle(
            shadow = androidx.compose.ui.graphics.Shadow(
                color = colorResource(R.color.black),
                offset = Offset(1f, 2f),
                blurRadius = 4f
            )
        )
    )
}

@Composable
fun DateTimeRow(modifier: Modifier = Modifier, playable: Playable?) {
    // Children are laid out left to right: relative day, then the start-end range, then the rating
    // box.
    Row(modifier = modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        CurrentTimeText(playable = playable)
        TimeRangeText(playable = playable)
        ratingBox(playable = playable)
    }
}

@Composable
fun HorizontalGradientBox(
    modifier: Modifier,
    isTablet: Boolean = PrefsHelper.getPrefs().getBoolean("isTablet", false),
    startAlpha: Float, startColor: Color, endAlpha: Float, endColor: Color = colorResource(R.color.transparent),
) {
    // Each pair is a color stop (position along the width, color) for Brush.horizontalGradient.
    // With PosterBox's values 0.09 and 0.7, the start color is solid up to 9% of the width, blends
    // until 70%, and the end color fills the rest.
    val startStop = startAlpha to startColor
    val endStop = endAlpha to endColor
    // Draws the content, then a horizontal gradient between the two color stops on top of it.
    Box(modifier = modifier.drawWithContent {
        drawContent()
        drawRect(brush = Brush.horizontalGradient(startStop, endStop))
    })
}

@Composable
fun InfoConstraintLayout(modifier: Modifier, playable: Playable?) {
    // The Box fills the weighted slot it is given, and the Column is centered vertically against
    // its start edge.
    Box(modifier = modifier.padding(vertical = 2.dp).fillMaxSize()) {
        Column(modifier = Modifier.align(Alignment.CenterStart), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TitleText(playable = playable)
            DateTimeRow(playable = playable)
        }
    }
}

@Composable
fun PlayButton(modifier: Modifier = Modifier, playable: Playable?, size: Dp = dimensionResource(R.dimen.tv_guide_playButton_icon_size), onClick: (Playable) -> Unit) {
    // onClick takes a non-null Playable, so a null playable turns the tap into a no-op.
    IconButton(onClick = { playable?.let(onClick) }, modifier = modifier.padding(horizontal = 8.dp).size(size)) {
        Icon(
            Icons.Filled.PlayArrow,
            contentDescription = stringResource(R.string.gen_play) + " " + playable?.name,
            modifier = Modifier.size(size).border(2.dp, colorResource(com.landevan.locpush.R.color.white), RoundedCornerShape(50)),
            tint = colorResource(com.landevan.locpush.R.color.white)
        )
    }
}

@Composable
fun PosterBox(modifier: Modifier, playable: Playable?) {
    // The same drawable id is the builder's placeholder and the fallback model when there is no
    // background image.
    val posterPlaceholder = R.drawable.ic_placeholder_playable
    val imageRequestBuilder = rememberImageRequestBuilder(posterPlaceholder)
    // The model is either the image value or the drawable resource id. Coil accepts both as
    // request data.
    val posterUrl = playable?.backgroundImage ?: posterPlaceholder

    val isPlaying = playable?.isPlayingNow == true
    // This repeats TvGuideCard's color choice, so the gradient's start blends into the card
    // background.
    val borderColor = if (isPlaying) colorResource(R.color.colorAccent) else colorResource(R.color.colorPrimaryVariant)
    val boxBackgroundColor = colorResource(R.color.colorPrimaryVariant)

    Box(modifier = modifier.background(boxBackgroundColor, RoundedCornerShape(8.dp))) {
        AsyncImage(
            model = imageRequestBuilder.data(posterUrl).build(),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).clip(RoundedCornerShape(8.dp)),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.Fit,
        )
        // matchParentSize makes the overlay cover the poster exactly. The default transparent end
        // color leaves the right side of the poster unmasked.
        HorizontalGradientBox(modifier = Modifier.matchParentSize(), startAlpha = 0.09f, startColor = borderColor, endAlpha = 0.7f)
    }
}

@Composable
fun StartTimeText(modifier: Modifier = Modifier, playable: Playable?, fontSize: TextUnit = subtitleTextSize) {
    Text(
        text = playable?.startTime?.formatDate() ?: "",
        modifier = modifier,
        color = colorResource(R.color.textColorPrimary),
        fontSize = fontSize,
        fontFamily = mediumFontFamily,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

@Composable
fun TimeRangeText(modifier: Modifier = Modifier, playable: Playable?) {
    Text(
        text = "${playable?.startTime?.formatDate() ?: ""} - ${playable?.endTime?.formatDate() ?: ""} ‧",
        modifier = modifier.padding(end = 4.dp),
        color = colorResource(R.color.textColorPrimary),
        fontSize = smallTextSize,
        fontFamily = regularFontFamily,
        style = TextStyle(
            shadow = androidx.compose.ui.graphics.Shadow(
                color = colorResource(R.color.black),
                offset = Offset(1f, 2f),
                blurRadius = 4f
            )
        )
    )
}

@Composable
fun TimeTextOrPlayButton(modifier: Modifier, playable: Playable?, onPlay: (Playable?) -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // All three checks must hold for the play button. A null channel or an unknown
        // subscription falls back to the start time. After the first check, playable is smart-cast
        // to non-null. The (Playable?) -> Unit callback fits PlayButton's (Playable) -> Unit
        // parameter because function parameters are contravariant.
        if (playable?.isPlayingNow == true && GlobalState.profileCredentialsPresent && playable.channel?.isSubscribed == true) {
            PlayButton(playable = playable, onClick = onPlay)
        } else {
            StartTimeText(playable = playable)
        }
    }
}

@Composable
fun TitleText(modifier: Modifier = Modifier, playable: Playable?, fontSize: TextUnit = subtitleTextSize) {
    // The preference is read again on every recomposition of this text.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    // On phones the title takes 60% of the available width.
    val widthModifier = if (isTablet) Modifier.fillMaxWidth() else Modifier.fillMaxWidth(0.60f)
    Text(
        text = playable?.name?.ifBlank { null } ?: stringResource(R.string.cyneren_title_no_program),
        modifier = modifier.then(widthModifier),
        color = colorResource(R.color.textColorPrimary),
        fontSize = fontSize,
        fontFamily = mediumFontFamily,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            shadow = androidx.compose.ui.graphics.Shadow(
                color = colorResource(R.color.black),
                offset = Offset(1f, 2f),
                blurRadius = 4f
            )
        )
    )
}

@Composable
fun TvGuideCard(
    modifier: Modifier = Modifier,
    playable: Playable?,
    isTablet: Boolean = PrefsHelper.getPrefs().getBoolean("isTablet", false),
    onClick: (Playable?) -> Unit,
    onPlay: (Playable?) -> Unit
) {
    // Programs playing now get the accent background; all others get the primary variant color.
    val isPlaying = playable?.isPlayingNow == true
    val borderColor = if (isPlaying) colorResource(R.color.colorAccent) else colorResource(R.color.colorPrimaryVariant)

    // Modifier order matters here. The vertical padding sits outside the fixed height, so the card
    // takes that height plus 8dp. The background and the click area cover only the inner, padded
    // part.
    val composableModifier = modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp)
        .height(dimensionResource(R.dimen.tv_guide_card_height))
        .background(borderColor, RoundedCornerShape(8.dp))
        .clickable(onClick = { onClick(playable) })

    Box(modifier = composableModifier) {
        // Later Box children draw on top, so the Row's text and button sit above the poster and
        // its gradient.
        PosterBox(modifier = Modifier.align(Alignment.CenterEnd), playable = playable)
        Row(
            modifier = Modifier.align(Alignment.CenterStart).fillMaxHeight().fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weights are shared with the 0.85 info slot. On tablets the time column gets 0.10 /
            // 0.95, about 10.5% of the row; on phones it gets 0.25 / 1.10, about 22.7%.
            TimeTextOrPlayButton(
                modifier = Modifier.weight(if (isTablet) 0.10f else 0.25f),
                playable = playable,
                onPlay = onPlay
            )
            // The padding comes after the weight, so it is taken from inside the slot's share of
            // the row rather than added to it.
            InfoConstraintLayout(
                modifier = Modifier.weight(0.85f).padding(horizontal = 4.dp),
                playable = playable
            )
        }
    }
}
