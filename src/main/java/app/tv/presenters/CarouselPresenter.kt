/*
 * Shows a Playable's recommendations in a PromotionCarouselView, with the page listener wired once
 * per created view.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.BaseRowsFragment
import com.lorlerex.common.ui.PromotionCarouselView

class CarouselPresenter(context: Context, private val promotionCarouselPageListener: BaseRowsFragment): BasePlayablePresenter(context){

    override fun createView(): View {
        return PromotionCarouselView(context).apply {
            this.promotionCarouselPageListener = this@CarouselPresenter.promotionCarouselPageListener
        }
    }

    /**
     * A null item or null recommendations gives an empty carousel, and the list is copied into a
     * new ArrayList for the view.
     */
    override fun bindView(playable: Playable?, view: View) {
        (view as PromotionCarouselView).carouselItems = ArrayList(playable?.recommendations ?: emptyList() )
    }
}
