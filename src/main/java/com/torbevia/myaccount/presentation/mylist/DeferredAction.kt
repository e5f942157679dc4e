/*
 * Runnable that acts on the fragment's grid later: it focuses the grid for GRID, otherwise
 * smooth-scrolls to the last adapter item.
 */
package com.torbevia.myaccount.presentation.mylist

class DeferredAction(
    private val fragment: MyListWaterfallFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            GRID -> fragment.findGridView()?.requestFocus()
            else -> fragment.findGridView()
                ?.setSelectedPositionSmooth(fragment.arrayObjectAdapter.size() - 1)
        }
    }

    companion object {
        const val GRID = 0
    }
}
