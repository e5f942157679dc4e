package com.lorlerex.api.utils

import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.responses.BaseResponse

fun clearLoadingFlow() { GlobalState.visibilityFlow.value = false }
fun hideLoading() { GlobalState.setSuccessFlag(false) }

/**
 * Runs [call], optionally toggling the loading flag, and throws [ErrorItemUI]
 * when the response is not successful.
 */
suspend fun <T : BaseResponse> safeApiCall(showLoading: Boolean = false, call: suspend () -> T): T {

    var response: T
    try {
        if (showLoading) GlobalState.setSuccessFlag(true)
        response = call.invoke()

    } catch (e: Exception) {
        // Clears the loading flag even when showLoading is false, then rethrows the original
        // exception.
        hideLoading()
        e.printStackTrace()
        throw e
    }
    try {
        if (showLoading) hideLoading()
        // A failed response becomes an ErrorItemUI with retCode "-1" when result or its code is
        // null; the catch below then rethrows it.
        if (!response.isSuccessful)
            throw ErrorItemUI(
                response.result?.retCode ?: "-1",
                response.result?.retMsg,
                response = response
            ).also { it.printStackTrace() }
    } catch (e: Exception) {
        hideLoading()
        e.printStackTrace()
        throw e
    }
    return response
}

/** Called once a screen has handled an API error: the loading indicator the call showed goes away. */
fun onApiErrorHandled() = hideLoading()
