package com.torbevia.myaccount.presentation

import androidx.recyclerview.widget.DiffUtil
import com.lorlerex.common.data.models.ui.TableItemUI

class TableItemDiffCallback : DiffUtil.ItemCallback<TableItemUI>() {
    /**
     * Two rows count as the same item when their style and playable id match, so two rows of one
     * style with no productItem also match.
     */
    override fun areItemsTheSame(oldItem: TableItemUI, newItem: TableItemUI): Boolean =
        oldItem.style == newItem.style && oldItem.productItem?.playable?.id == newItem.productItem?.playable?.id

    /**
     * The whole item is compared, so a change in any field rebinds a row that DiffUtil
     * already matched.
     */
    override fun areContentsTheSame(oldItem: TableItemUI, newItem: TableItemUI): Boolean =
        oldItem == newItem
}
