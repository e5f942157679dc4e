/*
 * Constraint block that anchors an item to the parent's bottom-start corner by linking its bottom
 * and start edges to the parent.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
