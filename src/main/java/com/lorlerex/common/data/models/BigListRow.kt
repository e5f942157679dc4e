package com.lorlerex.common.data.models

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

@StabilityInferred(parameters = 1)
class BigListRow(
    header: HeaderItem?, adapter: ObjectAdapter?, @ColorInt val colorRes: Int, href: String? = null
) : ListRow(header, adapter)
