package nodes

/** A node of a tree that hangs under a [ParentNode]. */
interface ChildNode
