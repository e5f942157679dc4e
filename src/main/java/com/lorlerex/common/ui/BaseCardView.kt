/*
 * Builds a flat Material card with rounded corners, a ripple and an accent stroke colour, makes it
 * focusable, and inflates the given layout into it. Inflation runs either at once in the
 * constructor or through AsyncLayoutInflater, and both paths hand the result to onViewInflated.
 */
package com.lorlerex.common.ui

import accessibility.CardAccessibilityDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.lorlerex.common.extensions.dpToPx
import com.lorlerex.common.extensions.getColorFromAttr
import com.google.android.material.card.MaterialCardView
import cy.com.cyta.cytavisiongo.R
import app.crash.FocusAware

abstract class BaseCardView(
    context: Context,
    attrs: AttributeSet?,
    @LayoutRes layoutResId: Int,
    asyncInflate: Boolean
) : MaterialCardView(context, attrs, 0), FocusAware {
    /**
     * Becomes true only in the async inflation callback; the synchronous path leaves it false.
     */
    var bound = false
    val defaultStrokeWidth = 2.dpToPx()

    init {
        elevation = 0f
        radius = resources.getDimension(R.dimen.card_round_corner)
        isFocusable = true
        isFocusableInTouchMode = true
        setRippleColor(ContextCompat.getColorStateList(context, R.color.tv_ripple_color))
        setStrokeColor(context.getColorFromAttr(com.landevan.locpush.R.attr.colorAccent))
        if (!asyncInflate) {
            // Runs inside this base constructor, before subclass property initializers. inflate
            // with a root attaches the layout and returns the root, so the override receives this
            // card itself.
            onViewInflated(LayoutInflater.from(context).inflate(layoutResId, this))
        } else {
            AsyncLayoutInflater(context).inflate(
                layoutResId, this
            ) { view, _, _ ->
                onViewInflated(view)
                bound = true
            }
        }
        ViewCompat.setAccessibilityDelegate(this, CardAccessibilityDelegate.instance)
    }

    override fun setCurrentlyFocused(focused: Boolean) {}

    open fun onViewInflated(view: View) {}
}
