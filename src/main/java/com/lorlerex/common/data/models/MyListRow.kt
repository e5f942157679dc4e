/*
 * Leanback ListRow extended with a RowType field; the header and adapter pass straight to ListRow.
 */
package com.lorlerex.common.data.models

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class MyListRow(
    header: HeaderItem?,
    adapter: ObjectAdapter?,
    val rowType: RowType
) : ListRow(header, adapter)
