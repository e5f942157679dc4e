/*
 * Packs several small UI callbacks into one function object. The constructor fixes a case number
 * and three captured values. Each invoke call casts its argument and the captures to the types
 * that case expects, then writes Compose state, sets semantics or forwards to captured callbacks.
 * Each case returns Unit after its side effects. Each capture means something different in each
 * case, so a wrong pairing of case number and captures fails only at call time with a
 * ClassCastException.
 */
package app.dispatch2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.details.view.DetailsUiState
import cy.com.cyta.cytavisiongo.R
import java.util.ArrayList

// Single-argument callback that runs one of several merged lambda bodies, chosen by caseIndex,
// over up to three captured values.
class SwitchLambda : (Any?) -> Any? {
    /**
     * Fixed for the object's lifetime, so one instance always runs the same branch.
     */
    val caseIndex: Int
    val capture2: Any?
    val capture1: Any?
    val capture3: Any?

    constructor(capture2: Any?, capture1: Any?, caseIndex: Int, capture3: Any?) {
        // The constructor takes capture2 before capture1, so callers must pass them in that order.
        this.caseIndex = caseIndex
        this.capture2 = capture2
        this.capture1 = capture1
        this.capture3 = capture3
    }

    override fun invoke(p: Any?): Any? {
        // Any caseIndex outside 13 to 23 falls through to the last branch, which requires p to be a
        // Playable.
        return when (caseIndex) {
            // Cases 0 to 11 were Compose/lifecycle library lambdas that R8 merged in here (the
            // libraries' own), and 12 the channel-cache transaction whose Kotlin source is
            // ChannelRepositoryImpl.downloadChannels.
            13 -> {
                val value = p as TextFieldValue
                // A null limit accepts any length; with a limit of 5, "hello!" (6 characters) is
                // dropped, leaving both the state and the listener untouched.
                val maxLength = capture2 as Int?
                if (maxLength == null || value.text.length <= maxLength) {
                    (capture3 as MutableState<TextFieldValue>).value = value
                    val text = value.text
                    (capture1 as (Any?) -> Any?).invoke(text)
                }
                Unit
            }
            14 -> {
                val coordinates = p as LayoutCoordinates
                // Only programs and channels store their measured height; every other type resets
                // the stored height to 0 dp.
                val height = if (listOf(ItemType.PROGRAM, ItemType.CHANNEL).contains((capture1 as Playable).type)) {
                    // Converts pixels to dp with the captured density, e.g. 300 px at density 2
                    // gives 150 dp.
                    with(capture2 as Density) { coordinates.size.height.toDp() }
                } else {
                    Dp(0f)
                }
                (capture3 as MutableState<Dp>).value = height
                Unit
            }
            15 -> {
                val receiver = p as SemanticsPropertyReceiver
                val floatValue = (capture2 as MutableFloatState).floatValue
                val value = (capture1 as MutableState<*>).value as Float?
                val totalSeconds = (floatValue * (value ?: 0f) / 1000).toLong()
                val context = capture3 as Context
                val hours = totalSeconds / 3600
                val minutes = totalSeconds % 3600 / 60
                val seconds = totalSeconds % 60
                val builder = StringBuilder()
                if (hours > 0L) {
                    builder.append("$hours ${context.resources.getQuantityString(R.plurals.gen_hour_numbered, hours.toInt())}")
                }
                if (minutes > 0L) {
                    builder.append("$minutes ${context.resources.getQuantityString(R.plurals.gen_minute_numbered, minutes.toInt())}")
                }
                // The seconds part is appended even when it is zero, so the description is never
                // empty.
                val description = builder.append("$seconds ${context.resources.getQuantityString(R.plurals.gen_second_numbered, seconds.toInt())}").toString()
                receiver.contentDescription = description
                // Both properties get the same text, so accessibility services announce the
                // duration through either one.
                receiver.stateDescription = description
                Unit
            }
            18 -> {
                val name = p as String
                (capture2 as (Any?) -> Any?).invoke(name)
                (capture1 as (Any?) -> Any?).invoke(capture3 as OptionItem)
                Unit
            }
            19 -> {
                val enabled = p as Boolean
                (capture2 as MutableState<Boolean>).value = enabled
                (capture3 as MutableState<String>).value = ""
                (capture1 as (Any?) -> Any?).invoke(enabled)
                Unit
            }
            20 -> {
                val enabled = p as Boolean
                (capture2 as (Any?) -> Any?).invoke(enabled)
                (capture3 as MutableState<String>).value = if (!enabled) capture1 as String else ""
                Unit
            }
            23 -> {
                val coordinates = p as LayoutCoordinates
                (capture1 as MutableState<Dp>).value = with(capture2 as Density) { coordinates.size.height.toDp() }
                (capture3 as MutableIntState).intValue = coordinates.size.height
                Unit
            }
            else -> {
                val playable = p as Playable
                ((capture2 as State<*>).value as DetailsUiState).itemClicked.value = true
                (capture3 as MutableIntState).intValue = 0
                (capture1 as (Any?) -> Any?).invoke(playable)
                Unit
            }
        }
    }
}
