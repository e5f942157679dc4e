package com.lorlerex.tvguide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import app.tvguide.focus.KeyRepeatInterceptor

/**
 * The TV grid's list of channel rows. It remembers the schedule view that had focus, so focus can
 * return to it after the time window moves, and tells [listener] which schedule is focused.
 */
class CyneRenGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalGridView(context, attrs) {

    /** A view that is about to take focus by code; its focus change is not recorded again. */
    @JvmField
    var pendingFocus: View? = null

    /** The last focused view inside the grid. */
    @JvmField
    var focusedView: View? = null

    @JvmField
    var listener: ScheduleSelectionListener? = null

    private val focusChangeListener = GridFocusChangeListener(this)

    init {
        // Held D-pad up/down moves focus several rows at a time.
        setOnKeyInterceptListener(KeyRepeatInterceptor(this))
    }

    fun setFocusedView(view: View?) {
        focusedView = view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        super.onDetachedFromWindow()
    }
}
