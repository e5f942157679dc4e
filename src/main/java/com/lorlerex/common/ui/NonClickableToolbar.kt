/*
 * Toolbar that does not consume touches: onTouchEvent returns false, so a touch on the bar itself
 * passes back to its parent.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

class NonClickableToolbar : Toolbar {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
