/*
 * Adapts a ComposableLambda to a three-argument slot function that takes a scope receiver, the
 * Composer and the changed bit flags. Kind 0 treats the receiver as an AnimatedVisibilityScope and
 * runs the content on every call. The other kinds treat it as a LazyItemScope and may skip
 * recomposition. Each run is wrapped in a trace section, keyed per kind, while tracing is active.
 * composableSlot casts such a function to whatever slot type its caller names.
 */
package app.appbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Renders the wrapped composable content inside an animated visibility or lazy list item scope.
 */
class ComposableSlotRenderer(private val content: ComposableLambda, private val kind: Int) :
    (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if the caller passes another scope type, a
                // non-Composer, or flags that are not a Number.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Start and end are guarded by the same check, so a trace section is opened and
                // closed only while tracing is active.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1841746505, changed, -1,
                        "com.lorlerex.common.ui.composables.appbar.ActionButton.<anonymous> (AppBar.kt:349)"
                    )
                }
                // Unlike the other kinds, this one has no skip check, so the content runs on every
                // invocation.
                content.invoke(composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips when bit 0x10 is set, bit 0x01 is clear and the composer allows skipping.
                // For example, changed = 0x10 gives 16 and reuses the previous output through
                // skipToGroupEnd, while 0x11 gives 17 and runs the content.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -675450660, changed, -1,
                            "com.lorlerex.common.ui.composables.shimmer.ShimmerContent.<anonymous>.<anonymous>.<anonymous> (Common.kt:39)"
                        )
                    }
                    content.invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Behaves the same as kind 1 apart from the trace key.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            178882618, changed, -1,
                            "com.lorlerex.common.ui.composables.GenericDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GenericDialogUi.kt:69)"
                        )
                    }
                    content.invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}

/**
 * A composable lambda as the slot type [T] its caller names. Unchecked: Kotlin's cast to a function type checks
 * the arity, and a ComposableLambda counts as a two-argument function there, so `as @Composable X.() -> Unit` throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableSlot(lambda: Any): T = lambda as T
