/*
 * Reads the flag from the first snapshot the data store emits, and gives false when the key is
 * unset.
 */
package com.lorlerex.common.data.utils

import android.content.Context

import com.lorlerex.common.extensions.dataStore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun Context.readIsInLoginFlowState(): Boolean {
    return dataStore.data.map {
        it[isInLoginFlowKey] ?: false
    }.first()
}
