/*
 * Presents Playable items as TvCardView cards with optional width and height resource ids,
 * focusable only when enabled is true. The listener must be a Fragment that also implements
 * View.OnClickListener, because it is stored as a Fragment and cast back for each view.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.TvCardView

class TvCardViewPresenter(context: Context, controlClickListener: View.OnClickListener, val enabled: Boolean, val cardWidth: Int? = null, val cardHeight: Int? = null):
BasePlayablePresenter(context){

    private val controlClickListener = controlClickListener as Fragment
    private val current = true
    private val showSeasonEpisode = true

    override fun createView() = TvCardView(context, widthRes = cardWidth, heightRes = cardHeight).apply {
        isFocusable = enabled
        isFocusableInTouchMode = enabled
        controlClickListener = this@TvCardViewPresenter.controlClickListener as View.OnClickListener
    }


    override fun bindView(playable: Playable?, view: View) {
        (view as TvCardView).apply {
            // Both flags are always true here and are reapplied on every bind before the item is
            // set.
            current = this@TvCardViewPresenter.current
            showSeasonEpisodeNumberIndicator = showSeasonEpisode
            playableItem = playable
        }
    }
}
