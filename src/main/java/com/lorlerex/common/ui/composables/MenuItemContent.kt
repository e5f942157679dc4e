/*
 * Composes each entry of the mobile menu's lazy list. The element at the given index is cast to
 * MenuItemType and passed, with onMenuItemSelected, to j0.c inside a replace group. Change bits
 * for scope and index are folded into dirty first, and the group is skipped when they show nothing
 * changed and the composer may skip.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lorlerex.common.data.models.ui.MenuItemType

import kotlin.jvm.internal.Lambda

/**
 * Content of a menu item in the mobile menu list.
 */
class `MenuKt$MenuContentMobile$1$invoke$lambda$4$lambda$3$$inlined$items$default$4`(
    private val onMenuItemSelected: (MenuItemType) -> Unit,
    private val items: List<Any?>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        var dirty = changed
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // With changed = 128 and an unchanged scope and index, dirty is 146 and the item is
        // skipped; with changed = 0, dirty is 18 and the item is composed.
        if (dirty and 147 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)",
                )
            }
            // An element that is not a MenuItemType makes this cast throw ClassCastException.
            val menuItem = items[index] as MenuItemType
            composer.startReplaceGroup(-441931025)
            j0.c(menuItem, onMenuItemSelected, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
