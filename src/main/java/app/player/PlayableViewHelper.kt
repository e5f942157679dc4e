package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.info.compose.InfoDialogContentMobile
import app.info.compose.InfoDialogMobileScreen
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

/** The info panel of a playable, as the app bar and the player show it. */
object PlayableViewHelper {

    /** The playable's info panel, shown while [visible]; [onDone] runs when it is closed. */
    @Composable
    fun showPlayable(playable: Playable, visible: Boolean, onDone: () -> Unit) =
        InfoDialogMobileScreen(playable, visible, onDone)

    /** The playing item's info in the player, with the toggle that adds its channel to the favourites. */
    @Composable
    fun showInfo(playable: Playable, isFavorite: Boolean, onFavoriteChange: () -> Unit) {
        Box(modifier = Modifier.fillMaxSize()) {
            InfoDialogContentMobile(playable, onExitClick = {})
            IconToggleButton(
                checked = isFavorite,
                onCheckedChange = { onFavoriteChange() },
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_outline),
                    contentDescription = stringResource(R.string.gen_favorite_channels),
                    tint = colorResource(R.color.colorAccent)
                )
            }
        }
    }
}
