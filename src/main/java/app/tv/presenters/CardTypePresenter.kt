/*
 * Presents Playable items as portrait cards of one of two kinds chosen by the style number, with
 * focus handling added only for the on-demand kind.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.OnDemandPortraitCardView
import com.lorlerex.common.ui.ProposalsPortraitCardView

/**
 * Style 0 builds OnDemandPortraitCardView; any other value builds ProposalsPortraitCardView. bindView casts by
 * the same rule.
 */
class CardTypePresenter(context: Context, val style: Int = 0): BasePlayablePresenter(context){

    override fun createView(): View {

        return when (style){

            0 -> OnDemandPortraitCardView(context)

            else -> ProposalsPortraitCardView(context)
        }
    }

    override fun bindView(playable: Playable?, view: View) {

        when (style){

            // The focus flags and a fresh ClickFocusListener are applied on every bind, replacing
            // whatever listener the recycled view had.
            0 -> (view as OnDemandPortraitCardView).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                onFocusChangeListener = ClickFocusListener()
                this.playableItem = playable
            }

            else -> (view as ProposalsPortraitCardView).apply {
                this.playableItem = playable
            }
        }
    }
}
