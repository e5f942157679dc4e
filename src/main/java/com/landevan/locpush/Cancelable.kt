package com.landevan.locpush

/** A running request that the caller may cancel. */
interface Cancelable {
    fun cancel()
}
