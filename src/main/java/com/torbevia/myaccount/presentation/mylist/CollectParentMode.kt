/*
 * Mirrors the shared profile mode onto the grid's badge views, clearing marks in edit mode and
 * removing them otherwise.
 */
package com.torbevia.myaccount.presentation.mylist

import com.lorlerex.common.ui.PlayableBadgeView

suspend fun MyListWaterfallFragment.collectParentMode() {
    sharedViewModel.mode.collect {
        // False shows an unmarked badge; null means no mark state, which ItemListener treats as
        // not toggleable.
        val edit = when {
            it == ProfileMode.EDIT -> false
            else -> null
        }
        findGridView()?.also { it ->
            for (p in 0 until it.childCount) {
                (it.getChildAt(p) as? PlayableBadgeView ?: return@collect).also {
                    it.marked = edit
                }
            }
        } ?: return@collect
    }
}
