/*
 * Applies each HomeViewState that is not loading to HomeFragment. A row triple updates one row,
 * and any exception it throws is only printed. Otherwise the fragment gets the error, which may be
 * null, and the full row list.
 */
package com.lorlerex.home.view

import androidx.lifecycle.Observer

class HomeStateObserver(private val fragment: HomeFragment) : Observer<HomeViewState> {
    override fun onChanged(state: HomeViewState) {
        if (!state.isLoading) {
            val triple = state.tripleRowItems
            if (triple != null) {
                try {
                    fragment.onRowUpdated(triple)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                fragment.handleError(state.error)
                fragment.setRows(state.items)
            }
        }
    }
}
