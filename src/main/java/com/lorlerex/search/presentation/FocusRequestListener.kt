/*
 * Reacts to focus moving inside a BrowseFrameLayout by telling the search fragment how to animate
 * its search bar. Focus landing in either filter list, the search input container or the side bar
 * calls animateSearchBar with true as its first argument, and any other child calls it with false.
 * Both calls pass false as the second argument.
 */
package com.lorlerex.search.presentation

import android.graphics.Rect
import android.view.View
import cy.com.cyta.cytavisiongo.R
import androidx.leanback.widget.BrowseFrameLayout
import logging.AppLogger

class FocusRequestListener(private val fragment: NewSearchParentFragment) : BrowseFrameLayout.OnChildFocusListener {
    override fun onRequestChildFocus(child: View, focused: View) {
        AppLogger.debug("onRequestChildFocus: child=$child focused=$focused")
        when (child.id) {
            R.id.recSearchFilters,
            R.id.recSearchProgramType,
            R.id.edtSearchInputContainer,
            R.id.clSideBarRoot -> {
                fragment.animateSearchBar(true, false)
            }
            else -> {
                fragment.animateSearchBar(false, false)
            }
        }
    }

    /**
     * Only logs the request; it does not change where focus goes (false: not handled).
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        AppLogger.debug("onRequestFocusInDescendants direction=$direction previouslyFocusedRect=$previouslyFocusedRect")
        return false
    }
}
