/*
 * Renders a tablet list of a series' episodes: a season dropdown above a column of episode rows
 * for the chosen season. The selected season index lives in a shared MutableState. The content
 * composable reads it to drive the dropdown and to pick which season's episodes to list. The
 * dropdown writes a new index back, which recomposes the list. Each row shows a poster with a play
 * button overlaid and a text column beside it, and the play button passes the row's episode out
 * through onEpisodeClick.
 */
@file:JvmName("EpisodesTabletKt")

package app.composables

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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.imageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.SeasonsDropDown
import com.lorlerex.common.ui.composables.MultipleStringsText
import app.info.compose.InfoItemContent
import cy.com.cyta.cytavisiongo.R

/**
 * playableList holds one Playable per season, so selectedSeason.value must be a valid index into
 * it; an empty list or an out-of-range index makes the indexing below throw during composition.
 */
@Composable
fun EpisodesTabletContent(
    playable: MutableState<Playable?>,
    isLocked: Boolean,
    containerWidth: Dp,
    selectedSeason: MutableState<Int>,
    playableList: List<Playable>,
    onEpisodeClick: (Playable) -> Unit
) {

    // For example, a containerWidth of 200.dp gives 143.dp, which is used both as the dropdown
    // width and as each poster's width.
    val width = containerWidth * 0.715f
    // The empty semantics block only adds a semantics node, with no properties set on it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 8.dp)
            .semantics {
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A locked view passes expanded = false. When a season is picked, onSeasonChanged stores
        // its index in selectedSeason, which recomposes this function and swaps the episode list
        // below.
        SeasonsDropDown(
            modifier = Modifier,
            seasonCount = playableList.size,
            width = width,
            expanded = !isLocked,
            season = playableList[selectedSeason.value],
            seasonClickedIndex = selectedSeason.value,
            onSeasonChanged = { selectedSeason.value = it }
        )
        // Each episode of the selected season becomes one row whose height equals containerWidth,
        // so a row is as tall as the container is wide.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            (playableList.get(selectedSeason.value).episodes as List<Playable>).forEach { episode ->
                EpisodesTabletItem(
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            end = 8.dp,
                            bottom = 8.dp,
                        )
                        .fillMaxWidth()
                        .height(containerWidth),
                    playable = episode,
                    width = width,
                    height = containerWidth,
                    onEpisodesClick = { onEpisodeClick(it) }
                )
            }
        }
    }
}

/**
 * Draws a poster of width by height with a play button centred on it, and a text column filling
 * the rest of the row. Only the play button calls onEpisodesClick, passing this row's playable.
 */
@Composable
fun EpisodesTabletItem(
    modifier: Modifier,
    playable: Playable,
    width: Dp,
    height: Dp,
    onEpisodesClick: (Playable) -> Unit
) {

    // The request loads playable.portraitPicture, and imageRequestBuilder is given the portrait
    // placeholder drawable.
    val request = imageRequestBuilder(R.drawable.ic_placeholder_portrait)
        .data(playable.portraitPicture).build()
    // Captured during composition so the semantics lambda below, which is not composable, can
    // still resolve the episode string from resources.
    val context = LocalContext.current

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {

            // The empty clearAndSetSemantics drops the image's contentDescription from the
            // accessibility tree, so screen readers skip the poster.
            AsyncImage(
                model = request,
                contentDescription = playable.name,
                modifier = Modifier
                    .size(
                        width = width,
                        height = height
                    )
                    .clearAndSetSemantics {
                    },
                contentScale = ContentScale.Fit
            )

            // The Box centres this button over the poster, on a black background at 75% alpha.
            IconButton(
                onClick = { onEpisodesClick(playable) },
                modifier = Modifier
                    .size(size = dimensionResource(id = R.dimen.details_metadata_episode_icon_button_size))
                    .semantics {

                        // The spoken label joins the episode string and the episode number.
                        contentDescription =
                            "${context.resources.getString(R.string.gen_episode)} ${playable.episodeNumber}"
                        // The Icon passes a null contentDescription, so this label is the only one
                        // spoken for the button.
                        role = Role.Button
                    },
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = colorResource(R.color.black).copy(alpha = 0.75f)
                ),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_play_icon),
                        contentDescription = null,
                    )
                }
            )
        }

        // The empty clearAndSetSemantics hides every text below from accessibility, which leaves
        // the play button as the row's only spoken element. fillMaxWidth(1f) takes whatever width
        // the poster leaves free.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(1f)
                .padding(8.dp)
                .clearAndSetSemantics {

                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // This shows the same words the play button speaks, but it is resolved with
            // stringResource rather than through the captured context.
            Text(
                text = stringResource(R.string.gen_episode) + " " + playable.episodeNumber,
                modifier = Modifier
                    .padding(vertical = 4.dp),
                color = colorResource(R.color.colorAccent),
                fontSize = getBodyLargeTextSize(),
                fontFamily = mediumFontFamily
            )

            Text(
                text = playable.name,
                modifier = Modifier
                    .padding(vertical = 4.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getBodyLargeTextSize(),
                fontFamily = mediumFontFamily
            )

            // Each slot is drawn by invoking the lambda that InfoItemContent returns for this
            // playable with kind 2, passing the slot's argument.
            MultipleStringsText(
                modifier = Modifier
                    .padding(vertical = 4.dp),
                strings = playable.getMultipleStringsList(
                    context = LocalContext.current
                ),
                slotContent = true,
                slot = {

                    InfoItemContent(
                        playable = playable,
                        kind = 2
                    ).invoke(it)
                }
            )

            // A null description becomes an empty Text, which still takes its 4.dp padding above
            // and below.
            Text(
                text = playable.description ?: "",
                modifier = Modifier
                    .padding(vertical = 4.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                fontFamily = regularFontFamily,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
