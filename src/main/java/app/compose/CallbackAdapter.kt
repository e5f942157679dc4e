/*
 * Adapts a callback that takes one argument so that a single class can serve many call sites. On
 * each call, invoke casts or converts its argument according to kind, or replaces it with a fixed
 * value, and passes the result to callback. Two kinds first read the shared GlobalState menu flag
 * and may skip the call. The callback's own return value is always dropped.
 */
package app.compose

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.ui.composables.DownloadOption
import com.lorlerex.search.presentation.OnVoiceSearch
import app.crash.GlobalState

/**
 * Forwards the argument, or a value derived from it, to [callback]; [kind] picks the variant.
 */
class CallbackAdapter(
    val callback: (Any?) -> Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Each cast throws ClassCastException if the argument has the wrong type. Kind 5 and any
     * unlisted kind fall to the else branch and are cast to String.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> callback.invoke(value as Playable)
            1 -> callback.invoke(value as Playable)
            2 -> callback.invoke(value as Int)
            3 -> callback.invoke(value as String)
            4 -> callback.invoke(value as ProfileItemUI)
            // Kinds 6 and 7 wrap the Boolean in an OnVoiceSearch event instead of passing it on as
            // is.
            6 -> callback.invoke(OnVoiceSearch(value as Boolean))
            7 -> callback.invoke(OnVoiceSearch(value as Boolean))
            // Kinds 8 and 9 ignore the argument and always send DownloadOption.CANCEL.
            8 -> callback.invoke(DownloadOption.CANCEL)
            9 -> callback.invoke(DownloadOption.CANCEL)
            10 -> callback.invoke(value as DownloadOption)
            11 -> callback.invoke(value as Boolean)
            // The callback runs only while the menu flag is false, so a tap is dropped while the
            // menu is open.
            12 -> if (!(GlobalState.menuVisibleState.value as Boolean)) {
                callback.invoke(value as DownloadOption)
            }
            13 -> if (!(GlobalState.menuVisibleState.value as Boolean)) {
                callback.invoke(value as Playable)
            }
            14 -> callback.invoke(value as ErrorItemUI)
            15 -> callback.invoke(value as ErrorItemUI)
            16 -> callback.invoke(value as ErrorItemUI)
            17 -> callback.invoke(value as ErrorItemUI)
            18 -> {
                val coordinates = value as LayoutCoordinates
                // Only the horizontal root position is forwarded, and toInt truncates it, so x =
                // 123.7f sends 123.
                val point = coordinates.positionInRoot()
                callback.invoke(point.x.toInt())
            }
            19 -> callback.invoke(value as ChannelSimple)
            20 -> callback.invoke(value as ProfileItemUI)
            21 -> callback.invoke(value as ProfileItemUI)
            22 -> callback.invoke(value as Boolean)
            23 -> callback.invoke(value as Boolean)
            // Kind 24 ignores the argument and always sends true.
            24 -> callback.invoke(true)
            25 -> callback.invoke(value as Int)
            26 -> callback.invoke(value as ProfileItemUI)
            27 -> callback.invoke(value as ProfileItemUI)
            28 -> callback.invoke(value as String)
            else -> callback.invoke(value as String)
        }
        // Unit is returned whatever branch ran.
        return Unit
    }
}
