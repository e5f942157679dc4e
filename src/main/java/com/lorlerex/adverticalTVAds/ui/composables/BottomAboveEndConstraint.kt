/*
 * Constraint block that places an item directly above a given reference and aligns it to the
 * parent's end edge, leaving its top and start unconstrained.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomAboveEndConstraint(
    private val topReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(topReference.top)
            end.linkTo(parent.end)
        }
    }
}
