package coroutines.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.Q
import kotlinx.coroutines.S

/**
 * A binary min-heap of [Q] nodes.
 */
open class ThreadSafeHeap {

    companion object {

        @JvmField
        val SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size\$volatile")
    }

    @Volatile
    private var `_size$volatile` = 0

    @JvmField
    var heap: Array<Q?>? = null

    /**
     * Returns the top of this heap without removing it.
     */
    fun peek(): Q? = synchronized(this) { heap?.get(0) }

    /**
     * Unlike peek and remove, this takes no lock itself.
     */
    fun addLast(node: Q) {
        node.d(this as S)
        val a = heap ?: arrayOfNulls<Q>(4).also { heap = it }
        // The array starts at 4 slots and doubles when full, so 4 becomes 8, then 16.
        val b = if (SIZE_UPDATER[this] < a.size) a
        else a.copyOf(2 * SIZE_UPDATER[this])
            .also { heap = it }

        val index = SIZE_UPDATER[this]
        SIZE_UPDATER[this] = index + 1
        b[index] = node
        // b always mirrors the node's slot, which lets remove find it without a search.
        node.b = index
        siftUp(index)
    }

    /**
     * Removes the given node from this heap if it still belongs to one.
     */
    fun remove(node: Q) {
        synchronized(this) {
            if (node.a() != null) removeAtImpl(node.b)
        }
    }

    /**
     * Removes the element found at specified [index] from this heap.
     * This method doesn't check that this heap indeed has an element at this index.
     */
    fun removeAtImpl(index: Int): Q {
        // Precondition: index is below the current size.
        val a = heap!!
        SIZE_UPDATER[this]--

        if (index < SIZE_UPDATER[this]) {
            swap(index, SIZE_UPDATER[this])

            var i = index
            var j = (i - 1) / 2
            // The last element fills the hole and moves up or down. The parent of index 5 is
            // (5-1)/2 = 2; its children are 11 and 12.
            if (index > 0 && a[i]!! < a[j]!!) {
                swap(index, j)
                siftUp(j)
            } else {
                while (true) {
                    j = 2 * i + 1
                    if (j >= SIZE_UPDATER[this]) break
                    if (j + 1 < SIZE_UPDATER[this] && a[j + 1]!! < a[j]!!) j++
                    if (a[i]!! <= a[j]!!) break
                    swap(i, j)
                    i = j
                }
            }
        }

        // The removed node now sits in the old last slot. That slot is cleared and the node is
        // detached with b = -1.
        val node = a[SIZE_UPDATER[this]]!!
        node.d(null)
        node.b = -1
        a[SIZE_UPDATER[this]] = null
        return node
    }

    fun siftUp(index: Int) {
        val a = heap!!
        var i = index
        while (i > 0) {
            val j = (i - 1) / 2
            if (a[j]!! <= a[i]!!) break
            swap(i, j)
            i = j
        }
    }

    /**
     * Swaps the nodes and updates their b fields, so every slot index stays in step.
     */
    fun swap(i: Int, j: Int) {
        val a = heap!!
        val ni = a[j]!!
        val nj = a[i]!!

        a[i] = ni
        a[j] = nj

        ni.b = i
        nj.b = j
    }
}
