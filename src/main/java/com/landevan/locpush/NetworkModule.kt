/*
 * Builds the two Retrofit API clients, each over its own OkHttp client with 15-second timeouts and
 * a custom user agent. The secure client runs calls on a separate executor and adds a JWT
 * interceptor built from the context. Both go through createRetrofit, which installs a Gson
 * converter with a custom GetBannerResponse deserializer.
 */
package com.landevan.locpush

import android.content.Context
import com.landevan.locpush.model.response.GetBannerResponse
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import interceptor.UserAgentInterceptor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class NetworkModule(
    private val mExecutor: Executor,
    private val mSecureExecutor: Executor,
    private val mBaseUrl: String,
    private val mUserAgent: String,
    private val mContext: Context
) {

    fun createRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder().baseUrl(mBaseUrl).let {
            // Registering the adapter under the TypeToken type makes Gson use
            // GetBannerResponseDeserializer whenever a response is declared as GetBannerResponse;
            // other types use default reflection.
            val gson = GsonBuilder()
                .registerTypeAdapter(object : TypeToken<GetBannerResponse>() {}.type, GetBannerResponseDeserializer())
                .create()
            it.addConverterFactory(GsonConverterFactory.create(gson))
        }.client(client).build()
    }

    // api initialization
    fun getLocpushService(): LocpushApi {
        // OkHttp's Dispatcher needs an ExecutorService, so the injected executor must be one, or
        // this cast throws ClassCastException.
        return createRetrofit(
            OkHttpClient.Builder()
                .dispatcher(Dispatcher(mExecutor as ExecutorService))
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor(mUserAgent)) // set custom user agent
                .apply {
                    // Logger.isEnabled is checked only when the service is built, so toggling logs
                    // later does not add or remove this interceptor; BODY logs full request and
                    // response bodies.
                    if (Logger.isEnabled) addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }.build()
        ).create(LocpushApi::class.java)
    }

    fun getLocpushServiceSecure(): LocpushApiSecure {
        return createRetrofit(
            OkHttpClient.Builder()
                .dispatcher(Dispatcher(mSecureExecutor as ExecutorService))
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor(mUserAgent)) // set custom user agent
                .addInterceptor(JwtInterceptor(mContext)) // set jw token
                .apply {
                    // BASIC logs only request and response lines, not headers or bodies.
                    if (Logger.isEnabled) addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                    })
                }.build()
        ).create(LocpushApiSecure::class.java)
    }

    companion object

}
