package app.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily

/** The actor names of the tablet details credits column ("A, B, C"), under the actors label. */
@Composable
fun ActorChipsContent(names: String?, color: Color) = CreditNames(names, color)

/** The director names of the tablet details credits column, under the directors label. */
@Composable
fun DirectorChipsContent(names: String?, color: Color) = CreditNames(names, color)

@Composable
private fun CreditNames(names: String?, color: Color) {
    Text(text = names.orEmpty(), color = color, fontSize = getSubtitleTextSize(), fontFamily = regularFontFamily)
}
