/*
 * Constraint block that centres an item vertically between the parent's top and bottom and aligns
 * it to the parent's end edge.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
