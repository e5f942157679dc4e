/*
 * Template for card presenters: subclasses supply createView, called once per view holder, and
 * bindView, which gets the item cast to Playable, or null for any other type. Unbinding resets a
 * PromotionCarouselView and leaves other views untouched.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.PromotionCarouselView

abstract class BasePlayablePresenter(val context: Context): Presenter() {

    abstract fun createView(): View

    abstract fun bindView( playable: Playable?, view: View)

    final override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(createView())


    final override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        bindView(item as? Playable, viewHolder.view)
    }

    final override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val view = viewHolder.view
        if (view is PromotionCarouselView){
            view.resetCarousel()
        }
    }

}
