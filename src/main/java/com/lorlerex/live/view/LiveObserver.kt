/*
 * Passes each new LiveViewState to a fragment chosen by kind: kind 0 casts the target to
 * LiveFragment, any other kind to LiveTvFragment, so a mismatched kind fails the cast.
 */
package com.lorlerex.live.view

import com.lorlerex.common.data.models.RowItems

import androidx.lifecycle.Observer
import com.lorlerex.common.BaseFragment

/** Observes [LiveViewState]: kind 0 updates a [LiveFragment], any other kind a [LiveTvFragment]. */
class LiveObserver(
    private val target: BaseFragment,
    private val kind: Int
) : Observer<LiveViewState> {
    override fun onChanged(value: LiveViewState) {
        when (kind) {
            0 -> {
                (target as LiveFragment).handleError(value.error)
                // Only RowItems entries become rows, so items of any other type in the state are
                // dropped here.
                target.setRows(value.items.filterIsInstance<RowItems>())
            }
            else -> {
                (target as LiveTvFragment).handleError(value.error)
            }
        }
    }
}
