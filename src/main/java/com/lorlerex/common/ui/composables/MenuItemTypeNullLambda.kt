package com.lorlerex.common.ui.composables

import kotlin.jvm.internal.Lambda

/**
 * Content type of a menu item; the menu uses none.
 */
object `MenuKt$MenuContentMobile$1$invoke$lambda$4$lambda$3$$inlined$items$default$1` :
    Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Every menu item gets null, so all share one content type.
     */
    override fun invoke(it: Any?): Any? {
        return null
    }
}
