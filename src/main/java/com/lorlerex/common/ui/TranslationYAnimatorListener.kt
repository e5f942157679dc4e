/*
 * Mirrors each value of a ValueAnimator onto the translationY of the flMetadata view, so the
 * animator must produce Float values or the cast throws.
 */
package com.lorlerex.common.ui

import android.animation.ValueAnimator
import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataRowsBinding

class TranslationYAnimatorListener (private val containerHolder: TvFragmentMetadataRowsBinding)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        containerHolder.flMetadata.translationY = animation.animatedValue as Float
    }
}
