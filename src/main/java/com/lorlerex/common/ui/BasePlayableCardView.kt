/*
 * Adds a Playable to the base card: assigning playableItem calls the subclass's bindPlayable once
 * the views can be used, the accessibility description is built from it, and the stroke shows
 * while the card is selected.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.LayoutRes
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo

abstract class BasePlayableCardView(
    context: Context,
    attrs: AttributeSet?,
    @LayoutRes layoutResId: Int,
    private val focusable: Boolean
) : BaseCardView(context, attrs, layoutResId,focusable) {
     abstract fun bindPlayable(playable: Playable)

    var playableItem: Playable? = null
        set(value) {
            // The focusable flag is also the asyncInflate argument, so when it is false the views
            // were inflated synchronously and can be bound at once even though bound stays false.
            if (value != null && (bound || !focusable)) {
                bindPlayable(value)
            }
            field = value
        }

    var controlClickListener: View.OnClickListener? = null

    init {
        isFocusable = focusable
        isFocusableInTouchMode = focusable
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        strokeWidth = if (selected) defaultStrokeWidth else 0
    }

    final override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.contentDescription = playableItem?.let {
            buildPlayableInfo(context, it)
        }
    }

    /**
     * Only clears the stroke on focus loss; gaining focus leaves the width for setSelected to set.
     */
    override fun setCurrentlyFocused(focused: Boolean) {
        if (!focused) {
            strokeWidth = 0
        }
    }
}
