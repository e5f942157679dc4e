package antenna

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.Playable
import myaccount.optionitems.OptionItemButton

class LazyItemsBlock(
    val items: Any?,
    val onItemClick: Any?,
    val type: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    // Type 0: items maps group keys to history entries and onItemClick holds the key;
    // otherwise items is a list of options and onItemClick their click callback.
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        if (type == 0) {
            // An absent key passes null to HistoryItemUi, but an index past the list's end throws.
            val historyItems = (items as LinkedHashMap<String, List<Playable>>)[onItemClick as String]
            HistoryItemUi(historyItems?.get(index))
        } else {
            // For any non-zero type, items must be an ArrayList and onItemClick a one-argument
            // function, or these casts throw.
            val optionItem = (items as ArrayList<OptionItem>)[index]
            OptionItemButton(
                optionItem,
                Color.Transparent,
                Color.Transparent,
                onSelect = onItemClick as (Any?) -> Unit
            )
        }
    }
}
