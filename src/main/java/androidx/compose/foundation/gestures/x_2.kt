/*
 * Runs one of two one-argument bodies chosen by caseIndex, each passing five fields plus the
 * argument to a helper function. Case 0 casts the argument to Float and pairs it with a
 * MouseWheelScrollingLogic and three Ref holders. Any other caseIndex forwards the argument
 * uncast, along with three function values and both animation specs, to AnchoredDraggableState.h.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

/** Two one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class x_2(
    val logic: Any,
    val ref: Any,
    val spec: Any,
    val decaySpec: Any,
    val callback: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // In this case spec holds a FloatRef and decaySpec a ScrollingLogic, not animation
                // specs.
                `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.b(
                    logic as MouseWheelScrollingLogic,
                    ref as Ref.ObjectRef<*>,
                    spec as Ref.FloatRef,
                    decaySpec as ScrollingLogic,
                    callback as Ref.BooleanRef,
                    value as Float,
                )
            }

            else -> {
                // value is passed without a cast, so this case accepts any argument type,
                // including null.
                AnchoredDraggableState.h(
                    logic as (Any?) -> Any?,
                    ref as () -> Any?,
                    spec as AnimationSpec<Float>,
                    decaySpec as DecayAnimationSpec<Float>,
                    callback as (Any?) -> Any?,
                    value,
                )
            }
        }
    }
}
