/*
 * Builds the Compose pieces of a details screen: a top header, a summary block and an image aspect
 * ratio. detailsTopComponent resolves the context, colors, text size and an image request, then
 * hands them to DetailsTopComponentContent inside a full-width box. summaryComponent reads a
 * tablet flag from PrefsHelper to set its padding and width. It shows a season-episode block only
 * for a series or episode with a positive bookmark, then always shows the item description.
 * aspectRatio parses a ratio out of a string resource.
 */
package details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.details.actionbuttons.NullableTextComponent
import app.prefs.PrefsHelper
import com.lorlerex.common.data.dao.rememberImageRequest
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

@Composable
fun detailsTopComponent(playable: Playable) {
    val ctx = LocalContext.current
    // The placeholder image depends only on the manufacturer check, not on the playable.
    val placeholderId =
        if (isHuaweiManufacturer()) R.drawable.ic_placeholder_portrait else R.drawable.ic_placeholder_playable
    val iconRequest =
        rememberImageRequest(
            placeholderResId = placeholderId,
        )
    val playableTitleColor = colorResource(R.color.textColorPrimary)
    val providerTextSize = getSubtitleTextSize()
    val providerTitleColor = colorResource(R.color.colorAccent)

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd,
    ) {

        // DetailsTopComponentContent returns something that is then called with this
        // BoxWithConstraints receiver, so the header is built inside the box's scope.
        DetailsTopComponentContent(playable, iconRequest, providerTitleColor, ctx, providerTextSize, playableTitleColor)(this)

    }
}

@Composable
fun summaryComponent(playable: Playable?) {
    // The flag defaults to false when it is not stored, so phones and unset prefs get 0.dp
    // horizontal padding and tablets get 16.dp.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    val padding = (if (isTablet) 16 else 0).dp
    // The item's own bookmark wins, then the target episode's, then 0. For example, a null
    // playable or one with no bookmarks yields 0, so the episode block below is skipped.
    val bookmarkPosition = playable?.bookmarkPosition ?: playable?.targetEpisode?.bookmarkPosition ?: 0L

    /**
     * Show season-episode title and description
     */
    if (playable?.type in listOf(ItemType.SERIES, ItemType.EPISODE) && bookmarkPosition > 0L) {
        // The same tablet flag is read again here: tablets limit the column to 40% of the width,
        // and other devices use the full width.
        val widthFraction = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            0.4f
        } else {
            1f
        }

        val episodeNumber = playable?.targetEpisode?.episodeNumber
        val seasonNumber = playable?.targetEpisode?.seasonNumber

        // The label is built only when both numbers exist. Otherwise null is passed on, and
        // NullableTextComponent receives null for this slot.
        val seasonEpisodeSt = if (episodeNumber != null && seasonNumber != null) {
            stringResource(
                R.string.gen_season_episode_android,
                seasonNumber,
                episodeNumber,
            )
        } else {
            null
        }
        val mPadding = 8.dp
        Column(
            modifier = Modifier.fillMaxHeight()
                .fillMaxWidth(widthFraction)
                .padding(horizontal = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.padding(vertical = mPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NullableTextComponent(
                    text = seasonEpisodeSt,
                    fontSize = getTitleTextSize(),
                    fontFamily = mediumFontFamily,
                    color = colorResource(R.color.textColorPrimary),
                )

                // This spacer is placed even when either neighbouring text is null.
                Spacer(modifier = Modifier.width(mPadding))

                NullableTextComponent(
                    text = playable?.targetEpisode?.name,
                    fontSize = getTitleTextSize(),
                    fontFamily = mediumFontFamily,
                    color = colorResource(R.color.textColorPrimary),
                )
            }

            // The episode description is capped at three lines, while the item description below
            // is uncapped.
            NullableTextComponent(
                text = playable?.targetEpisode?.description,
                fontSize = getSmallTextSize(),
                maxLines = 3,
                fontFamily = regularFontFamily,
                color = colorResource(R.color.textColorPrimary),
            )
        }
    }

    /**
     * Show Playable description
     */
    NullableTextComponent(
        modifier = Modifier
            .padding(horizontal = padding, vertical = 8.dp),
        text = playable?.description,
        fontSize = getSubtitleTextSize(),
        maxLines = Int.MAX_VALUE,
        fontFamily = regularFontFamily,
        color = colorResource(R.color.textColorPrimary),
    )
}

@Composable
fun aspectRatio(): Float {
    /**
     * Aspect ratio of the image
     */
    val aspectRatios = (
        if (isHuaweiManufacturer()) {
            // Each branch picks its own ratio resource, matching the manufacturer-based
            // placeholder choice in detailsTopComponent.
            stringResource(R.string.aspect_ratio_vod_portrait_h)
        } else {
            stringResource(R.string.aspect_ratio_wallpaper_h)
        }
    ).run {
        // The first two characters are dropped before splitting on ':'. For example, "ab4:3"
        // becomes ["4", "3"]. The resource must be at least two characters long and hold numeric
        // parts around a colon, otherwise indexing or toFloat throws.
        removeRange(
            0..1,
        ).split(":")
    }.run {
        // The first number is divided by the second, so "4:3" gives about 1.333.
        this[0].toFloat() / this[1].toFloat()
    }
    return aspectRatios
}
