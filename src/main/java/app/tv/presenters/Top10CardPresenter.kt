package app.tv.presenters

import android.content.Context
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.Top10CardView

/**
 * This presenter is to display items in a card layout.
 */
class Top10CardPresenter(context: Context) : BasePlayablePresenter(context) {

	override fun createView(): View {
		return Top10CardView(context)
	}

	override fun bindView(playable: Playable?, view: View) {
		// The view always comes from createView, so this cast holds; a null playable is passed on
		// unchanged.
		(view as Top10CardView).playableItem = playable
	}
}
