/*
 * Draws a details-screen header for one Playable inside a BoxWithConstraints: a cropped image
 * sized from the box width, a gradient layer over it, and a column pinned to the bottom holding
 * logos, title, quality flags, a metadata line, an optional summary and season/episode text. The
 * class is built once with the playable, a shared Coil ImageRequest.Builder, colours, a Context
 * and a subtitle size. Its invoke operator must then run inside a BoxWithConstraintsScope, because
 * the sizing and alignment modifiers come from that scope. Several elements appear only when the
 * imported brand, manufacturer or model checks pass.
 */
package details

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import app.crash.GlobalState
import app.details.actionbuttons.DetailImageGradient
import ui.composables.common.RatingBox
import com.lorlerex.details.view.composables.playableTypeLogo

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.formatRelativeDay
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.getHeadingTextSize
import com.lorlerex.common.ui.composables.IconWithGradientBackground
import com.lorlerex.common.ui.composables.MultipleStringsText as multipleStringsText
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.PlayableSemanticsLambda

import cy.com.cyta.cytavisiongo.R

import org.threeten.bp.ZonedDateTime

import ui.composables.common.QualityRow

/**
 * Holds no mutable state of its own, but imageRequest is a builder that invoke mutates, so one
 * instance should not be shared across concurrent compositions.
 */
class DetailsTopComponentContent(
    private val playable: Playable,
    private val imageRequest: ImageRequest.Builder,
    private val accentColor: Color,
    private val context: Context,
    private val subtitleFontSize: TextUnit,
    private val titleColor: Color,
) {

    /**
     * Because invoke is an operator, callers use an instance like a composable function and pass
     * the scope they are drawing in.
     */
    @Composable
    operator fun invoke(
        boxScope: BoxWithConstraintsScope,
    ) {
        // Only the two top corners use this radius, so the image's bottom edge stays square in
        // every case.
        val corner = if (isHuaweiBrand()) 16.dp else 0.dp

        val newImageHeight =
            with(boxScope) {
                // The height comes from the available width, e.g. maxWidth 360.dp with a ratio of
                // 1.5 gives 240.dp, so the image keeps its shape on any screen width.
                maxWidth.div(aspectRatio())
            }

        // The same check later decides the subscription icon, rating slot and summary, so all of
        // them switch together.
        val image = if (isHuaweiManufacturer()) playable.portraitPicture else playable.backgroundImage
        // The same imageRequest is reassigned again for the logo, so each build() call must directly
        // follow its own assignment. Building it later would pick up the other image.
        imageRequest.data(image)
        AsyncImage(
            imageRequest.build(),
            playable.name,
            with(boxScope) {
                Modifier
                    .clearAndSetSemantics {
                        contentDescription = ""
                    }
                    .height(newImageHeight)
                    .fillMaxWidth()
                    .align(Alignment.TopEnd)
                    .clip(
                        RoundedCornerShape(
                            topStart = corner, topEnd = corner
                        )
                    )
            },
            contentScale = ContentScale.Crop
        )
        // It is emitted after the image in the same box, so it draws over the image and covers the
        // whole parent.
        DetailImageGradient(
            with(boxScope) {
                Modifier
                    .matchParentSize()
                    .clearAndSetSemantics {
                        contentDescription = ""
                    }
            },
            Color.Transparent,
            Color.Transparent,
            false,
            true
        )
        // The column is aligned to BottomStart with bottom arrangement, so the text stack grows
        // upward over the image, and a longer title pushes the lines above it higher.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
            modifier = with(boxScope) {
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 4.dp
                    )
                    .align(Alignment.BottomStart)
            }
        ) {
            if (isHuaweiModel()) {
                // When playableLogo is null, nothing is drawn. Otherwise the placeholder shows
                // until the URL loads, and the logo takes at most half the width.
                playable.playableLogo?.let { imageUrl ->
                    imageRequest.data(imageUrl)
                    AsyncImage(
                        imageRequest.build(),
                        playable.name,
                        Modifier
                            .fillMaxWidth(0.5f)
                            .clearAndSetSemantics {
                                contentDescription = ""
                            },
                        placeholder = painterResource(R.drawable.ic_placeholder_channel),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // This check reads the global key rather than the device checks used elsewhere, so it
            // can differ from isHuaweiBrand().
            if (GlobalState.brandKey == "huawei") {
                playable.playableTypeLogo?.let {
                    Image(
                        painter = painterResource(it), contentDescription = playable.name,
                        modifier = Modifier.height(dimensionResource(R.dimen.carousel_logo_height))
                    )
                }
            }

            // The URL is passed straight to AsyncImage, not through the shared builder, so this
            // logo is not affected by the builder's last data call.
            playable.channel?.logo?.let { imageUrl ->
                AsyncImage(
                    imageUrl,
                    playable.channel?.name,
                    Modifier
                        .height(dimensionResource(id = R.dimen.tv_guide_channel_size))
                        .clearAndSetSemantics {
                            contentDescription = ""
                        }
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(bottom = 4.dp)
            ) {
                // A null isSubscribed counts as not subscribed, so the icon and its 8.dp gap
                // appear unless the flag is exactly true.
                if (isHuaweiManufacturer() && playable.isSubscribed != true) {
                    IconWithGradientBackground(
                        modifier = Modifier.size(dimensionResource(id = R.dimen.details_button_icon_size)),
                    )
                    Spacer(Modifier.width(8.dp))
                }

                // Being focusable lets the title take focus. Long names wrap to at most two lines.
                Text(
                    text = playable.name,
                    modifier = Modifier
                        .focusable(),
                    color = titleColor,
                    fontSize = getHeadingTextSize(),
                    fontFamily = boldFontFamily,
                    maxLines = 2
                )
            }
            // A null or empty flags list shows no quality row.
            playable.flags?.let {
                if (it.isNotEmpty()) {
                    QualityRow(playable = playable)
                }
            }
            if (isHuaweiBrand()) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth(0.25f),
                    thickness = 2.dp,
                    color = accentColor,
                )
            }
            // Null when startTime is null, so replayLabel and suffixText can both be null further
            // down.
            var time = playable.startTime?.let { it.formatRelativeDay(context) }
            // The programme has already ended
            val isPast = playable.endTime?.compareTo(ZonedDateTime.now())?.let { comparison ->
                comparison < 0
            } ?: false

            // replayLabel gets the formatted start only if the item is not current and its end
            // lies before now. For example, a non-program that ended an hour ago gets a replay
            // label but no suffix, while a program that ended gets the same text in both.
            val endTime: String? = if (!playable.isCurrent() && isPast)
                time
            else null
            // Reassigned after endTime has already copied the value, so clearing it here for
            // non-program types does not affect the replay label.
            time =
                if (playable.type == ItemType.PROGRAM) time else null
            // The rating slot is filled only when ratingName has non-whitespace text and the
            // manufacturer check fails. The modifier replaces this row's semantics with those
            // built by PlayableSemanticsLambda.
            multipleStringsText(
                strings = playable.getMultipleStringsList(context),
                slotContent = playable.ratingName?.isNotBlank() == true && !isHuaweiManufacturer(),
                trailingSeparator = playable.type == ItemType.PROGRAM,
                replayLabel = endTime,
                suffixText = time,
                modifier = Modifier.clearAndSetSemantics(
                    PlayableSemanticsLambda(
                        playable = playable, context = context, kind = 3
                    )
                )
            ) {
                // The slot lambda receives a value from multipleStringsText and hands it to
                // RatingBox with the playable.
                RatingBox(it, playable)
            }

            if (isHuaweiManufacturer()) {
                summaryComponent(playable)
            }

            // The pair's first value is the season and its second the episode, giving text like
            // "<season label> 2 - <episode label> 5". It is rebuilt on each recomposition, and
            // nothing is shown when the pair is null.
            playable.playbillSeriesSeasonAndNumber?.let { episode ->
                val seasonAndEpisode = StringBuilder()
                    .apply {
                        append(stringResource(id = R.string.gen_season)).append(" ")
                        append(episode.first)
                        append(" - ")
                        append(stringResource(R.string.gen_episode)).append(" ")
                        append(episode.second)
                    }.toString()

                Text(
                    text = seasonAndEpisode,
                    modifier = Modifier.wrapContentWidth(),
                    color = accentColor,
                    fontSize = subtitleFontSize,
                    fontFamily = mediumFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
