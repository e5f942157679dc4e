package com.lorlerex.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.lists.StrokeTextViewStyleable

/**
 * A view that displays text with a stroke/outline effect and gradient fill
 */
class StrokeTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val shadowPaint = Paint()
    private var gradient: LinearGradient? = null
    private val textBounds = Rect()

    // Stroke properties
    private var strokeWidth = 0f

    private var strokeColor = Color.CYAN
    private var gradientStartColor: Int = Color.RED
    private var gradientEndColor: Int = Color.BLUE

    // Shadow properties
    private var shadowColor = Color.BLACK
    private var shadowOffset = 0f
    private var shadowRadius = 0f

    private var gradientStartColors: ColorStateList? = null
    private var gradientEndColors: ColorStateList? = null

    init {
        // Parse custom attributes
        if (attrs != null) {
            // The numeric indices are positions in StrokeTextViewStyleable.STROKE_TEXT_VIEW, so
            // reordering that array silently remaps every attribute read here.
            context.obtainStyledAttributes(attrs, StrokeTextViewStyleable.STROKE_TEXT_VIEW, 0, 0).apply {
                strokeWidth = getDimension(6, strokeWidth)
                // Read with getFloat rather than getDimension, so the offset is taken as raw
                // pixels with no density scaling.
                shadowOffset = getFloat(3, shadowOffset)
                shadowRadius = getDimension(4, shadowRadius)
                shadowColor = getColor(2, 0xff000000.toInt())

                strokeColor = getColor(5, Color.CYAN)

                gradientStartColors = getColorStateList(1)
                gradientEndColors = getColorStateList(0)

                // Only the default colors apply until drawableStateChanged picks state-specific
                // ones; without a list the fallbacks are red and blue.
                gradientStartColor = gradientStartColors?.defaultColor ?: Color.RED
                gradientEndColor = gradientEndColors?.defaultColor ?: Color.BLUE

                // The TypedArray must not be read after recycle, so every attribute read stays
                // above this call.
                recycle()
            }
        }

        // Initialize stroke paint
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // The qualified name is needed because inside apply a bare strokeWidth resolves to the
            // Paint's own property.
            strokeWidth = this@StrokeTextView.strokeWidth
            color = strokeColor
            textAlign = Paint.Align.LEFT
        }

        // Initialize fill paint
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
        }
        shadowPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
        }
    }

    fun updateGradient()
    {
        // Coordinates come from textBounds filled in onMeasure, not the view size, and start at
        // the canvas origin with no padding. For 200 by 50 bounds the gradient runs from (200, 0)
        // to (0, 50); with CLAMP the start color is solid before the first stop and the end color
        // after the second.
        gradient = LinearGradient(
            textBounds.width().toFloat(), // Start X (right)
            0f, // Start Y
            0f, // End X (left)
            textBounds.height().toFloat(), // End Y (bottom)
            intArrayOf(gradientStartColor, gradientEndColor),
            floatArrayOf(0.2071f, 0.9268f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * super.onMeasure is never called, so size depends only on text bounds, padding and stroke.
     * Width adds twice the stroke width rounded up; height adds five times the stroke width truncated to an int,
     * e.g. 2.6 becomes 2, adding 10 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Get the text
        val mtext = text.toString()
        // Measure the text using our fillPaint to get correct bounds
        fillPaint.textSize = textSize
        fillPaint.typeface = typeface

        // Measure the text to include stroke width
        val strokeWidthDouble = this.strokeWidth.toInt()
        // These bounds are reused by updateGradient, so the gradient is sized to the text measured
        // here.
        fillPaint.getTextBounds(mtext, 0, mtext.length, textBounds)

        val widthWithStroke = textBounds.width() + paddingLeft + paddingRight + kotlin.math.ceil(this.strokeWidth * 2).toInt()
        val heightWithStroke = textBounds.height() + paddingTop + paddingBottom + (strokeWidthDouble * 5)
        val measuredWidth = resolveSize(widthWithStroke, widthMeasureSpec)
        val measuredHeight = resolveSize(heightWithStroke, heightMeasureSpec)

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // No gradient is built for a zero-sized view.
        if (w > 0 && h > 0) {
            updateGradient()
        }
    }

    /**
     * super.onDraw is not called, so TextView's own rendering is replaced and the text is drawn as
     * a single line.
     */
    override fun onDraw(canvas: Canvas) {
        val mtext = text.toString()
        // Create gradient if not already created
        if (gradient == null && width > 0 && height > 0) {
            // The gradient is null before the first size change and after every state change.
            updateGradient()
        }

        // Set the gradient to the fill paint
        fillPaint.shader = gradient

        // Ensure text size and other properties are consistent across all paints
        strokePaint.textSize = textSize
        strokePaint.typeface = typeface
        fillPaint.textSize = textSize
        fillPaint.typeface = typeface
        shadowPaint.textSize = textSize
        shadowPaint.typeface = typeface

        // The shadow layer takes its offsets from TextView's shadowDx and shadowDy but its blur
        // from the custom shadowRadius; a radius of 0 clears the layer. The shadow text is shifted
        // further by shadowOffset on both axes.
        shadowPaint.color = shadowColor // This sets the initial color of the shadow paint
        // Shadow layer uses the view's own shadow offsets
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        // Calculate position for text drawing (Baseline)
        // Draw order: shadow first, then stroke, then fill
        val metrics = fillPaint.fontMetrics // Use fillPaint metrics for consistency
        // Add strokeWidth to the x-coordinate to prevent cutting off half of the stroke
        // This accounts for the stroke being drawn centered on the path
        val x = paddingLeft.toFloat() +  strokeWidth // Accounts for Paint.Align.LEFT and stroke width
        // Negating ascent moves from the top edge to the baseline: ascent -40, paddingTop 8 and
        // stroke 4 put the baseline at 52.
        val y = -metrics.ascent + paddingTop.toFloat() + strokeWidth // Baseline with padding

        // Draw the shadow (if applicable)
        // The offset is applied directly to the draw call
        canvas.drawText(mtext, x + shadowOffset, y + shadowOffset, shadowPaint)

        // Draw the stroke
        canvas.drawText(mtext, x, y, strokePaint)

        // Draw the fill on top
        canvas.drawText(mtext, x, y, fillPaint)
    }

    // Override drawableStateChanged to update colors when state changes
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        gradientStartColors?.let { colors ->
            gradientStartColor = colors.getColorForState(drawableState, colors.defaultColor)
        }
        gradientEndColors?.let { colors ->
            gradientEndColor = colors.getColorForState(drawableState, colors.defaultColor)
        }
        // Trigger a redraw when state changes
        gradient = null // Force gradient recreation on draw
        // Nulling the gradient makes onDraw rebuild it with the new state colors.
        invalidate()
    }
}
