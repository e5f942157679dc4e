/*
 * Suspends until the data store emits once, then returns the value under _token, or an empty
 * string when absent.
 */
package com.lorlerex.common.data.utils

import android.content.Context

import com.lorlerex.common.extensions.dataStore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun Context.readTokenInfo() : String {
    return dataStore.data.map { it[_token].orEmpty() }.first()
}
