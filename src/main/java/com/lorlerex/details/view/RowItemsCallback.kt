/*
 * Sends rowsLiveData values to the fragment: row data is displayed through addRowItems, and
 * Throwables are printed and reported.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.RowItems

class RowItemsCallback(
    private val fragment: RecommendationsFragment
): (Any?) -> Unit {
    override fun invoke(rows: Any?) {
        if (rows is RowItems?) {
            fragment.addRowItems(items = rows!!)
        } else if (rows is Throwable) {
            rows.printStackTrace()
            fragment.reportError(rows)
        }
    }
}
