/*
 * Forwards a FloatRef, a TransformScope and the current animation frame to a rotation helper when
 * caseIndex is 0, and to a zoom helper for any other value.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D

/** Two animation-frame lambdas merged into one class; [caseIndex] selects the body that runs. */
class J_2(
    val ref: Ref.FloatRef,
    val scope: TransformScope,
    val caseIndex: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The cast runs before the branch, so a wrong argument type throws in both cases.
        value as AnimationScope<Float, AnimationVector1D>
        return when (caseIndex) {
            0 -> {
                `TransformableStateKt$animateRotateBy$2`.b(
                    ref,
                    scope,
                    value,
                )
            }

            else -> {
                `TransformableStateKt$animateZoomBy$3`.b(
                    ref,
                    scope,
                    value,
                )
            }
        }
    }
}
