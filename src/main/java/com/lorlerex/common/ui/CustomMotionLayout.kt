/*
 * Lets a MotionLayout react to swipes but not to taps: onTouchEvent stores where a press began,
 * and on release hands the event to MotionLayout only when the finger moved more than 5 px on
 * either axis.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

class CustomMotionLayout(context: Context, attributes: AttributeSet?) :
    MotionLayout(context, attributes) {

    private var touchDownX = 0f
    private var touchDownY = 0f
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val touchUpX = event.x
                val touchUpY = event.y
                val deltaX = abs(touchDownX - touchUpX)
                val deltaY = abs(touchDownY - touchUpY)
                // With a press at (100, 100) and a release at (103, 104), the deltas are 3 and 4,
                // so false is returned and MotionLayout never sees the release. A release at (100,
                // 110) is passed on. Other actions, such as moves, always reach super.
                if (deltaX > 5 || deltaY > 5) {
                    return super.onTouchEvent(event) // It's a swipe, let MotionLayout handle it
                } else {
                    return false // Ignore tap here
                }

            }

        }
        return super.onTouchEvent(event)
    }

}
