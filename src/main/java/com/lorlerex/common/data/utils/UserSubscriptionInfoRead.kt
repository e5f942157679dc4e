/*
 * Reads one data store snapshot and pairs the value under _receiptData, which may be null, with
 * _transferToPartner, which defaults to false.
 */
package com.lorlerex.common.data.utils

import android.content.Context

import com.lorlerex.common.extensions.dataStore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun Context.readUserSubscriptionInfo(): Pair<String?, Boolean> {
    return dataStore.data.map {
        Pair(it[_receiptData], it[_transferToPartner] ?: false)
    }.first()
}
