/*
 * Constraint block that stacks an item directly above a given reference, with its bottom on the
 * reference's top, centred horizontally between the parent's start and end.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomAboveConstraint(
    private val topReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(topReference.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
