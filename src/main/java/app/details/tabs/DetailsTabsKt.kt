@file:JvmName("DetailsTabsKt")

package app.details.tabs

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * Shows the description, up to 3 directors and up to 3 actors as one expandable block. It
 * collapses to 6 lines when recommendations or episodes are present.
 */
@Composable
fun DetailsMobileContent(
    playable: Playable,
    showReadMoreButtonState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>
) {
    // Extract localized labels
    val directorLabel = stringResource(R.string.gen_director)
    val actorLabel = stringResource(R.string.gen_actors)

    // Determine if additional content exists (recommendations or episodes)
    val hasContent = !playable.recommendations.isNullOrEmpty() || !playable.episodes.isNullOrEmpty()

    // --- Description Pair ---
    // Use the description only if it is non-null, non-empty and isHuaweiBrand() holds; otherwise null.
    val descriptionPair = Pair(
        null,
        playable.description?.takeIf {
            it.isNotEmpty() && isHuaweiBrand()
        }
    )

    // --- Director(s) Pair ---
    // Filter out any empty directors and take up to 3
    val directorsList = playable.directors
        ?.filter { it.isNotEmpty() }
        ?.take(3)

    // Pair label "Director" (or appropriate term) with the joined director names
    val directorsPair = Pair(
        directorLabel,
        directorsList?.joinToString(", ")?.takeIf { it.isNotEmpty() }
    )

    // --- Actor(s) Pair ---
    // Filter out any empty actors and take up to 3
    val actorsList = playable.actors
        ?.filter { it.isNotEmpty() }
        ?.take(3)

    // Pair label "Actors" (or appropriate term) with the joined actor names
    val actorsPair = Pair(
        actorLabel,
        actorsList?.joinToString(", ")?.takeIf { it.isNotEmpty() }
    )

    // Combine all pairs into a list
    val list = listOf(descriptionPair, directorsPair, actorsPair)

    // If the list is not empty, display it within a Column
    if (list.isNotEmpty()) {
        // mergeDescendants = false keeps the text and the toggle below it as separate
        // accessibility nodes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .semantics(mergeDescendants = false) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DetailsText(
                list = list,
                hasContent = hasContent,
                showReadMoreButtonState = showReadMoreButtonState,
                expandedState = expandedState
            )
        }
    }
}

/**
 * Pairs are (label, value). A null label prints only the value, and a pair with a null or empty
 * value adds nothing. Example: (null, "D"), ("Director", "A, B"), ("Actors", null) builds
 * "D\n\nDirector\nA, B\n".
 */
@Composable
fun DetailsText(
    list: List<Pair<String?, String?>>,
    hasContent: Boolean,
    showReadMoreButtonState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>
) {
    // Build an AnnotatedString by iterating over each pair. The first element of each pair
    // is an optional label (e.g., "Director", "Actors") and the second is the value.
    val text = buildAnnotatedString {
        // Iterate over each pair, using index to know the position.
        list.forEachIndexed { index, (title, value) ->
            // Skip this pair if the value is null or empty
            if (value.isNullOrEmpty()) return@forEachIndexed

            // Append the title (label) with a medium font and primary color
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.textColorPrimary),
                    fontFamily = mediumFontFamily
                )
            ) {
                // Only labelled pairs get a heading line; the description pair has none.
                if (title != null) {
                    // For the first pair, add a newline after the label
                    if (index == 0) {
                        append("$title\n")
                    } else {
                        // For subsequent pairs, add a newline before and after the label
                        append("\n$title\n")
                    }
                }
            }

            // Append the value with a regular font and secondary color
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.textColorSecondary),
                    fontFamily = regularFontFamily
                )
            ) {
                append(value)
                // If this is not the last pair, add another newline for spacing
                if (index != list.lastIndex) {
                    append("\n")
                }
            }
        }
    }

    // Configure expandable text
    val maxLines = if (hasContent) 6 else 100
    // The collapsed limit is 6 lines only when more content follows; otherwise it is 100. remember
    // has no keys, so the caller's flag is read once, on first composition. After that, only the
    // layout check in ExpandingText updates this local copy, never the caller's state.
    val showButton = remember { mutableStateOf(hasContent && showReadMoreButtonState.value) }
    ExpandingText(
        text = text,
        showReadMoreButtonState = showButton,
        expandedState = expandedState,
        maxLines = maxLines,
    )
}

/**
 * Clips the text to maxLines until expandedState is set, then allows 100 lines. Renders nothing
 * for blank text.
 */
@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    showReadMoreButtonState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>,
    fontSize: TextUnit = getSubtitleTextSize(),
    maxLines: Int,
) {
    // if expanded, allow an essentially unlimited number of lines
    val effectiveMaxLines = if (expandedState.value) 100 else maxLines

    // Returning here also skips the toggle, so blank text never shows it.
    if (text.isBlank()) return

    Column {
        // The layout check compares against the collapsed maxLines, not effectiveMaxLines. Once
        // expanded, a text longer than maxLines still reports true, so the toggle stays visible to
        // collapse it again. Example: 9 lines with maxLines 6 gives true both collapsed and
        // expanded.
        Text(
            modifier = modifier.animateContentSize(
                spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessLow
                )
            ),
            text = text,
            color = colorResource(R.color.textColorSecondary),
            fontSize = fontSize.value.sp,
            fontFamily = regularFontFamily,
            overflow = TextOverflow.Clip,
            maxLines = effectiveMaxLines,
            onTextLayout = remember(maxLines, showReadMoreButtonState) {
                { textLayoutResult: TextLayoutResult ->
                    // Show the button while the text exceeds the collapsed line limit
                    showReadMoreButtonState.value =
                        textLayoutResult.hasVisualOverflow || textLayoutResult.lineCount > maxLines
                }
            },
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )

        // Clicking flips expandedState, which changes effectiveMaxLines; animateContentSize on the
        // text above then animates the height change.
        if (showReadMoreButtonState.value) {
            Text(
                text = stringResource(if (expandedState.value) R.string.gen_less else R.string.gen_more),
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .clickable(onClick = { expandedState.value = !(expandedState.value) }),
                color = colorResource(R.color.textColorSecondary),
                fontSize = fontSize.value.sp,
                fontFamily = mediumFontFamily,
                textAlign = TextAlign.Start
            )
        }
    }
}
