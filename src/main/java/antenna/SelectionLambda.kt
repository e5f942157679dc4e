/*
 * Wraps onSelected as a one-argument callback that also updates selectedVideo; variant 0 expects
 * an Int index and any other variant a Playable, and both return Unit whatever onSelected returns.
 */
package antenna

import androidx.compose.runtime.MutableIntState
import com.lorlerex.common.data.models.Playable

// Shared one-argument callback; [variant] selects which body runs.
class SelectionLambda(
    val onSelected: (Any?) -> Any?,
    val selectedVideo: MutableIntState,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                val index = value as Int
                selectedVideo.intValue = index
                this.onSelected.invoke(index)
                Unit
            }
            else -> {
                val item = value as Playable
                // A newly chosen Playable resets the selected index to 0.
                this.selectedVideo.intValue = 0
                this.onSelected.invoke(item)
                Unit
            }
        }
    }
}
