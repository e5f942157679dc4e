package com.lorlerex.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView
import kotlin.math.min

/**
 * A [VerticalGridView] that can fade out its top edge while it is scrolling.
 *
 * @see androidx.leanback.widget.VerticalGridView
 */
class FadeTopVerticalGridView(context: Context, attrs: AttributeSet?) :
    VerticalGridView(context, attrs, 0) {


    /**
     * Whether the top edge fades while the grid is scrolling
     */
    var fadeTop = false

    /**
     * bitfield specific to this subclass of [VerticalGridView]
     */
    private var drawFlags = 0

    /**
     * paint that fades the rectangle at the top of the view
     */
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN keeps the already drawn pixels, scaled by this paint's alpha.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Area at the top of the view that gets faded
     */
    private val fadeRect = Rect()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bit 0x4 marks the gradient stale, so the next faded draw rebuilds fadeRect and the
        // shader for the new size.
        drawFlags = drawFlags or 0x4
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width
        val height = height
        val fadeTop = fadeTop
        // The fade, and its offscreen layer, are only used while fadeTop is set and the grid is
        // scrolling.
        if (visibility == GONE || width == 0 || height == 0 || !fadeTop || scrollState == SCROLL_STATE_IDLE) {
            super.dispatchDraw(canvas)
            return
        }
        val drawFlags = drawFlags
        val fadePaint = fadePaint
        val fadeRect = fadeRect
        if (drawFlags and 0x4 == 0x4) {
            this.drawFlags = drawFlags and 0x4.inv()
            // The gradient spans the smaller of windowAlignmentOffset and the content height, and
            // the rect covers 65% of that. With offset 200 and content 500, fadeHeight is 200 and the rect
            // is 130 px tall, ending at 65% opacity.
            val contentHeight = height - paddingTop - paddingBottom
            val fadeHeight = min(windowAlignmentOffset, contentHeight).toFloat()
            fadeRect.set(0, 0, width, (fadeHeight * 0.65).toInt())
            fadePaint.shader = LinearGradient(
                /* x0 = */ 0f,
                /* y0 = */ 0f,
                /* x1 = */ 0f,
                /* y1 = */ fadeHeight,
                /* colors = */ FADE_COLORS,
                /* positions = */ floatArrayOf(0f, 1f),
                /* tile = */ Shader.TileMode.CLAMP
            )
        }
        // DST_IN needs its own layer. The mask scales only the children's alpha, and
        // restoreToCount composites the faded result onto the canvas.
        val layerCount = canvas.saveLayer(
            /* left = */ 0f,
            /* top = */ 0f,
            /* right = */ width.toFloat(),
            /* bottom = */ height.toFloat(),
            /* paint = */ null,
            /* saveFlags = */ Canvas.ALL_SAVE_FLAG
        )
        super.dispatchDraw(canvas)
        if (this.fadeTop) {
            canvas.drawRect(fadeRect, fadePaint)
        }
        canvas.restoreToCount(layerCount)
    }

    companion object {

        // Transparent to opaque black, used as the DST_IN mask of the fade
        private val FADE_COLORS = intArrayOf(0x00000000, -0x1000000)
    }

}
