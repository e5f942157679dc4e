package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.PosterViewBinding

/**
 * Helper view wrapper for the ViewSwitcher displaying vertical poster image based media content
 */
class PosterSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewSwitcher(context, attrs) {

    private val binding: PosterViewBinding

    init {
        // Two children let the hidden poster load while the other is still visible.
        addView(
            PosterView(context)
        )
        addView(
            PosterView(context)
        )

        binding = PosterViewBinding.bind(PosterView(context))
    }

    fun applyPosterLayout() {
        children.forEach {
            PosterViewBinding.bind(it).imgPoster.apply {
                layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {

                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    // The ratio string is read from resources, so it can vary by configuration.
                    dimensionRatio = it.resources.getString(R.string.poster_view_ratio)
                }
            }
        }
    }

    /**
     * Loads the given url into the PosterView at the current anchor position on the screen,
     * optionally transitioning the layout internally
     */
    fun showPoster(url: String?, animate: Boolean) {
        // Fades are set on every call, and the poster loads into the hidden child before showNext
        // brings it in.
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)

        (nextView as PosterView).loadPoster(url, animate)

        showNext()
    }
}
