/*
 * Table entry with a required style; product item and number default to null.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.TableItemStyle

data class TableItemUI(
    val style: TableItemStyle,
    val productItem: ProductItemUI? = null,
    val number:Int? = null
)
