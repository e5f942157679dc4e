package com.landevan.locpush

import retrofit2.Call
import retrofit2.Response

/**
 * Completes on any success status with a non-null body, whatever it holds. Retrofit gives 204
 * replies a null body, so those report an error.
 */
internal class CompletableWrapper<T>(
    private val completable: Completable,
    private val methodName: String
) : retrofit2.Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        Logger.e(methodName, t)
        completable.onError(t)
    }

    override fun onResponse(
        call: Call<T>,
        response: Response<T>
    ) {
        if (!response.isSuccessful) {
            completable.onError(Utils.extractThrowable(response))
            return
        }
        if (response.body() == null) {
            completable.onError(NullPointerException("Locpush: Body is null ($methodName)"))
            return
        }
        completable.onComplete()
    }
}
