/*
 * Draws a RatingBox for a playable; kinds 2, 3 and 4 pass the caller's modifier, while every other
 * kind ignores it and leaves RatingBox its default.
 */
package app.info.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorlerex.common.data.models.Playable
import ui.composables.common.RatingBox

class InfoItemContent(val playable: Playable, val kind : Int) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        when(kind) {
            2,3,4 -> RatingBox(
                modifier = modifier,
                playable = playable
            )
            else -> RatingBox(
                playable = playable
            )
        }
    }
}
