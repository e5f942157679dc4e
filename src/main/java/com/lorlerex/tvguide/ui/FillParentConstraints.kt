/*
 * Pins the start, top and bottom edges to the parent; end and width are left unconstrained.
 */
package com.lorlerex.tvguide.ui

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
