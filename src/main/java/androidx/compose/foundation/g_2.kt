/*
 * Runs one of three no-argument bodies chosen by caseIndex, each passing first and second, cast to
 * the types it expects, to a helper function on a node class. Every caseIndex other than 0 and 1
 * goes to the FocusableNode body.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Ref

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Several no-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class g_2(
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                BackgroundNode.a(first as BackgroundNode, second as ContentDrawScope)
            }

            1 -> {
                MarqueeModifierNode.c(first as MarqueeSpacing, second as MarqueeModifierNode)
            }

            else -> {
                FocusableNode.a(first as Ref.ObjectRef<*>, second as FocusableNode)
            }
        }
    }
}
