/*
 * Supplies a reusable constraint block for ConstraintLayout in Compose that places a child under a
 * given anchor, centered across the parent.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowAnchorConstraints(
    val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerHorizontallyTo(parent)
            // The 10dp margin sets the gap below the anchor's bottom edge.
            top.linkTo(anchor.bottom, margin = 10.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
