/*
 * Supplies the single shared network Api. The first call builds an OkHttp client with body logging
 * and 35-second connect and read timeouts, and a Moshi instance that carries ZonedDateTimeAdapter
 * and AdapterFactory. It then builds a Retrofit instance that wraps call results in sandwich
 * ApiResponse values, creates the Api from it and stores it in ApiHolder.api. Later calls return
 * that stored value.
 */
package com.example.legacy_core

import cache.ApiHolder
import com.example.legacy_core.network.Api
import com.example.legacy_core.network.adapters.ZonedDateTimeAdapter
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import json.AdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Implementing Function0 lets this object be passed wherever a () -> Api is expected and be called
 * as ApiFactory().
 */
object ApiFactory : Function0<Api> {

    /** Builds the QoE API once and caches it in [ApiHolder]. */
    override fun invoke(): Api {
        return ApiHolder.api ?: run {

            val interceptor = HttpLoggingInterceptor()
            // BODY level logs request and response lines, headers and full bodies.
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient().newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS).addInterceptor(interceptor).build()
            val moshi: Moshi =
                Moshi.Builder()
                    .add(ZonedDateTimeAdapter())
                    .add(AdapterFactory)
                    .build()
            // The sandwich call adapter makes Api methods return ApiResponse values that callers
            // branch on, such as the Success check in requestSession.
            val retrofit: Retrofit = Retrofit.Builder().addCallAdapterFactory(
                ApiResponseCallAdapterFactory.create()
            ).baseUrl("https://qoemon.ott.example/").client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient()).build()
            val api = retrofit.create(Api::class.java)
            // Storing the Api before returning makes the next invoke take the left side of the
            // elvis and skip the rebuild.
            ApiHolder.api = api
            return api
        }

    }
}
