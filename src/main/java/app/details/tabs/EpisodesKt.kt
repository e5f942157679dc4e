/*
 * Renders the episodes tab of a details screen in two layouts: full-width stacked rows for the
 * standard flavour, and horizontal carousels of 300dp cards for the Ert flavour. Both entry points
 * read the selected season index from the shared DetailsUiState and use it to index playableList,
 * so the index must stay within the list's bounds. The season dropdowns write a new index back
 * into that same MutableState, and recomposition then shows the matching season. Each episode tile
 * passes its Playable to the caller's callback, and only through its play button.
 */
@file:JvmName("EpisodesKt")

package app.details.tabs

import androidx.compose.ui.res.dimensionResource

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.placeholderRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import com.lorlerex.common.ui.composables.SeasonsDropDown as seasonsDropDown
import com.lorlerex.common.ui.composables.SeasonsDropDownErt as seasonsDropDownErt
import com.lorlerex.details.view.DetailsUiState
import cy.com.cyta.cytavisiongo.R

/**
 * Shows a season dropdown followed by the selected season's episodes as stacked rows, each as tall
 * as landscapeHeight.
 */
@Composable
fun EpisodesMobileContent(
    playableList: List<Playable>,
    uiState: State<DetailsUiState>,
    landscapeHeight: Dp,
    isTablet: Boolean,
    onEpisodeClick: (Playable) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
            .semantics { hideFromAccessibility() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The dropdown gets the season count, a height of 71.5% of landscapeHeight (200dp gives
        // 143dp), a flag that is true on phones, the series Playable and the current index. Its
        // callback stores the picked index in the shared state, which recomposes this list.
        seasonsDropDown(
            Modifier,
            playableList.size, landscapeHeight * 0.715f, !isTablet,
            uiState.value.playable.value,
            uiState.value.selectedSeasonIndex.value
        ) { uiState.value.selectedSeasonIndex.value = it }

         // Null episodes draw nothing under the dropdown. A divider goes before every episode
         // except the first, so five episodes get four dividers.
         playableList[uiState.value.selectedSeasonIndex.value].episodes?.forEachIndexed { index, playable ->
             if(index > 0) HorizontalDivider(
                 modifier = Modifier.padding(vertical = 4.dp),
                 thickness = 1.dp,
                 color = colorResource(id = R.color.textColorSecondary)
             )
             // Rows get the full landscapeHeight, not the 71.5% height given to the dropdown.
             EpisodesMobileItem(
                 playable = playable,
                 height = landscapeHeight,
                 onEpisodesClick = onEpisodeClick
             )
        }
    }
}

/**
 * Ert entry point that picks its layout by whether the selected season has any episodes.
 */
@Composable
fun EpisodesMobileContentErt(
    playableList: List<Playable>,
    uiState: State<DetailsUiState>,
    landscapeHeight: Dp,
    isTablet: Boolean,
    onEpisodeClick: (Playable) -> Unit
) {
    // The same 71.5% scaling as the standard dropdown; a landscapeHeight of 200dp gives 143dp.
    val height = landscapeHeight * 0.715f

    // Null or empty episodes fall through to the single-season row, which shows the entries of
    // playableList themselves as cards.
    if(playableList[uiState.value.selectedSeasonIndex.value].episodes?.isNotEmpty() == true)
        // Passes the MutableState itself, not its value, so the dropdown inside can write the new
        // season back.
        ErtMultiSeasonUi(
            playableList = playableList,
            seriesPlayable = uiState.value.playable.value,
            isTablet = isTablet,
            height = height,
            selectedSeasonIndex = uiState.value.selectedSeasonIndex,
            onEpisodesClick = onEpisodeClick
        )
    else
        ErtSingleSeasonUi(
            playableList = playableList,
            onEpisodesClick = onEpisodeClick
        )
}

/** One episode row of a season list, at the lists' standard row height. */
@Composable
fun EpisodesItem(playable: Playable, onClick: (Playable) -> Unit) =
    EpisodesMobileItem(playable, dimensionResource(R.dimen.details_button_height), onClick)

/**
 * One episode row: a poster with a play button laid over it, then a text column filling the
 * remaining width. The height parameter sets both the row and the poster height.
 */
@Composable
fun EpisodesMobileItem(
    playable: Playable,
    height: Dp,
    onEpisodesClick: (Playable) -> Unit
) {
    // The builder already carries the portrait placeholder. apply adds the image URL just before
    // build, so one builder serves each image request made in this composition.
    val placeholderBuilder = placeholderRequest(R.drawable.ic_placeholder_portrait)
    // Captured here because the semantics block below is not composable, so stringResource cannot
    // be called inside it.
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .height(height)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // FillHeight scales the poster to the row height, and its width follows the image's
            // aspect ratio. clearAndSetSemantics removes the image from the accessibility tree, so
            // its contentDescription is not announced.
            AsyncImage(
                model = placeholderBuilder.apply { data(playable.portraitPicture) }.build(),
                contentDescription = playable.name,
                modifier = Modifier
                    .height(height)
                    .clip(RoundedCornerShape(8.dp))
                    .clearAndSetSemantics { },
                contentScale = ContentScale.FillHeight
            )
            // The row itself has no click handler; this 48dp circle on a 75% opaque black
            // background is the only control that triggers onEpisodesClick.
            IconButton(
                onClick = { onEpisodesClick(playable) },
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.black).copy(alpha = 0.75f),
                        shape = CircleShape
                    )
                    .size(48.dp)
                    .semantics {
                        hideFromAccessibility()
                        // The play label comes from the captured context because stringResource is
                        // unavailable in this non-composable lambda.
                        contentDescription = context.getString(R.string.gen_play)
                        role = Role.Button
                    },
                content =  {
                    Icon(
                        painter = painterResource(id = R.drawable.brs_ic_play),
                        contentDescription = null, modifier = Modifier.size(32.dp),
                        tint = colorResource(id = R.color.white)
                    )
                }
            )
        }
        
        // clearAndSetSemantics on the column also clears the semantics of all three texts inside
        // it. SpaceEvenly spreads the texts over the row height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(horizontal = 8.dp)
                .clearAndSetSemantics { },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // Builds the label from the gen_episode string, a space and the number, e.g.
            // "<gen_episode> 3" for episode 3.
            Text(
                text = stringResource(id = R.string.gen_episode) + " ${playable.episodeNumber}",
                color = colorResource(id = R.color.colorAccent),
                fontSize = getTitleTextSize(),
                fontFamily = mediumFontFamily,
                modifier = Modifier.clearAndSetSemantics { }
            )
            Text(
                text = playable.name,
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                fontFamily = mediumFontFamily,
                maxLines = 2,
                modifier = Modifier.clearAndSetSemantics { }
            )
            // A null description renders as empty text; longer text is cut at eight lines with an
            // ellipsis.
            Text(
                text = playable.description ?: "",
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getSmallTextSize(),
                fontFamily = regularFontFamily,
                textAlign = TextAlign.Justify,
                overflow = TextOverflow.Ellipsis,
                maxLines = 8
            )
        }
    }
}

/**
 * A 300dp wide Ert card: thumbnail, gradient, a centred play button, and the episode text anchored
 * at the bottom-left over the gradient.
 */
@Composable
private fun EpisodesMobileItemErt(playable: Playable, onEpisodesClick: (Playable) -> Unit){
    val placeholderBuilder = placeholderRequest(R.drawable.ic_placeholder_portrait)

    Column(
        Modifier
            .width(300.dp)
            .padding(end = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopCenter
        ) {
            // Uses the thumbnail rather than the portrait picture. The playable placeholder
            // painter shows while the image loads.
            AsyncImage(
                model = placeholderBuilder.apply { data(playable.thumbnail) }.build(),
                contentDescription = playable.name,
                modifier = Modifier.width(300.dp),
                placeholder = painterResource(id = R.drawable.ic_placeholder_playable),
                contentScale = ContentScale.FillWidth
            )
            // Box draws its children in order, so the gradient covers the image and sits under the
            // button and the text.
            verticalGradientBox(
                Modifier.matchParentSize()
            )

            IconButton(
                onClick = { onEpisodesClick(playable) },
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.colorAccent).copy(alpha = 0.6f),
                        shape = CircleShape
                    )
                    .size(48.dp)
                    .align(Alignment.Center),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.brs_ic_play),
                        contentDescription = null, modifier = Modifier.size(32.dp),
                        tint = colorResource(id = R.color.white)
                    )
                }
            )

            Column(
                Modifier
                    .align(Alignment.BottomStart)
                    .width(400.dp)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ){
                // The episode label is left out entirely when there is no episode number.
                if(playable.episodeNumber != null) Text(
                    text = stringResource(id = R.string.gen_episode) + " ${playable.episodeNumber}",
                    color = colorResource(id = R.color.colorAccent),
                    fontSize = getBodyMediumTextSize(),
                    fontFamily = mediumFontFamily
                )
                 // On the card the description is limited to two lines before the ellipsis.
                 Text(
                     text = playable.description ?: "",
                     color = colorResource(id = R.color.textColorPrimary),
                     fontSize = getSmallTextSize(),
                     fontFamily = regularFontFamily,
                     textAlign = TextAlign.Justify,
                     overflow = TextOverflow.Ellipsis,
                     maxLines = 2
                 )
            }
        }


    }
}

/**
 * Ert layout for seasons with episodes: the Ert season dropdown above a horizontal row of episode
 * cards.
 */
@Composable
private fun ErtMultiSeasonUi(
    playableList: List<Playable>,
    seriesPlayable: Playable?,
    isTablet: Boolean,
    height: Dp,
    selectedSeasonIndex: MutableState<Int>,
    onEpisodesClick: (Playable) -> Unit
){
     Column(
         modifier = Modifier.padding(vertical = 4.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start

     ) {
        // A null series Playable returns from the Column's content lambda. Neither the dropdown
        // nor the row is drawn, which leaves an empty padded column.
        seasonsDropDownErt(
            Modifier,
            playableList.size, height, !isTablet,
            seriesPlayable ?: return@Column, selectedSeasonIndex.value
        ) { selectedSeasonIndex.value = it }

         // The row is only shown when the selected season has episodes
         val episodes = playableList[selectedSeasonIndex.value].episodes?.takeIf { it.isNotEmpty() }
         // Cards are keyed by id, so a card keeps its item state when the season changes. LazyRow
         // rejects duplicate keys, so ids must be unique within a season.
         if (episodes != null) LazyRow(
             content = {
                 items(
                     episodes,
                     { it.id }
                 ) { EpisodesMobileItemErt(it, onEpisodesClick) }
             }
        ) }
}

/**
 * Used when the selected season has no episodes: each entry of playableList becomes one card in a
 * full-width row, keyed by its id.
 */
@Composable
private fun ErtSingleSeasonUi(
    playableList: List<Playable>,
    onEpisodesClick: (Playable) -> Unit
) = LazyRow(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp),
    content = {
    items(playableList, { it.id }) {
        EpisodesMobileItemErt( it, onEpisodesClick )
    }
}
)
