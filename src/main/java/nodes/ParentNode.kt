package nodes

/** A node of a tree that holds child nodes, in order. */
interface ParentNode {
    fun children(): List<ChildNode>
}
