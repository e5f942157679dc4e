/*
 * Emits one ProfileItemBrightcove per entry of names, into either a lazy grid or a lazy list
 * depending on mode. An instance is itself a function that takes the scope, so callers can pass it
 * where a scope lambda is expected. The three callbacks go unchanged to every item.
 */
package antenna

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.composables.ProfileItemBrightcove

class ProfileListLambda(
    private val names: SnapshotStateList<ProfileItemUI>,
    private val onItemSelected: (ProfileItemUI?) -> Unit,
    private val onTextChange: (ProfileItemUI?) -> Unit,
    private val onFocusChange: (ProfileItemUI?) -> Unit,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        // Mode 0 expects a LazyGridScope and any other value expects a LazyListScope; a scope of
        // the other kind, or null, fails the cast.
        when(mode) {
            // contentType is the ProfileItemUI at that index, and names is read by index when the
            // items are laid out.
            0 -> {
                (scope as LazyGridScope).items(
                    count = names.size,
                    contentType = { index ->
                        names[index]
                    },
                    itemContent = { index -> ProfileItemBrightcove(names[index], onItemSelected, onTextChange, onFocusChange) }
                )
            }
            else -> {
                (scope as LazyListScope).items(
                    count = names.size,
                    contentType = { index ->
                        names[index]
                    },
                    itemContent = { index -> ProfileItemBrightcove(names[index], onItemSelected, onTextChange, onFocusChange) }
                )
            }
        }
    }
}
