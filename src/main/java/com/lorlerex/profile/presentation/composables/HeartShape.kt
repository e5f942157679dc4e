/*
 * Defines a Compose Shape that outlines a heart sized from the layout width. Two overlapping
 * circles form the lobes, and two mirrored cubic curves form the lower point, all merged into one
 * path. The two control points are fractions: x scales against half the width and y against one
 * circle's diameter. Default supplies a preset pair. Equality and hashing depend only on those two
 * points.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class HeartShape(
    val controlPoint1: Offset,
    val controlPoint2: Offset
) : Shape {
    // Two circles for the lobes, joined to a pair of mirrored cubic curves for the point
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Only size.width is read. With width 350, radius is 100 and circleWidth is 200. The lobes
        // then span x 0..200 and 150..350, overlapping by 50, and the tip lands at (175, 244).
        // Height is ignored, so a size shorter than about 0.70 of its width lets the heart draw
        // past the bottom.
        val path = Path().apply {
            val width = size.width
            val radius = width / 3.5f
            val circleWidth = radius * 2f

            val circle1 = Path().apply {
                addOval(
                    Rect(
                        Offset(radius, radius),
                        radius
                    )
                )
            }

            val circle2 = Path().apply {
                addOval(
                    Rect(
                        Offset(radius * 0.5f + circleWidth, radius),
                        radius
                    )
                )
            }

            // startX is the second circle's centre x (250 in the example). So centerX = (250 +
            // 100) / 2 = 175, exactly width / 2, which is the mirror axis for the two curves.
            val startX = circleWidth + radius * 0.5f
            val centerX = (startX + radius) / 2f

            // Starts at the left edge of the first circle, at its centre height.
            moveTo(0f, radius)

            cubicTo(
                centerX * controlPoint1.x,
                circleWidth * controlPoint1.y,
                centerX * controlPoint2.x,

                circleWidth * controlPoint2.y,
                centerX,
                circleWidth * 1.22f
            )

            // Each control x is centerX * c.x reflected about centerX, and the two control points
            // are swapped. This makes the curve mirror the first one and end at the right edge of
            // the second circle, (350, 100) in the example.
            cubicTo(
                centerX * (2 - controlPoint2.x),
                circleWidth * controlPoint2.y,
                centerX * (2 - controlPoint1.x),
                circleWidth * controlPoint1.y,
                centerX * 2f,
                radius
            )

            // op writes the union back into this path. After both calls, the curve region and both
            // circles form one outline before close().
            op(this, circle1, PathOperation.Union)
            op(this, circle2, PathOperation.Union)

            close()
        }

        return Outline.Generic(path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes keeps a subclass instance from equalling a HeartShape. A
        // null other also returns false here.
        if (this::class.java != other?.let { it::class.java }) return false

        other as HeartShape

        if (controlPoint1 != other.controlPoint1) return false
        if (controlPoint2 != other.controlPoint2) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal shapes hash alike.
     */
    override fun hashCode(): Int {
        var result = controlPoint1.hashCode()
        result = 31 * result + controlPoint2.hashCode()
        return result
    }

    companion object {
        val Default = HeartShape(
            controlPoint1 = Offset(0f, 0.9359191f),
            controlPoint2 = Offset(0.6977914f, 1.232277f)
        )
    }
}
