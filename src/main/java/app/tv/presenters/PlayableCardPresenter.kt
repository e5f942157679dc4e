/*
 * Presents Playable items as horizontal cards; compact is passed to each view at creation, so it
 * must be set before views are created to take effect.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.PlayableHorizontalCardView

class PlayableCardPresenter(context: Context) : BasePlayablePresenter(context) {

    var compact = false

    override fun createView(): View {
        return PlayableHorizontalCardView(context, compact)
    }

    override fun bindView(playable: Playable?, view: View) {
        (view as PlayableHorizontalCardView).playableItem = playable
    }

}
