/*
 * Redirects requests whose host is exactly "epg" to the scheme, host and port of the override URL,
 * keeping the request's path and query; other requests pass through unchanged.
 */
package com.lorlerex.common.data.utils

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

// overrides okHttp base url request with provided url
class EpgUrlInterceptor : Interceptor {
    @JvmField @Volatile var overrideUrl: HttpUrl? = null

    companion object {
        const val EPG_BASE_URL = "https://epg/"
    }

    fun setUrl(url: String) {
        // An unparsable string clears the override, so later "epg" requests are sent as they are.
        overrideUrl = try {
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Reading the volatile field once means the null check and the rewrite use the same value.
        val updatedUrl = overrideUrl
        if ("epg" == request.url.host && updatedUrl != null) {
            val newUrl = request.url.newBuilder()
                .scheme(updatedUrl.scheme)
                .host(updatedUrl.toUrl().toURI().host)
                .port(updatedUrl.port)
                .build()
            val newRequest = request.newBuilder().url(newUrl).build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}
