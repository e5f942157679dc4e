/*
 * Action carrying loaded rows plus a flag that the reducer stores as refresh.
 */
package com.lorlerex.home.view

import com.lorlerex.common.data.models.RowItems

class HomeItemsState(
        val items: ArrayList<RowItems>,
        val nextItemsFlag: Boolean
    ) : HomeState()
