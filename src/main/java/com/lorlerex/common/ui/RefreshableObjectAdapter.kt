package com.lorlerex.common.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/** A row's items whose cards are redrawn in place when their content changes (channels, refreshable rows). */
class RefreshableObjectAdapter : ArrayObjectAdapter {
    constructor(presenter: Presenter) : super(presenter)
    constructor(presenterSelector: PresenterSelector) : super(presenterSelector)

    /** Rebinds every card to its (changed) item. */
    fun refresh() {
        notifyArrayItemRangeChanged(0, size())
    }
}
