/*
 * Draws one line of text as a vector path, scaled to the space it is given, in three passes: a
 * blurred, offset shadow, then an outline stroke, then a gradient fill. The composable resolves
 * the font and reads the size constraints and colours during composition. The Canvas draw block
 * then measures the text, extracts its outline with Paint.getTextPath and paints that same path
 * several times with native Android paints.
 */
@file:JvmName("GradientTextKt")

package com.lorlerex.common.ui

import android.graphics.BlurMaskFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

@Composable
fun GradientOutlinedText(
    text: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily = FontFamily(Font(R.font.font_bold)),
    gradientColors: List<Color> = listOf(colorResource(R.color.transparent), Color(0xFFFF519C)) ,
    strokeColor: Color =colorResource( R.color.colorAccent),
    outlineWidth: Float = 3f,
    gradientStop: Float = 1f
) {
    val density = LocalDensity.current
    val outlineWidthPx = with(density) { outlineWidth.dp.toPx() }
    val typefaceResolver = LocalFontFamilyResolver.current
    // The resolved font state's value is cast to Typeface; any other value throws
    // ClassCastException.
    val typeface = typefaceResolver.resolve(fontFamily).value as Typeface

    BoxWithConstraints(
        modifier = modifier.fillMaxSize().wrapContentSize(Alignment.BottomStart),
        contentAlignment = Alignment.BottomStart
    ) {
        val maxWidthPx = with(density) { maxWidth.toPx() }
        val maxHeightPx = with(density) { maxHeight.toPx() }

        // Use a primary-tinted color for shadow
        val primaryShadowColor = colorResource( R.color.colorPrimary)

        Canvas(
            modifier = Modifier
        ) {
            // --- Text measurement & baseline calc ---
            val nativePaint = Paint().apply {
                isAntiAlias = true
                this.typeface = typeface
                // Text starts at 90% of the available height, then shrinks to fit the width. A
                // height of 100px gives 90px, and if that text measures 400px against 300px of
                // width, it scales by 0.75 to 67.5px.
                textSize = maxHeightPx * 0.9f
            }

            val textWidth = nativePaint.measureText(text)
            if (textWidth > maxWidthPx) {
                val scale = maxWidthPx / textWidth
                nativePaint.textSize *= scale
            }

            val fm = nativePaint.fontMetrics
            // Descenders end at baseline plus descent, which is textSize / 7 below the canvas
            // origin. At 70px text they reach y = 10, and the rest of the glyphs rise above the
            // origin.
            val baseline = nativePaint.textSize / 7f - fm.descent

            // --- Path extraction ---
            val path = android.graphics.Path()
            nativePaint.getTextPath(text, 0, text.length, 0f, baseline, path)

            // --- Shadow ---
            // Draw the same path with a BlurMaskFilter behind it.
            val shadowPaint = Paint().apply {
                isAntiAlias = true
                this.typeface = typeface
                textSize = nativePaint.textSize
                style = Paint.Style.FILL
                // Shadow color with partial alpha
                color = primaryShadowColor.copy(alpha = 0.75f).toArgb()
                maskFilter = BlurMaskFilter(32f, BlurMaskFilter.Blur.SOLID)
            }

            // Offset the path to the bottom-right for the shadow
            val shadowPath = path.asComposePath().asAndroidPath().let {
                // Copying first keeps the offset off the original path, which the outline and fill
                // still draw unshifted; the shadow sits 4px right and 4px down.
                val offsetPath = android.graphics.Path(it)
                offsetPath.offset(4f, 4f)
                offsetPath
            }

            // Draw the blurred shadow path (behind the text)
            drawContext.canvas.nativeCanvas.drawPath(shadowPath, shadowPaint)

            // --- Outline ---
            nativePaint.apply {
                style = Paint.Style.STROKE
                // The stroke is centred on the glyph edges, and the fill drawn next covers its
                // inner half.
                strokeWidth = outlineWidthPx
                color = strokeColor.toArgb()
            }
            drawContext.canvas.nativeCanvas.drawPath(path, nativePaint)

            // --- Gradient fill ---
            val bounds = RectF()
            path.asComposePath().asAndroidPath().computeBounds(bounds, true)
            nativePaint.apply {
                style = Paint.Style.FILL
                // Two positions mean gradientColors must hold exactly two colours, or
                // LinearGradient throws. The gradient runs from the top-right to the bottom-left
                // corner of the text bounds. With gradientStop 0.5, the second colour is reached
                // halfway along and held beyond that point.
                shader = LinearGradient(
                    bounds.right, bounds.top,
                    bounds.left, bounds.bottom,
                    gradientColors.map { it.toArgb() }.toIntArray(),
                    floatArrayOf(0f, gradientStop),
                    Shader.TileMode.CLAMP
                )
            }
            drawContext.canvas.nativeCanvas.drawPath(path, nativePaint)
        }
    }
}
