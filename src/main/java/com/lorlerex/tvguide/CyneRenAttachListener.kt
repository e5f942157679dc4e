package com.lorlerex.tvguide

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref
import timber.log.Timber

class CyneRenAttachListener(
    private val elementRef: Ref.ObjectRef<RecyclerView.OnChildAttachStateChangeListener?>,
    private val scrolledRef: Ref.BooleanRef,
    private val fragment: CyneRenFragment<*>,
    private val idleRunnable: GuideFocusRunnable,
) : RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Limits the fallback post to once per listener, even when many children attach.
     */
    private var posted = false
    override fun onChildViewAttachedToWindow(view: View) {
        val element = elementRef.element
        if (element != null) {
            // The listener held in elementRef is removed on the first child attach.
            fragment.programGrid()?.removeOnChildAttachStateChangeListener(element)
        }
        // Without any scroll the idle runnable is posted once by hand.
        if (!scrolledRef.element && !posted) {
            val logger = Timber.Forest
            logger.tag(CyneRenFragment.TAG)
            logger.i("Scroll listener will not fire, posting idle scroll runnable.")
            // A scroll starting within the 50 ms lets CyneRenIdleScrollListener cancel this
            // post through removeCallbacks, when it holds the same runnable.
            fragment.programGrid()?.postDelayed(idleRunnable, 50)
            posted = true
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
