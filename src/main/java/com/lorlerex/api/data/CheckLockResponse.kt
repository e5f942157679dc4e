/*
 * Lock check reply: a required success flag plus an optional message and data.
 */
package com.lorlerex.api.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckLockResponse(
    val success: Boolean,
    val message: String?,
    val data: IpBlockingData?
)
