/*
 * A LinearLayoutManager that, when the item at adapter position 1 is asked onto the screen, widens
 * the rectangle upwards by two item heights and scrolls without immediacy; every other position
 * keeps the default behaviour.
 */
package com.lorlerex.common.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class HeaderAwareLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        val childPosition = parent.getChildAdapterPosition(child)
        // For example, a 100 px tall item with rect.top 0 gets rect.top -200.
        return if (childPosition == 1) {
            // Extend the rectangle upwards so that the header above this item is scrolled into view too
            rect.top = rect.top - child.height * 2
            // immediate is forced to false here, whatever the caller asked.
            super.requestChildRectangleOnScreen(parent, child, rect, false, focusedChildVisible)
        } else {
            super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
        }
    }
}
