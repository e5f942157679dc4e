/*
 * Forwards a pointer change, a Float amount and one FloatRef to the horizontal-drag helper when
 * caseIndex is 0, and to the vertical-drag helper for any other value. The FloatRef is the same
 * instance in both cases.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

import androidx.compose.ui.input.pointer.PointerInputChange

/** Horizontal and vertical drag lambdas merged into one class; [caseIndex] selects the body that runs. */
class o_2(
    val ref: Ref.FloatRef,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        value1: Any?,
        value2: Any?,
    ): Any? {
        return when (caseIndex) {
            0 -> {
                `DragGestureDetectorKt$detectHorizontalDragGestures$5`.b(
                    ref,
                    value1 as PointerInputChange,
                    value2 as Float,
                )
            }

            else -> {
                `DragGestureDetectorKt$detectVerticalDragGestures$5`.b(
                    ref,
                    value1 as PointerInputChange,
                    value2 as Float,
                )
            }
        }
    }
}
