package com.lorlerex.tvguide.ui

import nodes.ChildNode
import nodes.ParentNode

/** Binds an index to a callback that takes it. */
internal fun ChannelAction(onSelect: (Int) -> Unit, index: Int): () -> Unit = { onSelect(index) }

/** Looks up the child at the given index when invoked. */
internal fun childAt(parent: ParentNode, index: Int): () -> ChildNode = { parent.children()[index] }
