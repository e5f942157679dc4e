/*
 * Shows optional text in one style and draws nothing when the text is null, so callers can pass
 * missing fields without checking them first.
 */
package app.details.actionbuttons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.extensions.isHuaweiManufacturer

@Composable
fun NullableTextComponent(
    modifier: Modifier = Modifier,
    text: String?,
    fontSize: TextUnit,
    maxLines: Int = 1,
    fontFamily: FontFamily,
    color: Color,
    textAlign: TextAlign = TextAlign.Start
) {
    text?.let {
        // Because softWrap is false, lines break only at explicit newlines, maxLines limits those
        // lines, and any overflow ends in an ellipsis. Huawei devices get a fixed 20sp line
        // height; on other devices it is left unspecified.
        Text(
            modifier = modifier.padding(vertical = 4.dp),
            text = it,
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = if (isHuaweiManufacturer()) 20.sp else TextUnit.Unspecified,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = maxLines
        )
    }
}
