/*
 * Presents Playable items as SeasonCardView cards that are built from the context alone and
 * rebound by setting the item.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.SeasonCardView

class SimpleCardPresenter(context: Context) : BasePlayablePresenter(context) {

    override fun createView() = SeasonCardView(context)

    override fun bindView(playable: Playable?, view: View) {
        with(view as SeasonCardView){
            this.playableItem = playable
        }
    }
}
