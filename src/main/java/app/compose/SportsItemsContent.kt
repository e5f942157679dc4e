/*
 * Draws the list row at an index, picking the mobile or tablet layout from the variant given at
 * construction. Each branch remembers a click action keyed on index, onClick and items. A row is
 * skipped while its paged item is null, as with a placeholder.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.live.tablet.LiveSportsItem as LiveSportsItemTablet
import com.lorlerex.common.data.models.Playable

// Item content of the live sports list: variant 0 renders the mobile item, any other value the tablet item.
class SportsItemsContent(private val items: LazyPagingItems<Playable>, private val onClick: (Playable) -> Unit, private val variant: Int) : @Composable (LazyItemScope, Int) -> Unit {
	@Composable
	override fun invoke(scope: LazyItemScope, index: Int) {
		when (variant) {
			0 -> {
				val playable = items[index]
				val invariantOnClick = remember(index, onClick, items) {
					// This passes 0, where the tablet branch passes 1.
					PagingItemAction(index, 0, onClick, items)
				}
				// The return leaves invoke before anything is drawn, but remember has already run.
				LiveSportsItem(playable ?: return, invariantOnClick)
			}
			else -> {
				val playable = items[index]
				val invariant = remember(index, onClick, items) {
					PagingItemAction(index, 1, onClick, items)
				}
				LiveSportsItemTablet(playable ?: return, invariant)
			}
		}
	}
}
