package coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A node in a doubly linked list, working off the concept of lockfree
 * programming based on atomic CAS instructions and shared state markers.
 */
abstract class LockFreeNode(prev: ListSegment?) {

    companion object {

        /**
         * The updaters look up the fields by their literal names, so renaming either field breaks
         * class initialization.
         */
        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_prev\$volatile")
    }

    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    /**
     * Whether this node is logically removed from the list.
     */
    abstract val isRemoved: Boolean

    /**
     * Clears the link to the previous node.
     */
    fun remove() {
        PREV_UPDATER.set(this, null)
    }

    /**
     * A next link holding Symbol.CLOSED reads as null, the same as having no successor.
     */
    fun getNext(): LockFreeNode? {
        val next = NEXT_UPDATER[this]
        if (next === Symbol.CLOSED) return null // the list is closed
        return next as LockFreeNode?
    }

    /**
     * Does nothing for a node with no successor. Otherwise it links the nearest live predecessor
     * and successor around removed nodes.
     */
    fun helpRemove() {
        if (getNext() == null) return // nothing follows this node
        outer@ while (true) {
            // Walks back past removed predecessors and ends at the first live one, or null.
            var prev = PREV_UPDATER[this] as LockFreeNode?
            while (prev != null) {
                if (!prev.isRemoved) break
                prev = PREV_UPDATER[prev] as LockFreeNode?
            }
            var next = getNext()!!
            // Skips removed successors but stops at the last node even if it is removed.
            while (next.isRemoved) next = next.getNext() ?: break
            while (true) {
                val nextPrevNode = PREV_UPDATER[next] as LockFreeNode?
                // a cleared link stays cleared, otherwise it points to the closest alive previous node
                val hp = if (nextPrevNode == null) null else prev
                // The CAS is retried only while next's prev link still holds the value read. If it
                // changed, the loop rereads it.
                do {
                    if (PREV_UPDATER.compareAndSet(next, nextPrevNode, hp)) {
                        if (prev != null) NEXT_UPDATER.set(prev, next)
                        // start over if either neighbour got removed in the meantime
                        if (next.isRemoved && next.getNext() != null || prev != null && prev.isRemoved) continue@outer
                        return
                    }
                } while (PREV_UPDATER[next] === nextPrevNode)
            }
        }
    }
}
