/*
 * Renders a playable's detail rows as labelled text blocks, one column on phones and three
 * weighted columns on tablets. Both layouts build the same ordered list of label-to-text pairs
 * from the Playable. They pick extra content for the rating and formats rows, and hand each row to
 * DetailInfoItem. DetailInfoItem stacks the title, description, any extra content and an optional
 * divider. Rows whose description is an empty string vanish entirely, so a missing year or end
 * time removes its whole row.
 */
@file:JvmName("DetailsTabsKt")

package app.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDayMonthYear
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * Emits its pieces straight into the caller's layout with no wrapper of its own, so the parent
 * Column decides the stacking and alignment. Colour parameters are resource ids resolved through
 * colorResource.
 */
@Composable
fun DetailInfoItem(
    title: String?,
    titleColor: Int = R.color.textColorSecondary,
    description: String?,
    descriptionColor: Int = R.color.textColorPrimary,
    content: @Composable () -> Unit = {},
    showDivider: Boolean
) {
    // A null description only drops the description text and still shows the title, content and
    // divider. An empty string drops the whole item, title included.
    if (description != null && description.isEmpty()) {
        return // Skip empty descriptions
    }

    // Fixed description line height on Huawei devices
    val lineHeight = if (isHuaweiManufacturer()) 20.sp else TextUnit.Unspecified

    // The title line is left out when the title is null, as for the tablet's description-only
    // column.
    title?.let {
        Text(
            text = it,
            fontSize = getBodyMediumTextSize(),
            fontFamily = mediumFontFamily,
            color = colorResource(titleColor),
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }

    description?.let {
        Text(
            text = it,
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily,
            color = colorResource(descriptionColor),
            lineHeight = lineHeight,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }

    // Extra content comes after the description and before the divider. The default is an empty
    // lambda that draws nothing.
    content()

    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            thickness = 1.dp,
            color = colorResource(R.color.colorSecondaryVariant)
        )

    }
}


/**
 * Lays every detail row in one vertical column with 16dp padding on each side.
 */
@Composable
fun DetailsTabUiMobile(playable: Playable) {
    val context = LocalContext.current
    // Order matters: index 0 is the name and long description, and the divider rule and when
    // branches below depend on these positions. A null year or endTime becomes "", so
    // DetailInfoItem hides that row. The rating and formats rows carry null descriptions so that
    // only their title and content show.
    val detailsList = listOf(
        playable.name to playable.largeDescription,
        stringResource(R.string.gen_date) to (playable.year ?: ""),
        stringResource(R.string.gen_genres) to playable.genres?.joinToString(),
        stringResource(R.string.ma_rating_level) to null,
        stringResource(R.string.gen_available_formats) to null,
        stringResource(R.string.gen_availability) to (playable.endTime?.let { it.formatDayMonthYear() } ?: ""),
        stringResource(R.string.gen_creators) to playable.directors?.joinToString("\n"),
        stringResource(R.string.gen_cast) to playable.actors?.joinToString("\n")
    )


    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index counts rows dropped by the early return too, so skipping a row never shifts
        // which later rows get dividers.
        detailsList.forEachIndexed { index, (title, description) ->
            val contentComposable: (@Composable () -> Unit)? = when (title) {
                // Rows are matched by comparing the resolved label text, so each branch's resource
                // must resolve to the same string as in detailsList.
                stringResource(R.string.ma_rating_level) -> {
                    val ratingIcon = playable.ratingIcon
                    val descriptors = playable.descriptors

                    // The rating row is dropped only when both the icon is null and there are no
                    // descriptors. Either one alone is enough to show RatingInfo.
                    if (descriptors.isNullOrEmpty() && ratingIcon == null) {
                        null
                    } else {
                        {
                            RatingInfo(ratingIcon, descriptors)
                        }
                    }
                }

                stringResource(R.string.gen_available_formats) -> {
                    // Only an empty list hides the row. With flags null, null == true is false, so
                    // AvailableFormats is still shown.
                    if (playable.flags?.isEmpty() == true) null else { { AvailableFormats(playable) } }
                }

                else -> { {} }
            }

            // Skip rating or format rows with nothing to show
            if (contentComposable == null) {
                return@forEachIndexed
            }
            // With 8 rows, lastIndex is 7, so dividers appear under indices 1 through 6. The name
            // row and the cast row get none.
            DetailInfoItem(
                title = title,
                description = description,
                content = contentComposable,
                showDivider = index < detailsList.lastIndex && index != 0
            )
        }
    }
}
/**
 * Splits the same rows across three columns weighted 0.5, 0.2 and 0.2, with 0.1 spacers between
 * them. The weights sum to 1.1, so the description column takes 0.5/1.1, about 45% of the width.
 */
@Composable
fun DetailsTabUiTablet(playable: Playable){
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The first pair has a null title, so only the long description is shown in the wide
        // column, with no heading.
        val detailsList = listOf(
            null to playable.largeDescription,
            stringResource(R.string.gen_date) to (playable.year ?: ""),
            stringResource(R.string.gen_genres) to playable.genres?.joinToString(),
            stringResource(R.string.ma_rating_level) to null,
            stringResource(R.string.gen_available_formats) to null,
            stringResource(R.string.gen_availability) to (playable.endTime?.let { it.formatDayMonthYear() } ?: ""),
            stringResource(R.string.gen_creators) to playable.directors?.joinToString("\n"),
            stringResource(R.string.gen_cast) to playable.actors?.joinToString("\n")
        )


// First Column: Description (50% width)
        Column(
            modifier = Modifier.weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // If largeDescription is null, DetailInfoItem draws nothing here. An empty string also
            // draws nothing.
            val (title, description) = detailsList.first()
            DetailInfoItem(
                title = title,
                description = description,
                showDivider = false
            )
        }

// Spacer between first and second column
        Spacer(modifier = Modifier.weight(0.1f))

// Second Column: items 1 to 5
        Column(
            modifier = Modifier.weight(0.2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Six is the split point between the second and third columns. The same literal is
            // repeated in the third column's takeLast.
            val detailsListSize = 6
            // take(6) covers indices 0 to 5. Index 0 is skipped because the first column already
            // shows it, leaving date, genres, rating, formats and availability.
            detailsList.take(detailsListSize).forEachIndexed { index, (title, description) ->
                if (index == 0) return@forEachIndexed

                val contentComposable: (@Composable () -> Unit)? = when (title) {
                    stringResource(R.string.ma_rating_level) -> {
                        val ratingIcon = playable.ratingIcon
                        val descriptors = playable.descriptors

                        if (descriptors.isNullOrEmpty() && ratingIcon == null) {
                            null
                        } else {
                            {
                                RatingInfo(ratingIcon, descriptors)
                            }
                        }
                    }

                    stringResource(R.string.gen_available_formats) -> {
                        if (playable.flags?.isEmpty() == true) null else { { AvailableFormats(playable) } }
                    }

                    else -> { {} }
                }

                // Skip rating or format rows with nothing to show
                if (contentComposable == null) {
                    return@forEachIndexed
                }
                // With detailsListSize 6, indices 1 to 4 get a divider and index 5, availability,
                // ends the column without one.
                DetailInfoItem(
                    title = title,
                    description = description,
                    content = contentComposable,
                    showDivider = index < detailsListSize-1
                )
            }
        }

// Spacer between second and third column
        Spacer(modifier = Modifier.weight(0.1f))

// Third Column: remaining items, padded at the end
        Column(
            modifier = Modifier.weight(0.2f).padding(end = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // takeLast(8 - 6) yields the last two pairs, creators and cast, with indices
            // restarting at 0.
            detailsList.takeLast(detailsList.size - 6).forEachIndexed { index, (title, description) ->

                val contentComposable: (@Composable () -> Unit)? = when (title) {
                    stringResource(R.string.ma_rating_level) -> {
                        val ratingId = playable.ratingId
                        val descriptors = playable.descriptors

                        if (descriptors.isNullOrEmpty() && ratingId == null) {
                            null
                        } else {
                            {
                                RatingDescriptors(descriptors)
                            }
                        }
                    }

                    stringResource(R.string.gen_available_formats) -> {
                        if (playable.flags?.isEmpty() == true) null else { { AvailableFormats(playable) } }
                    }

                    else -> { {} }
                }

                // Skip rating or format rows with nothing to show
                if (contentComposable == null) {
                    return@forEachIndexed
                }
                // Both rows here have index 0 or 1, so each one is drawn with a divider below it.
                DetailInfoItem(
                    title = title,
                    description = description,
                    content = contentComposable,
                    showDivider = index < 5
                )
            }
        }

    }
}
