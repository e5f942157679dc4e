/*
 * An exception type that carries no message, no cause and no extra fields.
 */
package com.lorlerex.api.data

class NoMediaIdError: Exception()
