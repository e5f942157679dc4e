/*
 * Builds a different card view for each TvCardStyle and binds a Playable into it through
 * MarkableCardView. The style is fixed at construction, so one presenter instance always produces
 * the same kind of view. The compact flag is used only by the fallback branch and is read when
 * each view is created, so changing it affects only views created afterwards.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.TvCardStyle
import com.lorlerex.common.ui.MarkableCardView
import com.lorlerex.common.ui.PlayableBadgeView
import com.lorlerex.common.ui.PortraitCardView
import com.lorlerex.common.ui.PortraitPlayableCardView
import com.lorlerex.common.ui.TvProgramCardView
import com.lorlerex.common.ui.TvSmallPortraitCardView
import cy.com.cyta.cytavisiongo.R

class CardStylePresenter(context: Context, private val style: TvCardStyle):
BasePlayablePresenter(context){

    override fun createView(): View {

        // PROGRAM_CARD, JUMBO_CARD, WITH_OVERLAY and SMALL_CARD get their own views; every other
        // style, BASE_CARD included, falls to the PortraitPlayableCardView branch.
        return when (style){
            TvCardStyle.PROGRAM_CARD -> {
                TvProgramCardView(context, null, R.layout.tv_item_program_playable_portrait_card).apply {
                    //Styling
                    val radius = this.resources.getDimension(R.dimen.tv_program_card_corner_radius)
                    this.radius = radius
                    setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryVariant))
                    with (resources){
                        val width  = getDimensionPixelSize(R.dimen.tv_program_card_width)
                        val height = getDimensionPixelSize(R.dimen.tv_program_card_height)
                        // The size comes in pixels from dimension resources, so every program card
                        // from this presenter has the same footprint.
                        layoutParams = FrameLayout.LayoutParams(width, height)
                    }
                }
            }

            TvCardStyle.JUMBO_CARD -> {
                PortraitCardView(context, null, R.layout.tv_item_playable_jumbo_portrait_card).apply {

                    with(resources){
                        val width  = getDimensionPixelSize(R.dimen.tv_card_jumbo_row_width)
                        val height = getDimensionPixelSize(R.dimen.tv_card_jumbo_row_height)
                        layoutParams = FrameLayout.LayoutParams(width, height)
                    }

                    setCardBackgroundColor(android.graphics.Color.TRANSPARENT)
                }
            }

            TvCardStyle.WITH_OVERLAY -> {

                PlayableBadgeView(context, null, R.layout.tv_item_playable_portrait_card_with_overlay).apply {
                    setCardBackgroundColor(android.graphics.Color.TRANSPARENT)
                }
            }

            TvCardStyle.SMALL_CARD -> {
                TvSmallPortraitCardView(context)
            }

            else -> {
                PortraitPlayableCardView(context, compact)
            }
        }
    }

    /**
     * Every view that createView returns must be a MarkableCardView subtype, or this cast throws
     * ClassCastException at bind time.
     */
    override fun bindView(playable: Playable?, view: View) {
        (view as MarkableCardView).playableItem = playable
    }

    /**
     * Read only in the else branch of createView when a view is built; cards there default to
     * compact.
     */
    var compact = true

}
