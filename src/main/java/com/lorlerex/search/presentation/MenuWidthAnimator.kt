/*
 * Animation listener that sets the side bar's width from each frame's int "menuWidth" value, and
 * reassigning layoutParams makes the view lay out again. The animator must supply that named int
 * value.
 */
package com.lorlerex.search.presentation

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding

class MenuWidthAnimator(
    private val layoutParams: ConstraintLayout.LayoutParams,
    private val binding: NewSearchParentFragmentBinding
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val offset = animator.getAnimatedValue("menuWidth") as Int
        layoutParams.width = offset
        binding.clSideBarRoot.layoutParams = layoutParams
    }
}
