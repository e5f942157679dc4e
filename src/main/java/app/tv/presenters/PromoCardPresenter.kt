/*
 * Presents Playable items as promo cards with a transparent background.
 */
package app.tv.presenters

import android.content.Context
import android.graphics.Color
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.PlayableCardView
import cy.com.cyta.cytavisiongo.R

class PromoCardPresenter(context: Context) : BasePlayablePresenter(context) {

    override fun createView(): View {

        return PlayableCardView(context, null, R.layout.tv_item_promo_card, false).apply {
            // Children may draw outside the card's bounds instead of being clipped to it.
            clipChildren = false
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun bindView(playable: Playable?, view: View) {
        (view as PlayableCardView).playableItem = playable
    }

}
