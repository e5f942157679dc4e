/*
 * Lays out the parental-rating picker as a column: the title, then MaturityRating over the rating
 * strings, then a cancel and save row off TV only. The selection travels both ways as an index
 * into the string array: selectedIndex goes in, and indexOf of the tapped rating comes out.
 */
package com.lorlerex.profile.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.profile.presentation.composables.MaturityRating
import com.lorlerex.profile.presentation.composables.mobile.ProfileOptionButton
import cy.com.cyta.cytavisiongo.R

/**
 * The parental-rating screen: the ratings of R.array.parental_ratings with [selectedIndex]
 * selected; a tap reports the rating's index through [onOptionSelected] (-1 when the selection is
 * cleared). Off TV it has its own save and close buttons; on TV the activity's save button calls
 * the fragment.
 */
@Composable
fun RatingScreen(
    onSaveClicked: () -> Unit,
    closeClicked: () -> Unit,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    isTv: Boolean,
) {
    // The order of R.array.parental_ratings defines every index, so selectedIndex and the reported
    // index both refer to positions in this list.
    val options = stringArrayResource(R.array.parental_ratings).toList()
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.ma_rating_level),
            color = colorResource(R.color.textColorPrimary),
            fontSize = 20.sp
        )
        // indexOf maps the tapped label back to its position; if two ratings shared a label, both
        // would report the first one's index.
        MaturityRating(options, selectedIndex) { rating ->
            onOptionSelected(options.indexOf(rating))
        }
        if (!isTv) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Equal weights split the row in half, with cancel on the left, save on the right
                // and 16 dp between them.
                ProfileOptionButton(Modifier.weight(1f), stringResource(R.string.gen_cancel), closeClicked)
                ProfileOptionButton(Modifier.weight(1f), stringResource(R.string.gen_save), onSaveClicked)
            }
        }
    }
}
