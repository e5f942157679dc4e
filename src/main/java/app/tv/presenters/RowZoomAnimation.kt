/*
 * Animation that, on each frame, passes offsetX (negated when not raising) and 20 to setMarginsDp,
 * scales the target around a pivot 20% down its height, and sizes it to the big on-demand card
 * width and the given height. None of this depends on interpolatedTime, so the first frame already
 * applies the final state.
 */
package app.tv.presenters

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.lorlerex.common.extensions.setMarginsDp
import cy.com.cyta.cytavisiongo.R

class RowZoomAnimation(
    private val target: View?,
    private val raise: Boolean,
    private val offsetX: Int,
    private val scale: Float,
    val height: Int
) : Animation() {



    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // The target must be non-null, or the !! throws on the first frame.
        target!!.setMarginsDp(if (raise) offsetX else -offsetX, 20, 0, 0)
        target.pivotY = target.height * 0.2f
        target.scaleX = scale
        target.scaleY = scale
        target.layoutParams.width = target.resources.getDimensionPixelSize(R.dimen.tv_on_demand_card_big_row_width)
        target.layoutParams.height = height
        if (raise) target.bringToFront()
        target.requestLayout()

        duration = 500
    }
}
