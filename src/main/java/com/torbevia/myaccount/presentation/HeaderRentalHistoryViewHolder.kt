package com.torbevia.myaccount.presentation

import android.widget.LinearLayout

/** The rental history table's header row: fixed labels and, unlike the other headers, no selection box. */
class HeaderRentalHistoryViewHolder(view: LinearLayout) : FullWidthViewHolder(view) {
    override fun bind(item: Any?) {}
}
