package net.landevan.soeasy.qoe.core

import android.util.Log
import kotlinx.coroutines.launch

/**
 * A dispatcher that forwards QoE (Quality of Experience) events to the client and logs them.
 */
object QoeEventDispatcher {

    /**
     * The client callback is launched, not awaited, so the log line may come first. The cast
     * throws if delegate is not a QoeClient.
     */
    fun dispatchError(wrapper: DelegatingWrapper, errorCode: String, errorMessage: String?) {
        val client = wrapper.delegate as QoeClient
        client.scope.launch { client.onError(errorCode, errorMessage) }
        log("onPlaybackError | Error Code: $errorCode | Error Message: $errorMessage")
    }

    fun dispatchComplete(wrapper: DelegatingWrapper) {
        val client = wrapper.delegate as QoeClient
        client.scope.launch { client.onComplete() }
        log("onComplete")
    }

    fun log(message: String) {
        Log.d("SoEasyQoeLog", message)
    }
}
