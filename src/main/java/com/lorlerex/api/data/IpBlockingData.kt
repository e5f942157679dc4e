/*
 * Lock check payload that holds one required integer interval.
 */
package com.lorlerex.api.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpBlockingData(
    val interval: Int
)
