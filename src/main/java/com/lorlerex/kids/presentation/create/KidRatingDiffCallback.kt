/*
 * Lets ListAdapter match ratings by id and redraw a row only when the KidRatingUI is not equal by
 * equals. A rating whose id stays the same but whose name changes is then updated in place instead
 * of being replaced.
 */
package com.lorlerex.kids.presentation.create

import androidx.recyclerview.widget.DiffUtil
import com.lorlerex.common.data.models.KidRatingUI

internal class KidRatingDiffCallback : DiffUtil.ItemCallback<KidRatingUI>() {

    override fun areItemsTheSame(oldItem: KidRatingUI, newItem: KidRatingUI): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: KidRatingUI, newItem: KidRatingUI): Boolean {
        return oldItem == newItem
    }
}
