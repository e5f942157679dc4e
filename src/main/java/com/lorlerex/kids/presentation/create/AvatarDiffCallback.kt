/*
 * Lets the list diff avatar names. An item is nothing but its name, so both checks use the same
 * string equality, and a changed name is treated as one item removed and another inserted.
 */
package com.lorlerex.kids.presentation.create

import androidx.recyclerview.widget.DiffUtil

internal class AvatarDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
