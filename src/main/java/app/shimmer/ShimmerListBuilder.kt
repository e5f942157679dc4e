/*
 * Acts as a function object that takes a LazyListScope and appends exactly one item to it. The
 * item's content is the stored lambda wrapped in a ComposableSlotRenderer. Kind 0 selects renderer
 * slot 1, and any other kind selects slot 2, each under its own composableLambdaInstance key.
 */
package app.shimmer

import app.appbar.composableSlot
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.appbar.ComposableSlotRenderer

class ShimmerListBuilder(
    val content: ComposableLambda,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // The cast throws if value is null or is not a LazyListScope.
        val listScope = value as LazyListScope
        // Each kind adds a single item, rendered through a different slot of the renderer
        when(kind) {
            0 -> listScope.item(
                null, null,
                composableSlot<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(
                    -675450660,
                    true,
                    ComposableSlotRenderer(content, 1),
                )),
            )
            else -> listScope.item(
                null, null,
                composableSlot<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(
                    178882618,
                    true,
                    ComposableSlotRenderer(content, 2),
                )),
            )
        }

        // Unit is returned to satisfy the Any? result of the (Any?) -> Any? signature.
        return Unit
    }
}
