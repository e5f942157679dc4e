package com.landevan.locpush

import retrofit2.Call

/**
 * Implementation of the [Cancelable] interface that [Call.cancel]s the wrapped [call] when canceled.
 */
internal class CallCanceler(private val call: Call<*>) : Cancelable {
    /**
     * Delegates directly to the wrapped call; no state is kept here.
     */
    override fun cancel() = call.cancel()
}
