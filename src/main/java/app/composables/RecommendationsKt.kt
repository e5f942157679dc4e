/*
 * Renders recommendation UI in Compose: a card showing a program's channel logo, title, date and
 * time range, and a horizontally scrolling tablet row of recommendations. The card stacks a
 * gradient that fills it beneath a bottom-aligned row of logo and text. The tablet row handles
 * scroll state, end padding and locking. It hands item emission to RecommendationsRowContent,
 * whose result becomes the row's content lambda.
 */
@file:JvmName("RecommendationsKt")

package app.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.imageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.extensions.formatDayMonth
import com.lorlerex.common.ui.composables.carousel.VerticalGradientBox
import cy.com.cyta.cytavisiongo.R
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The card takes its size and placement from the given modifier and adds only the 8dp corner clip.
 * Anything drawn inside, including the gradient, is cut to those rounded corners.
 */
@Composable
fun RecommendationsProgramMetadata(
    modifier: Modifier,
    program: Playable
) {
    // The placeholder drawable is set once on this builder. The logo request below reuses it and
    // only adds the channel logo as its data.
    val builder = imageRequestBuilder(R.drawable.ic_placeholder_channel)
    Box(
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.BottomStart
    ) {
        // Drawn first, so it sits beneath the row. matchParentSize gives it the Box's size without
        // taking part in measuring the Box.
        VerticalGradientBox(
            modifier = Modifier.matchParentSize(),
            endColor = colorResource(R.color.black)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo gets 20% of the row's inner width and the text column 80%. For example, a
            // 332dp card minus 16dp padding on each side leaves 300dp, giving 60dp and 240dp.
            // ContentScale.Fit keeps the whole logo inside its slot.
            AsyncImage(
                model = builder.data(program.channel?.logo)
                    .build(),
                contentDescription = program.channel?.name,
                modifier = Modifier.weight(.2f),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier
                    .weight(.8f)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is limited to one line and ellipsized, so long names do not push the
                // time row down.
                Text(
                    text = program.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.textColorPrimary),
                    fontSize = subtitleTextSize,
                    fontFamily = mediumFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The date is shown only when startTime and its formatted value are both
                    // non-null. Otherwise the row begins with the 4dp spacer followed by the time
                    // range.
                    program.startTime?.formatDayMonth()?.let {
                        Text(
                            text = it,
                            color = colorResource(R.color.colorAccent),
                            fontSize = subtitleTextSize,
                            fontFamily = regularFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // The start-end range is always shown, whether or not the date text above was
                    // emitted.
                    Text(
                        text = program.startAndEndTime,
                        color = colorResource(R.color.textColorPrimary),
                        fontSize = subtitleTextSize,
                        fontFamily = regularFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

    }
}

/**
 * Locking turns off user scrolling and marks the row disabled in semantics. Items are still
 * composed and both callbacks are still passed on.
 */
@Composable
fun RecommendationsRowTabletContent(
    playableList: SnapshotStateList<Playable>,
    readyAspectRatio: Float,
    isLocked: Boolean,
    elemOffset: Float,
    onSuggestedItemSelected: (Any?) -> Unit,
    onSuggestedClick: () -> Unit
) {
    // Remembered here so the scroll position survives recomposition of this composable.
    val lazyRowState = rememberLazyListState()
    val context = LocalContext.current
    LazyRow(
        Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .semantics {
                // Marks the whole row as disabled for accessibility while it is locked.
                if (isLocked) disabled()
            },
        lazyRowState,
        PaddingValues(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !isLocked,
        content = remember(
            readyAspectRatio,
            playableList,
            context,
            elemOffset,
            onSuggestedItemSelected,
            onSuggestedClick
        ) {
            // This is built inside remember, keyed on every value it reads, so the LazyRow content
            // lambda is rebuilt only when one of them changes. isLocked is not a key because this
            // call does not read it. elemOffset arrives as a Float and is converted to Dp here.
            RecommendationsRowContent(
                playableList,
                readyAspectRatio,
                context,
                elemOffset.dp,
                onSuggestedItemSelected,
                onSuggestedClick
            )
        }
    )
}
