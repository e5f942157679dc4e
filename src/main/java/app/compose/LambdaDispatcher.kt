package app.compose

import android.content.Context

import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector

import app.prefs.PrefsHelper

import com.lorlerex.common.data.models.Playable

/**
 * Stateless lambdas selected by [kind].
 *
 * Kinds 0 and 1 build a list key for a [Playable], falling back to a key built
 * from the id and the object's identity when the item has no unique id.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Without a uniqueId the key is id|identityHash, so id 42 gives
            // "42|<identityHash>". Such a key stays the same for the same item instance.
            0 -> { val item = value as Playable; return item.uniqueId ?: "${item.id}|${System.identityHashCode(item)}" }
            // This matches kind 0. PagingLazyListContent picks kind 0 or 1 from its own kind, so
            // both must stay in step.
            1 -> { val item = value as Playable; return item.uniqueId ?: "${item.id}|${System.identityHashCode(item)}" }
            // Kinds 5 and 7 to 13 (and any other) do nothing and return Unit.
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
            else -> { }
        }
        return Unit
    }
}
