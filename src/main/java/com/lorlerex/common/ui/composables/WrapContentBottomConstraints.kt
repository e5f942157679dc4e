/*
 * Same parent links and 26dp bottom margin as BottomCenterConstraints, but it also sizes the child
 * to its own content in both directions.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val WrapContentBottomConstraints: ConstrainScope. () -> Unit = {
    width = Dimension.wrapContent
    height = Dimension.wrapContent
    bottom.linkTo(parent.bottom)
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom, margin = 26.dp)
    centerHorizontallyTo(parent)
}
