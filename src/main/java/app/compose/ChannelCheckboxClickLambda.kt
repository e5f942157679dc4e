package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.lorlerex.common.data.models.Playable

/**
 * A paged live sports row: the playable at the index (nothing while it is not loaded), as the
 * mobile (kind 0) or tablet (other kinds) sports item; a click hands the playable to onItemClick.
 */
class ChannelCheckboxClickLambda(
    private val items: LazyPagingItems<Any>,
    private val onItemClick: (Any?) -> Any?,
    private val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val playable = items[index] as Playable? ?: return
        if (kind == 0) {
            LiveSportsItem(playable) { onItemClick(it) }
        } else {
            app.live.tablet.LiveSportsItem(playable) { onItemClick(it) }
        }
    }
}
