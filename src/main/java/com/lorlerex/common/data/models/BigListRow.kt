/*
 * Leanback ListRow that carries a @ColorInt value next to its header and adapter.
 */
package com.lorlerex.common.data.models

import androidx.annotation.ColorInt
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class BigListRow(
    header: HeaderItem?, adapter: ObjectAdapter?, @ColorInt val colorRes: Int, href: String? = null
) : ListRow(header, adapter)
