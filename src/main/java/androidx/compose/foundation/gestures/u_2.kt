/*
 * Runs one of seven one-argument bodies chosen by caseIndex, casting node, logic and the argument
 * to the types each helper function takes. Cases 0 to 2 handle a drag delta and cases 3 and 4
 * handle one animation frame. Case 5 receives an optional Throwable, and the last case receives a
 * Long. Any caseIndex above 5 or below 0 reaches the UpdatableAnimationState body.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

/** Several one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class u_2(
    val node: Any,
    val logic: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Cases 0 and 1 both read node as a drag scope and logic as a node. The 2D and 1D
                // variants must stay paired with the right caseIndex, because a mismatch only
                // fails at run time.
                `Draggable2DNode$drag$2`.b(
                    node as Drag2DScope,
                    logic as Draggable2DNode,
                    value as DragEvent.DragDelta,
                )
            }

            1 -> {
                `DraggableNode$drag$2`.b(
                    node as DragScope,
                    logic as DraggableNode,
                    value as DragEvent.DragDelta,
                )
            }

            2 -> {
                `ScrollableNode$drag$2$1`.b(
                    node as NestedScrollScope,
                    logic as ScrollingLogic,
                    value as DragEvent.DragDelta,
                )
            }

            3 -> {
                // Case 3 frames carry Float values with an ObjectRef, while case 4 frames carry
                // Offset values with a LongRef.
                `TransformableStateKt$animateBy$3`.b(
                    node as Ref.ObjectRef<*>,
                    logic as TransformScope,
                    value as AnimationScope<Float, AnimationVector1D>,
                )
            }

            4 -> {
                `TransformableStateKt$animatePanBy$2`.b(
                    node as Ref.LongRef,
                    logic as TransformScope,
                    value as AnimationScope<Offset, AnimationVector2D>,
                )
            }

            5 -> {
                // value is cast to Throwable?, so a null argument passes the cast and reaches the
                // helper.
                BringIntoViewRequestPriorityQueue.a(
                    node as BringIntoViewRequestPriorityQueue,
                    logic as ContentInViewNode.Request,
                    value as Throwable?,
                )
            }

            else -> {
                UpdatableAnimationState.a(
                    node as UpdatableAnimationState,
                    logic as (Any?) -> Any?,
                    value as Long,
                )
            }
        }
    }
}
