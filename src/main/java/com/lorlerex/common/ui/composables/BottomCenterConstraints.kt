/*
 * Constraint block for ConstraintLayout in Compose that links a child to the parent's edges with a
 * 26dp bottom margin and centers it horizontally.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val BottomCenterConstraints: ConstrainScope. () -> Unit = {
    bottom.linkTo(parent.bottom)
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom, margin = 26.dp)
    centerHorizontallyTo(parent)
}
