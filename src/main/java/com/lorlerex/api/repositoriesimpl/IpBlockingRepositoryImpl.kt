/*
 * Talks to an IP-blocking service only when AppConfig.flavor is an IpBlockingFlavor, sending
 * SessionData.userId or an empty string. For any other flavour, both calls do nothing. checkLock
 * also stores the server's polling interval, and it returns false only when an HTTP error body
 * parses with success set to false.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.data.CheckLockResponse
import com.lorlerex.api.di.IpBlockingApi
import com.lorlerex.common.BaseFlavor
import com.lorlerex.common.IpBlockingFlavor

import com.squareup.moshi.Moshi

import shared.SessionData
import config.AppConfig

import retrofit2.HttpException

class IpBlockingRepositoryImpl(
    private val api: IpBlockingApi
) {


    /**
     * Starts at 10, and checkLock replaces it with the server's value, or with 30 when the
     * response has none.
     */
    var interval = 10

    suspend fun unLock() {
        try {
            val flavor: BaseFlavor = AppConfig.flavor
            when (flavor) {
                is IpBlockingFlavor -> {
                    api.unlock(SessionData.userId ?: "")

                }

                else -> {}
            }
        } catch (e: Exception) {
            // Any failure to unlock is only printed, so callers never see it.
            e.printStackTrace()
        }
    }

    /**
     * Checks if the current device IP is blocked or not
     */
    suspend fun checkLock(): Boolean {
        return try {
            val flavor: BaseFlavor = AppConfig.flavor
            when (flavor) {
                is IpBlockingFlavor -> {
                    val result = api.checkLock(SessionData.userId ?: "", 1)
                    interval = result.data?.interval ?: 30
                }

                else -> {}
            }
            true
        } catch (e: HttpException) {
            e.printStackTrace()
            var isForbidden: CheckLockResponse? = null
            e.response()?.errorBody()?.string()?.let { errorBody ->
                isForbidden = try {
                    Moshi.Builder().build().adapter(CheckLockResponse::class.java).lenient()
                        .fromJson(errorBody)
                } catch (e: Exception) {
                    null
                }
            }
            // For example, an error body parsed to success=false gives false, while a missing,
            // unreadable or success-less body gives true.
            isForbidden?.success ?: true

        } catch (e: Exception) {
            e.printStackTrace()
            // Any other exception also counts as unlocked and leaves interval as it was.
            true
        }
    }
}
