package handlers

import com.lorlerex.common.data.models.general.HeaderItem

/** A row header's "more" click (kind 4): hands the header to [onHeaderClicked]. */
class HeaderItemClickHandler(
    private val header: HeaderItem,
    private val onHeaderClicked: (HeaderItem) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() = onHeaderClicked(header)
}
