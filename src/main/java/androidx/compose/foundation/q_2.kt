/*
 * Runs one of three one-argument bodies chosen by caseIndex, passing the fields and the argument
 * to a helper function. The Long field is the only typed one and goes to every case, while state,
 * counter and holder change types per case. Case 0 receives a ContentDrawScope for a border node
 * and case 1 a DrawScope for a pull-refresh indicator. Any other caseIndex receives a
 * ParagraphInfo with a FloatArray, an IntRef and a FloatRef.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Ref

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

/** Several one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class q_2(
    val state: Any,
    val counter: Any,
    val color: Long,
    val holder: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Fixes caseIndex to 2 and reorders the arguments into the primary constructor. holder is a
     * non-null FloatRef here.
     */
    constructor(
        color: Long,
        state: FloatArray,
        counter: Ref.IntRef,
        holder: Ref.FloatRef,
    ) : this(state, counter, color, holder, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Only this case casts holder to a nullable type, ColorFilter?. The other cases
                // cast it to non-null types, so a null holder would fail there.
                BorderModifierNode.e(
                    state as Rect,
                    counter as Ref.ObjectRef<*>,
                    color,
                    holder as ColorFilter?,
                    value as ContentDrawScope,
                )
            }

            1 -> {
                // In this case counter is a State<Float> rather than a counter, and holder is a
                // Path.
                PullRefreshIndicatorKt.b(
                    state as PullRefreshState,
                    counter as State<Float>,
                    color,
                    holder as Path,
                    value as DrawScope,
                )
            }

            else -> {
                MultiParagraph.a(
                    color,
                    state as FloatArray,
                    counter as Ref.IntRef,
                    holder as Ref.FloatRef,
                    value as ParagraphInfo,
                )
            }
        }
    }
}
