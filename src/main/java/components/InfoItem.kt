/*
 * Shows a centred placeholder row for an empty list: an info icon beside the no-information text,
 * both tinted with the secondary text colour.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

/** The row an empty list shows in its place: an info icon and the "no information" text. */
@Composable
fun InfoItem(modifier: Modifier = Modifier) {
    // fillMaxWidth with a Center arrangement keeps the icon and text centred as a pair at any
    // parent width. The 16dp padding applies inside whatever size the caller's modifier gives.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, since the text beside it carries the meaning. Its
        // size is fixed at 24dp whatever the text size.
        Icon(
            painter = painterResource(R.drawable.ic_info_circle),
            contentDescription = null,
            tint = colorResource(R.color.textColorSecondary),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Using the same textColorSecondary as the icon tint makes the row read as one muted
        // message.
        Text(
            text = stringResource(R.string.no_info),
            color = colorResource(R.color.textColorSecondary),
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily
        )
    }
}
