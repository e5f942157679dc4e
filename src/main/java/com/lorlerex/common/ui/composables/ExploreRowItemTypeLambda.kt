package com.lorlerex.common.ui.composables

import kotlin.jvm.internal.Lambda

/**
 * Content type of an explore row item; the rows use none.
 */
class `ExploreRowKt$ExploreRow$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$2`(
    private val items: List<Any?>,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // The lookup throws on an out-of-range index, even though null is always returned.
        items[(index as Number).toInt()]
        return null
    }
}
