package com.landevan.locpush

import android.content.Context
import android.os.Handler
import com.landevan.locpush.model.response.LocpushResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class JwtInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request so a token stored during a retry is used by later requests.
        val currentJwt = Locpush
            .with(context)
            .jwToken
        val originalRequest = chain.request()

        // Requests without a token go out unchanged and are never retried.
        if (currentJwt == null) {
            return chain.proceed(originalRequest)
        }

        val jwtRequest = originalRequest.newBuilder()
            .header("Authorization", "Bearer $currentJwt")
            .build()
        val response = chain.proceed(jwtRequest)

        return if (shouldRetry(currentJwt, response)) {
            Logger.w("JwtInterceptor", "The current jwt is expired. Locpush will retry...")
            retry(chain, jwtRequest, response, currentJwt)
        } else {
            response
        }
    }

    private fun retry(
        chain: Interceptor.Chain,
        retryRequest: Request,
        using: Response,
        jwt: String
    ): Response {
        // retryCount and lastRetryTime live in the companion object, so all instances share one
        // window. Two retries within 60 units make the third attempt abort.
        val newJwtToken = synchronized(JwtInterceptor) {
            val currentTime = Utils.currentTimestamp()
            val diff = currentTime - lastRetryTime
            if (diff < 60) {
                if (retryCount >= MAX_RETRIES) {
                    Logger.w(
                        "JwtInterceptor",
                        "max tries reached: $MAX_RETRIES. The retry mechanism will work again in ${60 - diff} seconds"
                    )
                    abortRetry(jwt)
                    return using
                }
            } else {
                // Once 60 units have passed since the last retry, the count starts again from zero.
                retryCount = 0
            }

            retryCount++
            lastRetryTime = Utils.currentTimestamp()
            Logger.d("JwtInterceptor", "current retry: $retryCount")

            val internal = Locpush.with(context) as LocpushPlatformToolsImpl
            val jwtProvider = internal.jwtProvider
            // Blocks the network thread until the provider returns; a missing provider also gives
            // null.
            // The provider is handed the expired jwt and answers by setting the new one on the tools.
            runBlocking {
                jwtProvider?.let { provide ->
                    provide(jwt)
                    internal.jwToken
                }
            }
        }
        if (newJwtToken == null) {
            Logger.e("JwtInterceptor", "jwtProvider returned null instead of a valid jwt. Aborting retry...")
            abortRetry(jwt)
            return using
        }

        // Storing the new token lets later requests pick it up in intercept.
        Locpush.with(context).jwToken = newJwtToken

        var request = retryRequest
        request = request.newBuilder()
            .header("Authorization", "Bearer $newJwtToken")
            .build()

        using.close()
        val response = chain.proceed(request)

        return if (shouldRetry(newJwtToken, response)) {
            // Waits 3 seconds before retrying again; recursion stops at MAX_RETRIES inside the
            // window or when the provider returns null.
            Thread.sleep(3000)
            retry(chain, retryRequest, response, newJwtToken)
        } else {
            response
        }
    }

    private fun abortRetry(jwt: String) {
        // Posted to the main looper so the expiry is reported on the main thread, not the
        // network thread.
        Handler(context.mainLooper).post(
            Runnable {
                // Observers of jwtExpired learn which jwt expired and could not be renewed.
                Logger.e("JwtInterceptor", ExpiredJWToken("The jwt is expired and it can not be renewed."))
                Locpush.with(context).jwtExpired.value = jwt
            },
        )
    }

    private fun shouldRetry(jwt: String, response: Response): Boolean {
        // Long.MAX_VALUE peeks the whole body, buffering it in memory.
        val locpushResponse = response.peekBody(Long.MAX_VALUE) //to not consume the response
            .byteStream()
            .readJson(LocpushResponse::class.java)

        // Only a parsed body with code 403 and reason 1 triggers a retry, and only when a
        // jwtProvider is set.
        return if (locpushResponse != null && locpushResponse.code == HttpURLConnection.HTTP_FORBIDDEN) {
            return if (locpushResponse.reason == LocpushResponse.JWT_EXPIRED) {
                val internal = Locpush.with(context) as LocpushPlatformToolsImpl

                if (internal.jwtProvider != null) {
                    true
                } else {
                    Logger.w("JwtInterceptor", "Locpush couldn't retry. If you want Locpush to retry automatically you must provide a jwtProvider.")
                    abortRetry(jwt)
                    false
                }
            } else {
                Logger.d("JwtInterceptor", "Locpush doesn't need to retry. The returned reason is ${locpushResponse.reason}")
                false
            }
        } else {
            Logger.d("JwtInterceptor", "Locpush doesn't need to retry. The returned code is ${locpushResponse?.code}")
            false
        }
    }

    private fun <T> InputStream.readJson(type: Class<T>): T? {
        val inputStreamReader = InputStreamReader(
            this
        )

        // Gson returns null for an empty body, which counts as no retry.
        return try {
            Gson()
                .fromJson(inputStreamReader, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        private const val MAX_RETRIES = 2

        //timestamp of the last retry, used to limit the retries within a 60 seconds window
        private var lastRetryTime: Long = 0

        //keeps track of how many times the request has been retried and also to limit it to max 2 times. After 2 retries the retry mechanism stops and the last response is returned
        private var retryCount: Int = 0
    }
}
