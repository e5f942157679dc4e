/*
 * Card for a Playable that also carries a three-state marked flag: null, true or false. Setting
 * playableItem binds through bindPlayable only after async inflation has set bound, and every
 * assignment to marked, even of the same value, calls onMarkChanged.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.LayoutRes
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo

abstract class MarkableCardView(
    context: Context,
    attrs: AttributeSet?, @LayoutRes
    layoutResId: Int
) : BaseCardView(context, attrs, layoutResId, true) {

    abstract fun bindPlayable(playable: Playable)

    open fun onMarkChanged() {}

    var playableItem: Playable? = null
        set(value) {
            if (value != null && bound) {
                bindPlayable(value)
            }
            field = value
        }

    var marked: Boolean? = null
        set(value) {
            field = value
            onMarkChanged()
        }

    /**
     * Only the stroke width changes here: a selected card gets the default width, any other gets
     * none.
     */
    override fun setSelected(selected: Boolean) {
        strokeWidth = if (selected) defaultStrokeWidth else 0
    }

    final override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.contentDescription = playableItem?.let {
            buildPlayableInfo(context, it)
        }
    }
}
