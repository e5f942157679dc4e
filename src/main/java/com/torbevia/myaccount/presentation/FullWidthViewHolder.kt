/*
 * Base row holder that makes every row at least as wide as the device screen and leaves binding of
 * an item to each subclass.
 */
package com.torbevia.myaccount.presentation

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FullWidthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.minimumWidth = Resources.getSystem().displayMetrics.widthPixels
    }
    abstract fun bind(item: Any?)
}
