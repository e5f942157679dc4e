/*
 * Holds two MetadataView children in a ViewSwitcher and alternates between them: each showPlayable
 * call fills the hidden child with the new Playable's metadata and then switches to it with a
 * fade. applyGuidelines moves two vertical guidelines in both children to 85% and can run any time
 * after construction, since both children exist from init onward.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.MetadataViewBinding

/**
 * Helper view wrapper for the ViewSwitcher displaying Playable metadata
 */
class MetadataSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewSwitcher(context, attrs) {

    private val binding: MetadataViewBinding

    init {
        // Exactly two children are added because ViewSwitcher holds at most two, and nextView and
        // showNext alternate between them.
        addView(
            MetadataView(context)
        )
        addView(
            MetadataView(context)
        )

        binding = MetadataViewBinding.bind(MetadataView(context))
    }

    fun applyGuidelines() {
        // Guidelines missing from a child are skipped by the null-safe call, so that child is left
        // unchanged.
        children.forEach { child ->
            child.findViewById<Guideline>(R.id.guideline73v)?.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    guidePercent = 0.85f
                }
            }

            child.findViewById<Guideline>(R.id.guideline50v)?.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    guidePercent = 0.85f
                }
            }
        }
    }

    /**
     * Displays the given Playable's metadata into the view, at the current anchor position on the
     * screen, optionally transitioning the layout internally
     */
    fun showPlayable(playable: Playable?, animate: Boolean) {
        // The fade animations are set on every call, so the switch always fades; animate only
        // affects the refresh inside the child.
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)

        (nextView as MetadataView).refresh(playable, animate)

        // The hidden child is refreshed before showNext brings it on screen, so the new metadata
        // is never shown half-filled.
        showNext()
    }
}
