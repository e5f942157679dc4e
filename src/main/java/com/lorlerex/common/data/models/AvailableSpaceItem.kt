/*
 * Value pair of total and used space, both held as Int.
 */
package com.lorlerex.common.data.models


data class AvailableSpaceItem(val totalSpace: Int, val usedSpace: Int)
