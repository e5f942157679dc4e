package app.compose

import android.content.Context

import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector

import app.prefs.PrefsHelper

import com.lorlerex.common.data.models.Playable

/**
 * Stateless lambdas selected by [kind].
 *
 * Kinds 0 and 1 build a list key for a [Playable], falling back to a random,
 * time-based key when the item has no unique id.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Without a uniqueId the key is id|random|nanoTime, so id 42 gives
            // "42|<random>|<nanoTime>". Such a key differs on every call, even for the same item.
            0 -> { val item = value as Playable; return item.uniqueId ?: "${item.id}|${(1..10000).random()}|${System.nanoTime()}" }
            // This matches kind 0. PagingLazyListContent picks kind 0 or 1 from its own kind, so
            // both must stay in step.
            1 -> { val item = value as Playable; return item.uniqueId ?: "${item.id}|${(1..10000).random()}|${System.nanoTime()}" }
            2 -> return AnimationSearch.j(value as Group)
            3 -> return AnimationSearch.e(value as Group)
            4 -> return AnimationSearch.AnimateContentSizeSearch.b(value as Modifier.Element)
            // Kinds 5 and 7 to 13 do nothing and return Unit.
            5 -> { }
            6 -> {
                val context = value as Context
                // A new cast button is built from the given Context on every call.
                val view: MediaRouteButton = MediaRouteButton(context as Context)
                // The selector allows only the control category built from this fixed string.
                val selector = MediaRouteSelector.Builder().addControlCategory(PrefsHelper.buildCastCategory("CC1AD845")).build()
                view.routeSelector = selector
                // When the stored isTablet flag is set (it defaults to false), the button is
                // scaled by 1.5 on both axes.
                val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
                if (isTablet) {view.scaleX = 1.5f; view.scaleY = 1.5f}
                return view
            }
            7 -> { }
            8 -> { }
            9 -> { }
            10 -> { }
            11 -> { }
            12 -> { }
            13 -> { }
            // The remaining kinds pass the cast argument straight to the library function and
            // return its result. A wrong argument type throws ClassCastException.
            14 -> return AnimationKt.b(value as AnimationVector)
            15 -> return AnimationKt.a(value as AnimationVector)
            16 -> return SuspendAnimationKt.h(value as AnimationScope<*, *>)
            17 -> return SuspendAnimationKt.c(value as AnimationScope<*, *>)
            18 -> return SuspendAnimationKt.e(value as AnimationScope<*, *>)
            19 -> return TransitionKt.g(value as SeekableTransitionState<*>)
            20 -> return TransitionKt.f(value as () -> Any?)
            21 -> return VectorConvertersKt.d(value as Float)
            22 -> return VectorConvertersKt.c(value as Int)
            23 -> return VectorConvertersKt.o(value as AnimationVector1D)
            24 -> return VectorConvertersKt.k(value as Dp)
            25 -> return VectorConvertersKt.i(value as AnimationVector1D)
            26 -> return VectorConvertersKt.l(value as DpOffset)
            27 -> return VectorConvertersKt.g(value as AnimationVector2D)
            28 -> return VectorConvertersKt.h(value as Size)
            else -> return VectorConvertersKt.j(value as AnimationVector2D)
        }
        return Unit
    }
}
