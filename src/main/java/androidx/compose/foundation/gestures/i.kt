/*
 * Runs one of three one-argument bodies chosen by caseIndex, forwarding four fields and the
 * incoming value to a helper function. The fields are typed Any and change meaning by case. ref is
 * a ContentInViewNode in case 0 but a FloatRef in the other two, and scope is a
 * DefaultFlingBehavior only in case 1. Case 0 receives a Float, and the other cases receive an
 * AnimationScope over Float.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.f0_2

/** Several one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class i(
    val ref: Any,
    val logic: Any,
    val function: Any,
    val scope: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Fixes caseIndex to 2 and reorders the arguments so function lands in the third slot and
     * scope in the fourth, which is where the else body reads them.
     */
    constructor(
        ref: Ref.FloatRef,
        logic: MouseWheelScrollingLogic,
        scope: NestedScrollScope,
        function: (Any?) -> Any?,
    ) : this(ref, logic, function, scope, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                `ContentInViewNode$launchAnimation$2$1`.e(
                    ref as ContentInViewNode,
                    logic as UpdatableAnimationState,
                    function as f0_2,
                    scope as NestedScrollScope,
                    value as Float,
                )
            }

            1 -> {
                // ref and function both hold FloatRef instances here. Swapping them would still
                // compile but would pass each holder in the other's place.
                `DefaultFlingBehavior$performFling$2`.b(
                    ref as Ref.FloatRef,
                    logic as ScrollScope,
                    function as Ref.FloatRef,
                    scope as DefaultFlingBehavior,
                    value as AnimationScope<Float, AnimationVector1D>,
                )
            }

            else -> {
                MouseWheelScrollingLogic.b(
                    ref as Ref.FloatRef,
                    logic as MouseWheelScrollingLogic,
                    scope as NestedScrollScope,
                    function as (Any?) -> Any?,
                    value as AnimationScope<Float, AnimationVector1D>,
                )
            }
        }
    }
}
