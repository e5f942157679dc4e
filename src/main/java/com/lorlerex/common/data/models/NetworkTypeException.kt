/*
 * Exception carrying the accepted network types and the one actually given.
 */
package com.lorlerex.common.data.models

data class NetworkTypeException(
    val requiredNetwork: List<Int>,
    val givenNetwork: Int
) : Exception()
