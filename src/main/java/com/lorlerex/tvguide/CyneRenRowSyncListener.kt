/*
 * Keeps the guide's rows in step with a horizontally scrolled list. Each nonzero dx notifies the
 * fragment, then scrolls the row view inside every child of rowsContainer by that same amount.
 * Vertical-only scrolls are ignored, and every child must contain a view with the row id.
 */
package com.lorlerex.tvguide

import android.view.View

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import cy.com.cyta.cytavisiongo.R

class CyneRenRowSyncListener(
    private val fragment: CyneRenFragment<*>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0) {
            fragment.onHorizontalScroll()
            // Scroll every visible row by the same horizontal amount.
            fragment.rowsContainer().children.forEach {
                it.findViewById<View>(R.id.row)
                    .scrollBy(dx, 0)
            }
        }
    }
}
