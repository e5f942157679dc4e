package com.landevan.locpush

import com.landevan.locpush.model.response.LocpushResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Checks run in order: HTTP status, then body, then data. So onSuccess only ever receives non-null
 * data.
 */
internal class CallbackWrapper<T : Any>(
    private val callback: Callback<T>,
    private val methodName: String
) : retrofit2.Callback<LocpushResponse<T>> {

    override fun onFailure(call: Call<LocpushResponse<T>>, t: Throwable) {
        // Only transport failures are logged. An error status or null data reaches the callback
        // without a log entry.
        Logger.e(methodName, t)
        callback.onFailure(t)
    }

    override fun onResponse(
        call: Call<LocpushResponse<T>>,
        response: Response<LocpushResponse<T>>
    ) {
        if (!response.isSuccessful) {
            callback.onFailure(Utils.extractThrowable(response))
            return
        }
        if (response.body() == null) {
            callback.onFailure(NullPointerException("Locpush: Body is null ($methodName)"))
            return
        }
        val data = response.body()?.data

        if (data != null) {
            callback.onSuccess(data)
        } else {
            callback.onFailure(NullPointerException("Locpush: the data are null ($methodName)"))
        }
    }
}
