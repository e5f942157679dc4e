/*
 * A function object whose fixed caseIndex chooses what every call returns. Depending on the index,
 * it returns Unit, its argument unchanged, a null check, a change to a SemanticsPropertyReceiver,
 * or a cross-fade ContentTransform. The index is a val, so each instance behaves the same way on
 * every call.
 */
package app.details.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role

/**
 * caseIndex fixes which branch every call takes; any other index gives Unit. (Kinds 5, 18, 25 and
 * the old default were R8-merged library lambdas: collection, text-menu and serializer lookups.)
 */
class ComposeCallbacks(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (caseIndex) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            6 -> it
            // Returns a Boolean that is true only when the argument is null.
            7 -> it == null
            8 -> Unit
            9 -> {
                // The unchecked cast throws ClassCastException for any other argument type, so
                // indices 9, 10, 15, 20 and 23 must only ever receive a semantics receiver.
                val semantics = it as SemanticsPropertyReceiver
                semantics.hideFromAccessibility()
                Unit
            }
            10 -> {
                val semantics = it as SemanticsPropertyReceiver
                semantics.hideFromAccessibility()
                Unit
            }
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> {
                val semantics = it as SemanticsPropertyReceiver
                // Tells accessibility services that the node is a carousel and leaves its other
                // semantics as they are.
                semantics.role = Role.Carousel
                Unit
            }
            16 -> Unit
            // The fade-in and fade-out share one 200 ms linear tween and run together as a
            // cross-fade. Index 24 builds the same transition with 300 ms.
            17 -> fadeIn(
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearEasing
                )
            ) togetherWith fadeOut(
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearEasing
                )
            )
            19 -> Unit
            20 -> {
                val semantics = it as SemanticsPropertyReceiver
                semantics.hideFromAccessibility()
                Unit
            }
            21 -> Unit
            22 -> Unit
            23 -> {
                val semantics = it as SemanticsPropertyReceiver
                semantics.role = Role.Carousel
                Unit
            }
            24 -> fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                )
            ) togetherWith fadeOut(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                )
            )
            else -> Unit
        }
    }
}
