/*
 * TextView with an extra pin_error drawable state, so state-list drawables and colors can style
 * the error look. The flag is read once from XML through StrokeTextViewStyleable.pinTextViewAttrs
 * and can then be set in code; each change refreshes the drawable state, which in turn calls
 * onCreateDrawableState.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cy.com.cyta.cytavisiongo.R
import app.lists.StrokeTextViewStyleable

class PinTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    private val pinErrorStateSet = intArrayOf(
        R.attr.pin_error
    )

    private var mPinError: Boolean = false

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                StrokeTextViewStyleable.pinTextViewAttrs
            ).apply {
                try {
                    // Index 0 is the first attribute in pinTextViewAttrs; any failure is printed
                    // and leaves the flag false.
                    pinError = getBoolean(0, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // recycle runs even after a caught failure, since the try block does not skip it.
                recycle()
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Ask the parent for its drawable state
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        // The two extra slots requested above leave room for mergeDrawableStates to append
        // pin_error.
        if (mPinError) {
            View.mergeDrawableStates(drawableState, pinErrorStateSet)
        }

        return drawableState
    }


    var pinError: Boolean
        get() = mPinError
        set(value) {
            mPinError = value
            refreshDrawableState()
        }

}
