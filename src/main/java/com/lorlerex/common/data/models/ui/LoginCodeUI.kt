/*
 * Groups login code values; each is nullable with a null default, so LoginCodeUI() is valid.
 */
package com.lorlerex.common.data.models.ui

data class LoginCodeUI(
    val code: String? = null,
    val key: String? = null,
    val interval: Long? = null,
    val verificationQr: String? = null,
    val verificationUri: String? = null
)
