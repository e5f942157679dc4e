/*
 * Places an element at the full height of the parent, starting at the anchor's end edge, with a
 * width of half the parent's width.
 */
package com.lorlerex.tvguide.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HalfWidthBesideAnchor(
    val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(anchor.end)
        width = Dimension.percent(0.5f)
    }
}
