/*
 * Runs one of four two-argument bodies chosen by caseIndex, each passing a ref holder, a scope and
 * both arguments to a helper function. Cases 0 and 3 take Float pairs with a FloatRef, while cases
 * 1 and 2 take Offset pairs with a LongRef. ref is typed Serializable, which the Ref holder
 * classes satisfy, so one field can hold either kind.
 */
package androidx.compose.foundation.gestures

import java.io.Serializable

import kotlin.jvm.internal.Ref

import androidx.compose.ui.geometry.Offset

/** Several two-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class A_2(
    val ref: Serializable,
    val scope: Any,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Fixes caseIndex to 3, the AnchoredDraggableKt body, and moves ref into the first slot of the
     * primary constructor.
     */
    constructor(
        scope: AnchoredDragScope,
        ref: Ref.FloatRef,
    ) : this(ref, scope, 3)

    override fun invoke(
        value1: Any?,
        value2: Any?,
    ): Any? {
        return when (caseIndex) {
            0 -> {
                `ScrollExtensionsKt$animateScrollBy$2`.b(
                    ref as Ref.FloatRef,
                    scope as ScrollScope,
                    value1 as Float,
                    value2 as Float,
                )
            }

            1 -> {
                `ScrollExtensionsKt$animateScrollBy$4`.b(
                    ref as Ref.LongRef,
                    scope as Scroll2DScope,
                    value1 as Offset,
                    value2 as Offset,
                )
            }

            2 -> {
                `Scrollable2DKt$semanticsScrollBy$2`.b(
                    ref as Ref.LongRef,
                    scope as NestedScrollScope,
                    value1 as Offset,
                    value2 as Offset,
                )
            }

            else -> {
                // Every caseIndex other than 0, 1 or 2 lands here. This helper takes scope before
                // ref, the reverse of the other three cases.
                AnchoredDraggableKt.f(
                    scope as AnchoredDragScope,
                    ref as Ref.FloatRef,
                    value1 as Float,
                    value2 as Float,
                )
            }
        }
    }
}
