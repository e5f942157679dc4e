@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.common.ui.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/** Requests a new measure pass and marks the constraint set as dirty. */
internal class DownloadProgressIndicatorRemeasure(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the flag only changes the state so its readers measure again; the value itself
        // has no meaning.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Forces the constraints to be rebuilt on the next pass instead of reusing cached ones.
        constraintSet.knownDirty = true
    }
}
