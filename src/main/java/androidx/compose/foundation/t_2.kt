/*
 * Runs one of six one-argument bodies chosen by caseIndex, each casting the single target field
 * and the argument before calling a helper function. The argument type differs by case: an Offset,
 * a DrawScope, a DisposableEffectScope, a CacheDrawScope, a TraversableNode, and a Float for the
 * last case.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Ref

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

/** Several one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class t_2(
    val target: Any,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                `ClickableNode$createPointerInputNodeIfNeeded$1`.a(target as ClickableNode, value as Offset)
            }

            1 -> {
                // Here target is itself a ContentDrawScope, not a node.
                MarqueeModifierNode.a(target as ContentDrawScope, value as DrawScope)
            }

            2 -> {
                BasicTooltipKt.f(target as BasicTooltipState, value as DisposableEffectScope)
            }

            3 -> {
                BorderModifierNode.c(target as BorderModifierNode, value as CacheDrawScope)
            }

            4 -> {
                ClickableKt.a(target as Ref.BooleanRef, value as TraversableNode)
            }

            else -> {
                // Every caseIndex other than 0 to 4 reaches this body, so target must then be a
                // ScrollState and value a Float.
                ScrollState.a(target as ScrollState, value as Float)
            }
        }
    }
}
