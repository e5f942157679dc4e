/*
 * Writes portrait-card settings into the shared state holders of a RowConfig.
 */
package app.rows

import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.extensions.isHuaweiModel
import cy.com.cyta.cytavisiongo.R

object RowConfigBinder {
    /**
     * Applies the portrait card settings to the config for each playable in the list.
     */
    @JvmStatic
    fun bindPlayables(config: RowConfig, playable: List<Playable>) {
        // Every iteration overwrites the same fields, so the config ends up holding the last
        // playable's picture; an empty list leaves the config unchanged.
        for (item in playable) {
            config.context.resources
            // Falls back to the playable placeholder when the item has no portrait picture.
            config.logo.value = item.portraitPicture ?: R.drawable.ic_placeholder_playable
            config.aspectRatio.value = R.string.aspect_ratio_vod_portrait_h
            // A missing isTablet preference counts as false and gives 0.24.
            config.heightScale.value = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.35f else 0.24f
            config.showTypeLabel.value = !isHuaweiModel()

            config.placeholder.value = R.drawable.ic_placeholder_portrait
            config.style.value = RowStyle.PORTRAIT_CARD
        }
    }
}
