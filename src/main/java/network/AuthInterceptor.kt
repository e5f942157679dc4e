/*
 * Rewrites requests aimed at the placeholder host "epg" so they go to endpointConfig's scheme,
 * host and port, keeping the original path and query. It also adds a bearer Authorization header
 * when an access token is set. All other requests pass through untouched.
 */
package network

import java.net.MalformedURLException
import java.net.URL
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    /**
     * Both fields are volatile, so a value set on one thread is visible to the OkHttp threads that
     * run intercept.
     */
    @Volatile
    var endpointConfig: HttpUrl? = null
    @Volatile
    var accessToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The config is read once into a local, so a concurrent change cannot swap servers partway
        // through building one request.
        val serverConfig = endpointConfig
        // Requests to the "epg" placeholder host are redirected to the configured server
        if ("epg" == request.url.host && serverConfig != null) {
            val urlBuilder = request.url.newBuilder()
            urlBuilder.scheme(serverConfig.scheme)
            val serverUrl: URL? = try {
                URL(serverConfig.toString())
            } catch (e: MalformedURLException) {
                throw RuntimeException(e)
            }
            serverUrl?.let { urlBuilder.host(it.toURI().host) }
            urlBuilder.port(serverConfig.port)
            val updatedUrl: HttpUrl = urlBuilder.build()

            val requestBuilder = request.newBuilder()
            val token = accessToken
            // When no token is set, the rewritten request is sent with no Authorization header.
            if (token != null) {
                requestBuilder.header("Authorization", "Bearer $token")
            }

            requestBuilder.url(updatedUrl)
            return chain.proceed(requestBuilder.build())
        }
        // Other hosts, and "epg" requests made before endpointConfig is set, are sent as they are.
        return chain.proceed(request)
    }

}
