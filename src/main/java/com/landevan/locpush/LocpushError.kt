package com.landevan.locpush

/**
 * Error carrying a numeric code and a message.
 */
open class LocpushError(val code: Int, message: String = "") : Throwable(message)
