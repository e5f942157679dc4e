package entries

/** An entry of a list that ItemComparator orders with pinned entries first. */
interface SortableItem
