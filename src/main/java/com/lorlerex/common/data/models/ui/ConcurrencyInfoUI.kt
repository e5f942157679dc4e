/*
 * Pairs an Int interval with a String token; neither has a default.
 */
package com.lorlerex.common.data.models.ui

data class ConcurrencyInfoUI(
    val interval: Int,
    val token: String,
)
