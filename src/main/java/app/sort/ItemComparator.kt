/*
 * Implements one Comparator whose ordering is chosen by kind. Each mode casts both arguments to
 * the type it expects, so a mismatched argument throws ClassCastException. The modes cover strings
 * and map-entry keys by length, products by subscription, rows by order, devices by name, natural
 * ordering, and sortable items with pinning.
 */
package app.sort

import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import entries.SortableItem
import entries.SortableItemImpl
import java.util.Comparator

class ItemComparator(val kind: Int) : Comparator<Any> {
    @Override
    override fun compare(a: Any, b: Any): Int {
        // Any kind outside 0 to 8, including negative values, falls through to the pinned-item
        // ordering in the else branch.
        return when (kind) {
            0 -> {
                val s0 = a as String
                val s1 = b as String
                // Shorter strings first, with ties ordered alphabetically: "ab" vs "abc" gives 2 -
                // 3 = -1, so "ab" comes first.
                if (s0.length == s1.length) s0.compareTo(s1) else s0.length - s1.length
            }
            1 -> {
                val s0 = a as String
                val s1 = b as String
                // Longer strings first: "ab" vs "abc" gives 3 - 2 = 1, so "abc" comes first, with
                // equal lengths ordered alphabetically.
                val lengthDiff = s1.length - s0.length
                if (lengthDiff != 0) lengthDiff else s0.compareTo(s1)
            }
            2 -> {
                // Orders map entries by descending key length and ignores the values.
                val entry0 = a as Map.Entry<*, *>
                ((b as Map.Entry<*, *>).key as String).length - (entry0.key as String).length
            }
            3 -> {
                val item1 = b as ProductItemUI
                val item0 = a as ProductItemUI
                // Arguments are swapped so subscribed products sort first; a null isSubscribed
                // counts as false. With a unsubscribed and b subscribed, the result is
                // compareValues(true, false) = 1, which puts a after b.
                compareValues(item1.isSubscribed == true, item0.isSubscribed == true)
            }
            4 -> {
                val o0 = a as RowItems
                val o1 = b as RowItems
                // Ascending by the rows' order value.
                compareValues(o0.order, o1.order)
            }
            5 -> {
                val o0 = a as OTTSTBDevice
                val o1 = b as OTTSTBDevice
                // Ascending by device name.
                compareValues(o0.deviceName, o1.deviceName)
            }
            // Kinds 6 and 7 both use natural ordering, which requires a to be Comparable.
            6 -> (a as Comparable<Any?>).compareTo(b)
            7 -> (a as Comparable<Any?>).compareTo(b)
            8 -> {
                // Treats all items as equal, so a stable sort keeps their existing order.
                val e0 = a as SortableItem
                // The casts still run, so an argument that is not a SortableItemImpl throws
                // instead of yielding 0.
                b as SortableItem
                e0 as SortableItemImpl
                0
            }
            else -> {
                val e0 = a as SortableItem
                val e1 = b as SortableItem

                val entry0 = e0 as SortableItemImpl

                // A pinned first argument sorts first unless b is pinned too, in which case they
                // compare equal. Otherwise a pinned b sorts after a.
                if (entry0.isPinned) {
                    if ((e1 as SortableItemImpl).isPinned) 0 else -1
                } else {
                    val entry1 = e1 as SortableItemImpl
                    if (entry1.isPinned) {
                        1
                    } else {
                        // Neither item is pinned, so they fall back to ascending sortKey order.
                        val o0 = entry0.sortKey
                        val o1 = entry1.sortKey
                        o0.compareTo(o1)
                    }
                }
            }
        }
    }
}
