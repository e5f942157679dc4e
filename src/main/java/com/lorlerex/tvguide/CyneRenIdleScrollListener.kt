/*
 * Marks that a scroll happened and cancels any pending post of the idle runnable. Once scrolling
 * goes idle, it unregisters itself and runs that runnable directly, so from here the runnable runs
 * at most once.
 */
package com.lorlerex.tvguide

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class CyneRenIdleScrollListener(
    private val scrolled: Ref.BooleanRef,
    private val fragment: CyneRenFragment<*>,
    private val idleRunnable: GuideFocusRunnable,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrolled.element = true
        fragment.programGrid()?.removeCallbacks(idleRunnable)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.programGrid()?.removeOnScrollListener(this)
            idleRunnable.run()
        }
    }
}
