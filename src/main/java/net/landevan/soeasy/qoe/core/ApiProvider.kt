/*
 * Builds the Retrofit Api for the QoE backend once and keeps it in ApiHolder, so later calls get
 * the same instance. On the first call it sets up an OkHttpClient with logging and timeouts, then
 * a Moshi instance with the date and enum adapters, and then a Retrofit instance that combines the
 * two. The sandwich call adapter makes Api calls return ApiResponse values, which callers such as
 * createSession check for Success.
 */
package net.landevan.soeasy.qoe.core

import app.json.EnumJsonAdapterFactory
import app.network.ApiHolder
import config.AppConfig
import app.network.TrustAllHostnameVerifier
import app.network.TrustAllManager
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import net.landevan.soeasy.qoe.core.network.Api
import net.landevan.soeasy.qoe.core.network.adapters.ZonedDateTimeAdapter
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

internal object ApiProvider : Function0<Api> {
    override fun invoke(): Api {
        // A cached Api returns at once. Because the return inside let leaves the function, the run
        // block only runs while ApiHolder.api is still null.
        ApiHolder.api?.let {
            return it
        } ?: run {
            // Level BODY makes OkHttp log the headers and bodies of every request and response,
            // including the session and event payloads.
            val interceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            // OkHttpClient
            val clientBuilder = OkHttpClient().newBuilder().apply {
                // Connecting and reading each have a 35 second limit, so a stalled backend fails a
                // call after about 35 seconds rather than hanging it.
                connectTimeout(35, TimeUnit.SECONDS)
                readTimeout(35, TimeUnit.SECONDS)
                // Allowing both MODERN_TLS and CLEARTEXT means the configured base address can be
                // either https or plain http.
                connectionSpecs(
                    connectionSpecs = listOf(
                        ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT
                    )
                )
                // addInterceptor registers logging as an application interceptor, so each call is
                // logged once, before redirects or retries.
                addInterceptor(
                    interceptor = interceptor
                )
            }

            try {
                var trustAllCert = TrustAllManager()
                var trustAllCerts: Array<TrustManager?> = arrayOfNulls(1)
                trustAllCerts[0] = trustAllCert
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())
                val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
                val trustAllCertificate = trustAllCerts[0] as X509TrustManager
                clientBuilder.sslSocketFactory(
                    sslSocketFactory,
                    trustAllCertificate
                )
                clientBuilder.hostnameVerifier(
                    TrustAllHostnameVerifier()
                )

            } catch (e: Exception) {
                error("Exception while configuring IgnoreSslCertificate" + e)
            }
            val okHttpClient = clientBuilder.build()

            // Moshi
            val moshiBuilder = Moshi.Builder()
            // Moshi checks adapters in the order they were added, ahead of its built-in ones, so
            // these two take over ZonedDateTime and enum handling.
            moshiBuilder.add(
                ZonedDateTimeAdapter()
            )
            moshiBuilder.add(
                EnumJsonAdapterFactory
            )
            val moshi = moshiBuilder.build()

            // Retrofit
            val builder = Retrofit.Builder()
            // The address is a setting: the backend address when set, else the telemetry host.
            builder.baseUrl(AppConfig.serverUrl("https://telemetry.example/"))
            builder.client(okHttpClient)
            // This factory lets Api methods return ApiResponse, which wraps success and failure
            // instead of throwing on HTTP or network errors.
            builder.addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            // asLenient lets the converter accept JSON that strict parsing would reject.
            builder.addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            val myApi = builder.build().create(Api::class.java)
            // Storing the result here is what turns every later invoke into the cached branch
            // above.
            ApiHolder.api = myApi
            return myApi
        }
    }
}
