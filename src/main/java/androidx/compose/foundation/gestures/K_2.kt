/*
 * Each constructor fixes its own caseIndex, so callers never pass one, and fills the shared fields
 * with one of two argument sets. invoke forwards that set and the incoming value to a helper
 * function. In case 0 the fields hold an UpdatableAnimationState and a callback, and the value
 * arrives as a Long. In case 1 they hold a FloatRef and a LazyLayoutScrollScope, and the value
 * arrives as an AnimationScope over Float.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt

/** Two one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class K_2 : (Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 or 1.
     */
    val caseIndex: Int
    val delta: Float
    /**
     * ref and scrollScope are typed Any so both argument sets fit the same slots.
     */
    val ref: Any
    val scrollScope: Any

    /**
     * Case 0: invoke will cast the incoming value to Long.
     */
    constructor(
        ref: UpdatableAnimationState,
        delta: Float,
        scrollScope: (Any?) -> Any?,
    ) {
        caseIndex = 0
        this.ref = ref
        this.delta = delta
        this.scrollScope = scrollScope
    }

    /**
     * Case 1: invoke will cast the incoming value to an AnimationScope over Float.
     */
    constructor(
        delta: Float,
        ref: Ref.FloatRef,
        scrollScope: LazyLayoutScrollScope,
    ) {
        caseIndex = 1
        this.delta = delta
        this.ref = ref
        this.scrollScope = scrollScope
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                UpdatableAnimationState.b(
                    ref as UpdatableAnimationState,
                    delta,
                    scrollScope as (Any?) -> Any?,
                    value as Long,
                )
            }

            else -> {
                LazyLayoutScrollScopeKt.b(
                    delta,
                    ref as Ref.FloatRef,
                    scrollScope as LazyLayoutScrollScope,
                    value as AnimationScope<Float, AnimationVector1D>,
                )
            }
        }
    }
}
