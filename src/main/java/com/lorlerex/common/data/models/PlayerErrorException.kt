/*
 * Exception that carries the player's nullable what and extra error codes.
 */
package com.lorlerex.common.data.models

data class PlayerErrorException(val what: Int?, val extra: Int?) : Exception()
