/*
 * Bundles several unrelated one-argument callbacks into one Function1 class, where the integer
 * kind picks the body at call time. A caller builds an instance from a captured object and a kind,
 * then invokes it like a lambda. Each branch casts the captured value and the argument to the
 * types it expects, so a mismatched pair throws a ClassCastException. Branches run only for their
 * side effects and return Unit, except kind 7, which returns a draw result, and kind 16, which
 * returns a filtered list. Nothing is kept between calls beyond the two constructor values.
 */
package app.dispatch2


import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController

import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding
import app.prefs.PrefsHelper

import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.KidRatingUI
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.BrushDrawLambda
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import com.lorlerex.common.ui.composables.appdialog.RateDialogType
import com.lorlerex.ondemand.view.OnDemandFragment
import com.lorlerex.search.presentation.NewSearchParentFragment
import com.lorlerex.settings.view.SettingsFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment
import com.lorlerex.common.extensions.navigateSafely
import com.lorlerex.common.extensions.NoSnapSmoothScroller
import com.lorlerex.api.utils.onApiErrorHandled
import com.google.android.material.textfield.TextInputLayout

import cy.com.cyta.cytavisiongo.R

/** Single-argument callback that runs one of several bodies, chosen by [kind], over the [captured] value. */
class DispatchingFunction(val captured: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        // Kinds without a branch here, such as 8 or 11 to 14, reach else and return Unit without
        // reading the argument.
        return when (kind) {
            // Kinds 0-5 and 24 and above were library lambdas (Compose internals, collection
            // toString, kotlinx-serialization descriptors) that R8 merged in here; they are the
            // libraries' own.
            6 -> {
                // Forwards the Playable to the captured three-argument function with null and
                // false as fixed trailing arguments, and discards its result.
                @Suppress("UNCHECKED_CAST") (captured as (Playable, Any?, Boolean) -> Any?).invoke(argument as Playable, null, false)
                Unit
            }
            // Returns the DrawResult from onDrawBehind, which paints a radial gradient of the
            // captured colors with radius 800 behind the content.
            7 -> (argument as CacheDrawScope).onDrawBehind(BrushDrawLambda(Brush.radialGradient(captured as List<Color>, radius = 800f), 0))
            9 -> {
                (captured as RadioDialogType).selectedIndex.value = argument as Int
                Unit
            }
            10 -> {
                (captured as RateDialogType).currentRating.value = argument as Int
                Unit
            }
            15 -> (captured as OnDemandFragment).let {
                // The fragment handles the exception first and onApiErrorHandled runs after it;
                // kind 17 keeps the same order.
                it.handleError(argument as Exception)
                onApiErrorHandled()
                Unit
            }
            16 -> {
                // Keeps only subscribed channels, in input order; an empty list yields an empty
                // list, and an element that is not a ChannelAndProperties throws at the cast.
                val list = argument as List<*>
                val subscribed = ArrayList<Any?>()
                for (item in list) {
                    val properties = item as ChannelAndProperties
                    if (properties.properties.isSubscribed) {
                        // In kid mode only channels tagged with the kids subject are kept.
                        if (PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
                            val subjectIDs = properties.channel.subjectIDs
                            // A null subjectIDs list counts as untagged, so that channel is
                            // dropped in kid mode.
                            if (subjectIDs == null || !subjectIDs.contains("catauto386")) {
                                continue
                            }
                        }
                        subscribed.add(item)
                    }
                }
                subscribed
            }
            17 -> (captured as NewSearchParentFragment).let {
                it.handleError(argument as Exception)
                onApiErrorHandled()
                Unit
            }
            18 -> (captured as NewSearchParentFragmentBinding).let {
                (argument as Int).let { index ->
                    val noSnapSmoothScroller = NoSnapSmoothScroller(it.recSearchFilters.getContext())
                    // Negative indices clamp to position 0, so an index of -1 scrolls to the first
                    // filter.
                    if (index >= 0) {
                        noSnapSmoothScroller.targetPosition =
                            index
                    } else {
                        noSnapSmoothScroller.targetPosition =
                            0
                    }
                    // If the RecyclerView has no layout manager, the safe call skips the scroll.
                    it.recSearchFilters.getLayoutManager()?.startSmoothScroll(noSnapSmoothScroller)
                }
                Unit
            }
            19 -> (argument as GraphicsLayerScope).let {
                val animatable = captured as Animatable<*, *>
                // Scale follows the animated value and alpha fades only above 1. A value of 1.2
                // gives scale 1.2 and alpha 0.8, while 0.9 gives scale 0.9 and alpha 1, because
                // the negative excess clamps to 0.
                it.scaleX = (animatable.value as Number).toFloat()
                it.scaleY = (animatable.value as Number).toFloat()
                val floatValue = (animatable.value as Number).toFloat() - 1f
                it.alpha = 1.0f - (if (floatValue < 0.0f) 0.0f else floatValue)
                Unit
            }
            20 -> {
                (captured as SettingsFragment).isRecreating = false
                Unit
            }
            21 -> {
                (captured as MyRemindersComposableFragment).reminders2 = argument as List<Nothing>
                Unit
            }
            else -> Unit
        }
    }
}
