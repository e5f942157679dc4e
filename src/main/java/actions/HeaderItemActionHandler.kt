package actions

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.HeaderItem

/** A row item's click (kind 1): hands its row header, the item and its position to [onItemClicked]. */
class HeaderItemActionHandler(
    private val onItemClicked: (HeaderItem, Playable, Int) -> Unit,
    private val header: HeaderItem,
    private val kind: Int
) : (Playable, Int) -> Unit {
    override fun invoke(playable: Playable, index: Int) = onItemClicked(header, playable, index)
}
