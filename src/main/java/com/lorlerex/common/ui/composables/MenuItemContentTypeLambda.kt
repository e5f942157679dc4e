/*
 * Maps a lazy-list index to a content type by looking up the item and passing it to the wrapped
 * function, which here always returns null.
 */
package com.lorlerex.common.ui.composables

import kotlin.jvm.internal.Lambda

/**
 * Content type of the menu item at an index.
 */
class `MenuKt$MenuContentMobile$1$invoke$lambda$4$lambda$3$$inlined$items$default$3`(
    contentType: `MenuKt$MenuContentMobile$1$invoke$lambda$4$lambda$3$$inlined$items$default$1`,
    private val items: List<Any?>,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    private val contentType: (Any?) -> Any? = contentType

    override fun invoke(index: Any?): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType(items[(index as Number).toInt()])
    }
}
