package app.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows the item handed to [bind]. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)
}
