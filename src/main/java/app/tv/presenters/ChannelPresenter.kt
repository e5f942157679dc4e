/*
 * Creates fixed-size, rounded, transparent ChannelCardView cards for Playable items, sized from
 * dimension resources and wired to the given fragment for control clicks.
 */
package app.tv.presenters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.BaseRowsFragment
import com.lorlerex.common.ui.ChannelCardView
import cy.com.cyta.cytavisiongo.R

class ChannelPresenter(context: Context, val clickListener: BaseRowsFragment) : BasePlayablePresenter(context){

    override fun createView(): View {

        val view = ChannelCardView(context, null, R.layout.tv_item_channel, true)

        //Styling
        val width = view.resources.getDimensionPixelSize(R.dimen.tv_channel_card_width)
        val height = view.resources.getDimensionPixelSize(R.dimen.tv_channel_card_height)
        view.layoutParams = FrameLayout.LayoutParams(width, height)

        val radius = view.resources.getDimension(R.dimen.card_channel_round_corner)
        view.radius = radius

        // Both flags are set so the card can take focus in touch mode as well as through key
        // navigation.
        view.isFocusable = true
        view.isFocusableInTouchMode = true

        view.setCardBackgroundColor(Color.TRANSPARENT)
        // Every card shares the same fragment as its listener; binding only swaps the Playable.
        view.controlClickListener = clickListener

        return view
    }

    override fun bindView(playable: Playable?, view: View) {
        (view as ChannelCardView).playableItem = playable

    }
}
