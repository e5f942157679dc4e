/*
 * Lets ListAdapter diff profile lists: items with equal id are treated as the same entry, and that
 * entry is rebound when equals reports a difference.
 */
package com.lorlerex.kids.presentation

import androidx.recyclerview.widget.DiffUtil
import com.lorlerex.common.data.models.ui.ProfileItemUI

internal class ProfileItemDiffCallback: DiffUtil.ItemCallback<ProfileItemUI>() {
    override fun areItemsTheSame(oldItem: ProfileItemUI, newItem: ProfileItemUI): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ProfileItemUI, newItem: ProfileItemUI): Boolean {
        return oldItem == newItem
    }
}
