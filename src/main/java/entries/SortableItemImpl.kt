package entries

/** A sortable entry: pinned entries sort first, the rest by [sortKey]. */
class SortableItemImpl(val isPinned: Boolean, val sortKey: String) : SortableItem
