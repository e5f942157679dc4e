package com.lorlerex.details.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.lorlerex.common.ui.BaseRowsFragment
import errors.ErrorHandler

/**
 * The details state on the TV details screens: a loading error is reported on the screen; kind 1
 * (the metadata screen, whose rows are its own) also adds the loaded row.
 */
class DetailsObserver(private val fragment: Fragment, private val kind: Int = 0) : Observer<DetailsViewState> {
    override fun onChanged(value: DetailsViewState) {
        value.error?.let { (fragment as? ErrorHandler)?.reportError(it) }
        if (kind == 1) value.row?.let { (fragment as? BaseRowsFragment)?.addRow(it) }
    }
}
