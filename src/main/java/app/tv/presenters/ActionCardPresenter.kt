/*
 * Builds TextCardView cards for ActionItem entries in a Leanback row. When both dimension resource
 * ids are given, creation resizes the card's clRoot layout to them, and binding sets the prompt
 * text from the item's string resource.
 */
package app.tv.presenters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.lorlerex.common.data.models.general.ActionItem
import com.lorlerex.common.ui.TextCardView
import cy.com.cyta.cytavisiongo.R

/**
 * Action card for displaying action items
 * @param width dimension resource id for the card width
 * @param height dimension resource id for the card height
 */
class ActionCardPresenter(val width: Int?, val height: Int?) :
	Presenter() {
	override fun onCreateViewHolder(parent: ViewGroup) : ViewHolder {
		val textCard = TextCardView(parent.context)
		val clRoot = textCard.findViewById<ConstraintLayout>(R.id.clRoot)

		// Sizing is applied only when both ids are non-null; if either is null, the card keeps its
		// default layout size.
		if (height == null || width == null) {
			return ViewHolder(textCard)
		}

		// The cast assumes clRoot sits in FrameLayout layout params; each id is resolved to whole
		// pixels.
		clRoot.layoutParams =
			            (clRoot.layoutParams as FrameLayout.LayoutParams).apply {
				                this.width = parent.resources.getDimensionPixelSize(this@ActionCardPresenter.width)
				                this.height = parent.resources.getDimensionPixelSize(this@ActionCardPresenter.height)
				            }

		return ViewHolder(textCard)
	}

	/**
	 * The item must be an ActionItem whose message is a string resource id; any other item type
	 * fails the cast.
	 */
	override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
		(viewHolder.view as TextCardView).promptText = (
			viewHolder.view.context.getString((item as ActionItem).message)
		)
	}

	/**
	 * Binding only sets text, so nothing is cleared on unbind.
	 */
	override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
