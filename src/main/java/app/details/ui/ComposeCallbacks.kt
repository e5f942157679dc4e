package app.details.ui

import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role

/**
 * caseIndex fixes which branch every call takes. Indices outside 0–25, including negatives, fall
 * to the else branch.
 */
class ComposeCallbacks(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Branches cast the argument to the type they need and throw ClassCastException on anything
     * else.
     */
    override fun invoke(it: Any?): Any? {
        return when (caseIndex) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> (it as ia.k<*>).iterator()
            6 -> it
            // Returns a Boolean that is true only for a null argument.
            7 -> it == null
            8 -> Unit
            9 -> {
                // Removes the node from accessibility services; cases 10 and 20 do the same.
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
                // Marks the node as a carousel for accessibility; case 23 does the same.
                val semantics = it as SemanticsPropertyReceiver
                semantics.role = Role.Carousel
                Unit
            }
            16 -> Unit
            // Fade-in and fade-out run together for 200 ms with linear easing; case 24 is the same
            // at 300 ms.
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
            18 -> ProcessTextApi23Impl.a(it as Context)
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
            25 -> {
                val kClass = it as b9.d_2<*>
                // Tries t0.a_2.B first. pa.d_2 is used only when ta.Z_2.g accepts the class;
                // otherwise the result is null.
                t0.a_2.B(kClass)
                    ?: if (ta.Z_2.g(kClass)) pa.d_2(kClass) else null
            }
            else -> {
                val kClass = it as b9.d_2<*>
                val serializer = t0.a_2.B(kClass)
                    ?: if (ta.Z_2.g(kClass)) pa.d_2(kClass) else null
                // Same lookup as case 25, but a found result goes through Ha.o_2.q; null stays
                // null.
                if (serializer != null) Ha.o_2.q(serializer) else null
            }
        }
    }
}
