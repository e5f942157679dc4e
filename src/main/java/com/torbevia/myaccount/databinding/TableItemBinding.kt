package com.torbevia.myaccount.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The views of item_viewing_history that a viewing history row uses (number, title, date and the
 * selection box); kind is the layout's number in the first commit's binding table (4). A view
 * missing from the layout stays null.
 */
class TableItemBinding(
    private val rootView: View,
    val checkBoxTable: CheckBox?,
    val itemViewingHistory: View,
    val timeTable: TextView?,
    val tvPosition: TextView?,
    val tvName: TextView?,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
