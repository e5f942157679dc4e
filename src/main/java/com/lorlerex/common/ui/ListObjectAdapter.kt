package com.lorlerex.common.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import com.lorlerex.ondemand.view.OnDemandWaterfallFragment
import app.tv.presenters.CardStylePresenter

/**
 * An [ArrayObjectAdapter] that is either backed by its own list, or looks up
 * indices in the item list of an [OnDemandWaterfallFragment].
 *
 * @see [ArrayObjectAdapter]
 * @see [OnDemandWaterfallFragment]
 */
class ListObjectAdapter : ArrayObjectAdapter {
    /**
     * Construct an adapter backed by its own list.
     */
    constructor(presenterSelector: PresenterSelector) : super(presenterSelector) {
        // Mode 0 serves add, get, size and insert notifications from this list.
        mode = 0
        items = mutableListOf<Any>()
    }

    /**
     * Construct an [ArrayObjectAdapter] whose [indexOf] looks items up in
     * [OnDemandWaterfallFragment.getItemList].
     *
     * @param fragment  Fragment holding the item list.
     * @param presenter Presenter for each item.
     */
    constructor(fragment: OnDemandWaterfallFragment, presenter: CardStylePresenter) : super(presenter) {
        // Mode 1 only redirects indexOf to the fragment's list. Every other call uses
        // ArrayObjectAdapter's own storage.
        mode = 1
        items = fragment

    }

    private val items: Any
    private val mode: Int
    override fun add(item: Any) {
        when (mode) {
            0 -> {
                val items = items as MutableList<Any?>
                // Appends through add(index, item) so the single-item insert notification is sent.
                add(items.size, item)
                return

            }
        }
        super.add(item)

    }

    override fun get(index: Int): Any? {
        when (mode) {
            0 -> {
                return (items as MutableList<*>)[index]
            }

        }
        return super.get(index)
    }

    override fun indexOf(item: Any?): Int {
        when (mode) {
            1 -> {
                // Returns the last matching index, or -1 if the item is absent.
                return (items as OnDemandWaterfallFragment).getItemList().unmodifiableList<Any?>()
                    .lastIndexOf(item)
            }
        }
        return super.indexOf(item)
    }

    override fun isImmediateNotifySupported(): Boolean {

        when (mode) {
            0 -> return true
        }
        return super.isImmediateNotifySupported()
    }

    override fun size(): Int {
        when (mode) {
            0 -> return (items as MutableList<*>).size

        }
        return super.size()
    }

    /**
     * Inserts an item at index.
     *
     * @param index The index where the new item will be inserted.
     * @param item The new item.
     */
    override fun add(index: Int, item: Any) {
        when (mode) {
            0 -> {
                val items = items as MutableList<Any?>
                items.add(index, item)
                // Sends a one-item range insert rather than a full change notification.
                notifyItemRangeInserted(index, 1)
                return
            }

        }
        super.add(index, item)
    }
}
