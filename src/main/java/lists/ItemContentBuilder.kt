package lists

/**
 * The key (kind 3) or content type (kind 4) of a lazy list's row: [selector] applied to the row at
 * the index; a row that gives null is keyed by its index.
 */
class ItemContentBuilder(private val selector: (Any?) -> Any?, private val rows: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(rows[index]) ?: index
}
