/*
 * Links all four edges of an item to the parent, which centres it, and the item fills the parent
 * only if its size is set to follow constraints.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
