package app.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.QualityRow

/** The formats the item comes in (HD, audio description, subtitles...), as its quality icons. */
@Composable
fun AvailableFormats(playable: Playable) = QualityRow(playable = playable, showRating = false)

/** The parental-rating badge followed by the reasons for the rating. */
@Composable
fun RatingInfo(ratingIcon: Int?, descriptors: List<String>?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ratingIcon?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp)) }
        RatingDescriptors(descriptors)
    }
}

/** The reasons for the parental rating, comma-separated; nothing without any. */
@Composable
fun RatingDescriptors(descriptors: List<String>?) {
    if (descriptors.isNullOrEmpty()) return
    Text(
        text = descriptors.joinToString(", "),
        color = colorResource(R.color.textColorPrimary),
        fontSize = getBodyMediumTextSize(),
        fontFamily = regularFontFamily,
        modifier = Modifier.padding(start = 8.dp)
    )
}
