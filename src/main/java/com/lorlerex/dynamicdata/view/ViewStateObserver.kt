/*
 * Forwards each finished DynamicDataViewState to its fragment: the error goes to handleError and
 * the rows go to setRows.
 */
package com.lorlerex.dynamicdata.view

import com.lorlerex.common.data.models.RowItems

import androidx.lifecycle.Observer
import com.lorlerex.dynamicadata.view.DynamicDataViewState

class ViewStateObserver(
    private val fragment: DynamicDataFragment
) : Observer<DynamicDataViewState?> {
    override fun onChanged(state: DynamicDataViewState?) {
        // Nothing to show while the content is still loading
        if (state!!.isLoading) return

        fragment.handleError(state.error)

        with(fragment) {
            // Items that are not RowItems are dropped.
            setRows(state.items.filterIsInstance<RowItems>())
        }
    }

}
