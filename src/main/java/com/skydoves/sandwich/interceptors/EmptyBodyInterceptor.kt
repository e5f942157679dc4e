package com.skydoves.sandwich.interceptors

import com.skydoves.sandwich.StatusCode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An OkHttp [Interceptor] that handles empty response bodies.
 *
 * Successful responses with an HTTP status code of 204 (No Content) or 205 (Reset Content)
 * get their status code replaced with HTTP 200 - OK. If such a response has no body of a
 * known length, an empty `text/plain` body is set as well.
 */
object EmptyBodyInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val newRequest = chain.request()
    val response = chain.proceed(newRequest)

    // Non-2xx responses are returned unchanged. 204 and 205 are both 2xx, so only successful ones
    // reach the code check.
    if (!response.isSuccessful) return response

    // Only 204 and 205 responses are rewritten to 200
    if (response.code != StatusCode.NoContent.code && response.code != StatusCode.ResetContent.code) {
      return response
    }

    // A body with a known content length is kept, only the status code changes
    if (response.body?.contentLength()?.takeIf { it >= 0 } != null) {
      return response.newBuilder()
        .code(StatusCode.OK.code)
        .build()
    }

    // Replace the missing body with an empty one
    val body = "".toResponseBody("text/plain".toMediaType())

    // Reached when the body is null or its length is unknown (-1), so the rewritten 200 always has
    // a zero-length body.
    return response.newBuilder()
      .code(StatusCode.OK.code)
      .body(body)
      .build()
  }
}
