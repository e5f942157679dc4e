/*
 * Runs one of two two-argument bodies chosen by caseIndex. node, ref and tracker are typed Any
 * because their roles change between cases. Case 0 reads a DragGestureNode, a LongRef and a
 * VelocityTracker, with a pointer change and an Offset. Any other caseIndex reads a FloatRef, a
 * ScrollingLogic and a NestedScrollScope, with two Floats.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

/** Two two-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class s_2(
    val node: Any,
    val ref: Any,
    val caseIndex: Int,
    val tracker: Any,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        value1: Any?,
        value2: Any?,
    ): Any? {
        return when (caseIndex) {
            0 -> {
                `DragGestureNode$initializePointerInputNode$1`.c(
                    node as DragGestureNode,
                    ref as Ref.LongRef,
                    tracker as VelocityTracker,
                    value1 as PointerInputChange,
                    value2 as Offset,
                )
            }

            else -> {
                // Here node holds the FloatRef, ref the ScrollingLogic and tracker the
                // NestedScrollScope.
                `ScrollableKt$semanticsScrollBy$2`.b(
                    node as Ref.FloatRef,
                    ref as ScrollingLogic,
                    tracker as NestedScrollScope,
                    value1 as Float,
                    value2 as Float,
                )
            }
        }
    }
}
