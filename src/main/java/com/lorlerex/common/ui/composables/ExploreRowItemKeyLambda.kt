package com.lorlerex.common.ui.composables

import kotlin.jvm.internal.Lambda

/**
 * Key of an explore row item, computed from its index and the item itself.
 */
class `ExploreRowKt$ExploreRow$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$1`(
    key: F8.c_2,
    private val items: List<Any?>,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    private val key: (Int, Any?) -> Any? = key

    override fun invoke(index: Any?): Any? {
        // The index arrives boxed; items[ix] throws if it is outside the list.
        val ix = (index as Number).toInt()
        return key(ix, items[ix])
    }
}
