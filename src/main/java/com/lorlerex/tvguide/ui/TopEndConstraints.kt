/*
 * Pins an element's top and end edges to the parent's top-end corner.
 */
package com.lorlerex.tvguide.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
