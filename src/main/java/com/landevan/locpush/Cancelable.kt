package com.landevan.locpush

/** A running request that the caller may cancel. */
fun interface Cancelable {
    fun cancel()
}
