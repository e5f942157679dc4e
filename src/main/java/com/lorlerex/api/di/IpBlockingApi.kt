/*
 * Declares Retrofit suspend GET endpoints that check a lock in a given mode and release it, keyed
 * by the hash parameter.
 */
package com.lorlerex.api.di

import com.lorlerex.api.data.CheckLockResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface IpBlockingApi {
    @GET("api/apps/lock")
    suspend fun checkLock(
        @Query("hash") subscriberId: String,
        @Query("mode") mode: Int
    ): CheckLockResponse

    @GET("api/apps/unlock")
    suspend fun unlock(
        @Query("hash") subscriberId: String
    ): Any
}
