/*
 * Renders the bottom sheet for one downloaded asset: a title, an optional season and episode line,
 * a row of playback source strings with an optional rating icon, then a list of actions. The
 * actions are Renew when the playable is expired and Play otherwise, followed by Delete and
 * Details in every case. Each action's click handler is an OptionClickAction that dismisses the
 * sheet before passing the chosen button id and the playable to onOptionSelected. A null playable
 * still renders: the title falls back to a no-info string and Play is offered.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.MultipleStringsText
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import com.lorlerex.downloads.view.data.ExpiredDownloadOption

import cy.com.cyta.cytavisiongo.R

/**
 * Content of the asset bottom sheet
 */
class AssetBottomSheetContent(
    val playable: Playable?,
    val textColor: Color,
    val onDismiss: () -> Unit,
    val onOptionSelected: (ExpiredDownloadButtonId, Playable?) -> Unit
) {
    /**
     * Declared as a ColumnScope extension operator, so a sheet host can call the content directly
     * inside its own column scope. The title below prefers seriesName over name, so an episode
     * shows its show's name here and its own name on the subtitle line.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Asset Info
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 0.dp)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Asset Title
                Text(
                    text = playable?.run { seriesName ?: name } ?: stringResource(R.string.no_info),
                    color = textColor,
                    fontSize = getBodyLargeTextSize(),
                    fontFamily = regularFontFamily,
                    maxLines = 1
                )

                // The spacer is drawn even when no episode line follows it.
                Spacer(modifier = Modifier.height(8.dp))

                // Episode Information (if applicable)
                if (playable != null && playable.type == ItemType.EPISODE) {
                    // The properties are copied into locals so that the null checks below
                    // smart-cast them to non-null values for the string formatter.
                    val episodeNumber = playable.episodeNumber
                    val seasonNumber = playable.seasonNumber
                    if (episodeNumber != null && seasonNumber != null) {
                        // The formatted season and episode string is joined to the episode name by
                        // one space. For example, season 2 and episode 5 fill the resource's two
                        // arguments, and the episode name comes after them.
                        Text(
                            text = "${stringResource(
                                R.string.gen_season_episode_android,
                                seasonNumber,
                                episodeNumber
                            )} ${playable.name}",
                            color = textColor,
                            fontSize = getSubtitleTextSize(),
                            fontFamily = regularFontFamily,
                            maxLines = 1
                        )
                    }
                }

                val context = LocalContext.current
                // The derived state is rebuilt only when the playable changes.
                // PlaybackSourcesSupplier, built from the playable, the context and 0, acts as the
                // calculation whose result is read below.
                val playbackSources = remember(playable) { derivedStateOf(PlaybackSourcesSupplier(playable, context, 0)) }
                // painterResource is reached only for a non-null icon. With a null icon the
                // painter is null and the rating slot draws nothing.
                val painter = remember(playable?.ratingIcon) { playable?.ratingIcon }?.let { painterResource(it) }
                // The calculated value is treated as a list of nullable strings, and null entries
                // are dropped before display. The rating image goes after the text because
                // slotAtStart is false.
                MultipleStringsText(
                    Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                    (playbackSources.value as List<String?>).filterNotNull(),
                    fontSize = getSmallTextSize(),
                    fontFamily = regularFontFamily,
                    color = colorResource(com.landevan.locpush.R.color.white),
                    slotContent = true,
                    slotAtStart = false,
                    slot = { RatingImageContent(painter)(it) }
                )
            }

            // Options List
            Column(
                modifier = Modifier.padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Comparing with true treats a null playable as not expired, so it gets the Play
                // option.
                if (playable?.isExpired() == true) {
                    // Each handler is remembered with the dismiss callback, the selection callback
                    // and the playable as keys, so a new instance is created only when one of them
                    // changes. The index differs per option, from 0 to 3.
                    ExpiredItemOptions(ExpiredDownloadOption.RENEW, remember(onDismiss, onOptionSelected, playable) { OptionClickAction(onDismiss, onOptionSelected, playable, 0) })
                } else {
                    ExpiredItemOptions(ExpiredDownloadOption.PLAY, remember(onDismiss, onOptionSelected, playable) { OptionClickAction(onDismiss, onOptionSelected, playable, 1) })
                }
                // Delete and Details appear whether or not the asset has expired.
                ExpiredItemOptions(ExpiredDownloadOption.DELETE, remember(onDismiss, onOptionSelected, playable) { OptionClickAction(onDismiss, onOptionSelected, playable, 2) })
                ExpiredItemOptions(ExpiredDownloadOption.DETAILS, remember(onDismiss, onOptionSelected, playable) { OptionClickAction(onDismiss, onOptionSelected, playable, 3) })
            }
        }
    }
}
