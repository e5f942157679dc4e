/*
 * Turns failed Retrofit responses and exceptions into library throwables or LocpushResult.Error
 * values by parsing the error body as a LocpushResponse JSON and mapping JWT failure reasons to
 * dedicated exception types. It also wraps callback-style JWT and value providers as suspending
 * lambdas, and reads the app's manifest metadata. The functions keep no state, and each parse
 * builds a fresh Gson instance.
 */
package com.landevan.locpush

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.landevan.locpush.model.response.LocpushResponse
import com.landevan.locpush.model.response.LocpushResponseFailure
import com.landevan.locpush.model.response.LocpushResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.HttpException
import retrofit2.Response

/**
 * Various static functions
 */
internal object Utils {

    /**
     * Current timestamp in seconds.
     */
    @JvmStatic
    fun currentTimestamp(): Long = System.currentTimeMillis() / 1000

    /**
     * Extracts a throwable (suitable for [Callback.onFailure]) from the response.
     */
    @JvmStatic
    fun <T> extractThrowable(response: Response<T>): Throwable = response.errorBody()?.string()?.let { body ->
        try {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
            // nested LocpushResponseFailure payload instead of losing it to erasure.
            val type = object : TypeToken<LocpushResponse<LocpushResponseFailure>>() {}.type
            val errorBody = Gson().fromJson<LocpushResponse<LocpushResponseFailure>>(body, type)
            // Only the three JWT reasons get dedicated exceptions; any other reason is logged and
            // falls back to a plain HttpException around the same response.
            when (errorBody.reason) {
                LocpushResponse.JWT_MALFORMED -> MalformedJWToken()
                LocpushResponse.JWT_EXPIRED -> ExpiredJWToken()
                LocpushResponse.JWT_INVALID -> InvalidJWToken()
                else -> {
                    Logger.e("Locpush", errorBody.data?.getMessage() ?: "")
                    HttpException(response)
                }
            }
        } catch (ignore: Throwable) {
            // Any parse failure lands here, including a null Gson result (for example an empty
            // body), whose reason access throws inside the try.
            Logger.e("Locpush", "Couldn't read error body of the request while extracting throwable.")
            HttpException(response)
        }
    } ?: HttpException(response)

    /**
     * Unlike extractThrowable, this keeps the original HttpException for non-JWT reasons and
     * attaches the server's message, defaulting to an empty string when data or its message is
     * null.
     */
    internal fun <T> createResultFromThrowable(throwable: Throwable): LocpushResult.Error<T> {
        if (throwable is HttpException) {
            val responseBody: String? = throwable.response()?.errorBody()?.string()
            if (responseBody != null) {
                try {
                    val type = object : TypeToken<LocpushResponse<LocpushResponseFailure>>() {}.type
                    val errorBody = Gson().fromJson<LocpushResponse<LocpushResponseFailure>>(responseBody, type)
                    return LocpushResult.Error(when (errorBody.reason) {
                        LocpushResponse.JWT_MALFORMED -> MalformedJWToken()
                        LocpushResponse.JWT_EXPIRED -> ExpiredJWToken()
                        LocpushResponse.JWT_INVALID -> InvalidJWToken()
                        else -> throwable
                    }, errorBody.data?.getMessage() ?: "")
                } catch (ignored: Throwable) {
                }
            }
        }
        // Reached for non-HTTP throwables, a missing error body or an unparsable one; the result
        // then carries only the throwable.
        return LocpushResult.Error(throwable)
    }

    /**
     * Converts [JwtExpiredCallback] to a suspending function. To make code cleaner we need a callback that takes new
     * JWT as a parameter, because [JwtExpiredCallback] insist of returning JWT via separate method.
     */
    @JvmStatic
    fun convertToCoroutine(callback: JwtExpiredCallback): suspend () -> String = {
        suspendCoroutine<String> { continuation ->
            callback.onExpired(object : JwtProvider {
                // A continuation may be resumed only once, so a provider that calls provideJwt a
                // second time gets an IllegalStateException.
                override fun provideJwt(jwt: String) = continuation.resume(jwt)
            })
        }
    }

    /**
     * The outer callback's onSuccess receives an inner Callback; the suspended caller resumes with
     * its value or rethrows the throwable given to onFailure, while the outer onFailure is never
     * used here.
     */
    @JvmStatic
    fun <T> convertToCoroutine(callback: Callback<Callback<T>>): suspend () -> T = {
        suspendCoroutine<T> { continuation ->
            callback.onSuccess(object : Callback<T> {
                override fun onSuccess(value: T & Any) = continuation.resume(value)
                override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
            })
        }
    }

    /**
     * Asks for GET_META_DATA so the manifest meta-data bundle is filled in; a failed package
     * lookup is logged under the given tag and yields null.
     */
    internal fun getApplicationInfo(context: Context, tag: String): ApplicationInfo? {
        val pm: PackageManager = context.packageManager
        val packageName: String = context.packageName
        return try {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(tag, e)
            null
        }
    }

}
