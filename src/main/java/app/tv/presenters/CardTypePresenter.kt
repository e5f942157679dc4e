package app.tv.presenters

import android.content.Context
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.PlayableCardView2
import com.lorlerex.common.ui.PlayableCardView3

/**
 * Style 0 builds PlayableCardView2; any other value builds PlayableCardView3. bindView casts by
 * the same rule.
 */
class CardTypePresenter(context: Context, val style: Int = 0): BasePlayablePresenter(context){

    override fun createView(): View {

        return when (style){

            0 -> PlayableCardView2(context)

            else -> PlayableCardView3(context)
        }
    }

    override fun bindView(playable: Playable?, view: View) {

        when (style){

            // Only style-0 cards get focusability and ClickFocusListener, set again on each bind.
            0 -> (view as PlayableCardView2).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                onFocusChangeListener = ClickFocusListener()
                this.playableItem = playable
            }

            else -> (view as PlayableCardView3).apply {
                this.playableItem = playable
            }
        }
    }
}
