/*
 * Renders a playable's details row for wide layouts, with the description on the left and, when
 * directors or actors exist, a divider and a credits column on the right. Both list values are
 * turned into short comma-joined strings first. Each non-empty string then gets a header and a
 * FlowRow that hands it to the matching chips composable. The row's intrinsic max height lets the
 * divider stretch to the taller of the two sides.
 */
@file:JvmName("DetailsTabletContentKt")

package app.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.mediumFontFamily

import cy.com.cyta.cytavisiongo.R

@Composable
fun DetailsTabletContent(playable: Playable) {
    val directors = playable.directors
    val actors = playable.actors
    // True when either list has entries. Only then does the description take the 0.75 weight.
    val haveVerticalStrList = directors.isNullOrEmpty().not() || actors.isNullOrEmpty().not()
    // Resolved once here so the loop below can tell which pair it is rendering by comparing the
    // header text.
    val directorStr: String = stringResource(id = R.string.gen_director)
    val actorsStr: String = stringResource(id = R.string.gen_actors)
    val textColorPrimary = colorResource(id = R.color.textColorPrimary)

    // IntrinsicSize.Max sizes the row to its tallest child, so the divider's fillMaxHeight has a
    // bounded height to fill.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null description renders as an empty string; long text is cut to five justified lines
        // with an ellipsis.
        Text(
            // Takes the available space but aligns the text to the top.
            modifier = if (haveVerticalStrList) {
                Modifier
                    .fillMaxWidth()
                    .weight(0.75f) // Takes three quarters, the rest is for the credits column
            } else {
                Modifier.fillMaxWidth()
            },
            text = playable.description ?: "",
            color = textColorPrimary,
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily,
            textAlign = TextAlign.Justify,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
        )
        // Each value drops empty names, keeps the first three and joins them with the default ", "
        // separator. A null or empty list gives null. For example ["", "A", "B", "C", "D"] becomes
        // "A, B, C". A list of only empty names joins to "" and is also turned into null.
        val strList = arrayOf(
            Pair(
                directorStr,
                directors.takeIf { it.isNullOrEmpty().not() }?.filter { it.isNotEmpty() }
                    ?.take(3)
                    ?.joinToString()
                    ?.takeIf { it.isNotEmpty() }
            ),
            Pair(
                actorsStr,
                actors.takeIf { it.isNullOrEmpty().not() }?.filter { it.isNotEmpty() }
                    ?.take(3)
                    ?.joinToString()
                    ?.takeIf { it.isNotEmpty() }
            )
        )
        // Same test as haveVerticalStrList, so the divider and column appear exactly when the
        // description has taken the 0.75 weight. A list holding only empty names still passes
        // here, even though its pair is skipped below.
        if (!directors.isNullOrEmpty() || !actors.isNullOrEmpty()) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp),
                thickness = 2.dp,
                color = colorResource(R.color.colorSecondaryVariant)
            )
            // The 0.25 weight pairs with the description's 0.75. SpaceBetween pushes the director
            // block to the top and the actor block to the bottom when both are shown.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(0.25f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Director comes before actors because of the array order; a pair with a null
                // value draws nothing, not even its header.
                strList.forEach { item ->
                    if (item.second.isNullOrEmpty().not()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 4.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = item.first,
                                color = colorResource(R.color.textColorSecondary),
                                fontSize = getSubtitleTextSize(),
                                fontFamily = mediumFontFamily
                            )
                            // The branch is picked by comparing the header against the resolved
                            // strings, so it depends on those two resource strings differing.
                            if (item.first == actorsStr) {
                                FlowRow(
                                    modifier =
                                        Modifier.fillMaxWidth()
                                ) {
                                    // Receives the already joined, at most three-name string
                                    // rather than the original list.
                                    ActorChipsContent(
                                        item.second,
                                        textColorPrimary
                                    )
                                }
                            } else if (item.first == directorStr) {
                                FlowRow(
                                    modifier =
                                        Modifier.fillMaxWidth()
                                ) {
                                    DirectorChipsContent(
                                        item.second,
                                        textColorPrimary
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
