package com.brightcove.player.captioning

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.view.View

/**
 * Paints one rectangle behind each line's text, sized to the text plus padding and placed by
 * mTextAlignment. Paint and Rect are reused on every call so drawing allocates nothing.
 */
class ShadowlessBackgroundSpan(backgroundColor: Int, horizontalPadding: Int, textAlignment: Int) : LineBackgroundSpan {
    private val mPaint: Paint = Paint().apply {
        color = backgroundColor
    }
    private val mBgRect: Rect = Rect()
    private val mPadding: Int = horizontalPadding

    /**
     * The text alignment is an integer intended to be one of:
     * [android.view.View.TEXT_ALIGNMENT_TEXT_START],
     * [android.view.View.TEXT_ALIGNMENT_TEXT_END],
     * [android.view.View.TEXT_ALIGNMENT_CENTER],
     * [android.view.View.TEXT_ALIGNMENT_VIEW_START], or
     * [android.view.View.TEXT_ALIGNMENT_VIEW_END].
     */
    private val mTextAlignment: Int = textAlignment

    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int) {
        // Width of this line's characters only, rounded to whole pixels.
        val textWidth = Math.round(paint.measureText(text, start, end))
        val emptySpace = canvas.width - textWidth
        var newLeft = left
        var newRight = right
        // Start and end alignments pad one side and center pads both. Any other value leaves the
        // rect spanning the full line, from left to right.
        when (mTextAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START -> {
                // the background rect starts at the left edge of the line
                newRight = newLeft + textWidth + mPadding
            }
            View.TEXT_ALIGNMENT_TEXT_END -> {
                // the background rect ends at the right edge of the line
                newLeft = newRight - textWidth - mPadding
            }
            View.TEXT_ALIGNMENT_CENTER -> {
                // Example: canvas width 1000, text 400, left 0, right 1000 gives mid 300 and a
                // rect from 300-p to 700+p.
                val mid = emptySpace / 2
                newLeft = newLeft + mid - mPadding
                newRight = newRight - mid + mPadding
            }
            View.TEXT_ALIGNMENT_VIEW_START -> {
                // the background rect starts at the left edge of the line
                newRight = newLeft + textWidth + mPadding
            }
            View.TEXT_ALIGNMENT_VIEW_END -> {
                // the background rect ends at the right edge of the line
                newLeft = newRight - textWidth - mPadding
            }
        }
        mBgRect.set(newLeft, top, newRight, bottom)
        canvas.drawRect(mBgRect, mPaint)
    }
}
