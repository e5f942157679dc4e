/*
 * Draws one live sports entry as a clickable row, with the channel logo on the left and the
 * programme info after it. The click action is remembered with the playable and onClick as keys,
 * so the ripple modifier keeps the same handler across recompositions. The logo request comes from
 * a builder supplied by the caller. Each composition sets that builder's data to the current logo
 * before building the request.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.clickableWithRipple
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

// Card content of a mobile live sports item: channel logo followed by the programme info.
class LiveSportsItemCard(private val onClick: (Playable) -> Unit, private val imageRequest: ImageRequest.Builder, private val playable: Playable?) : @Composable (ColumnScope) -> Unit {
	@Composable
	override fun invoke(scope: ColumnScope) {
		val modifier = Modifier.fillMaxSize()
		// Keying remember on both playable and onClick rebuilds the action only when one of them
		// changes.
		val invariantOnClick = remember(playable, onClick) {
			PlayableAction(playable, onClick, 0) as () -> Unit
		}
		val clickableModifier = modifier.clickableWithRipple(onClick = invariantOnClick)
		Row(modifier = clickableModifier, verticalAlignment = Alignment.CenterVertically) {
			// The builder is held by reference and mutated here, so data must be set right before
			// build.
			imageRequest.data(playable?.channel?.logo)
			val logoRequest = imageRequest.build()
			val channelName = playable?.channel?.name
			// The logo takes a quarter of the row width: a 400dp row gives 100dp, less 8dp padding
			// on each side. The Int overload of RoundedCornerShape rounds the corners by a
			// percentage, here 12.
			AsyncImage(
                model= logoRequest,
                contentDescription=channelName,
                modifier=Modifier.fillMaxWidth(0.25F).padding(8.dp).clip(RoundedCornerShape(12)),
                contentScale=ContentScale.FillWidth
            )
			ProgramInfo(playable)
		}
	}
}
