/*
 * Constraint block that pins only an item's bottom to the parent's bottom and leaves its
 * horizontal position unconstrained.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
