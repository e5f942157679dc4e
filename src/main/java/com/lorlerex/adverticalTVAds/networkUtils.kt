/*
 * Two small helpers: one reschedules a Handler callback, the other runs an API call and throws
 * when its answer is unsuccessful.
 */
package com.lorlerex.adverticalTVAds

import android.os.Handler
import android.util.Log

import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsImpl
import com.lorlerex.adverticalTVAds.model.MemErrorException
import com.lorlerex.adverticalTVAds.model.responses.BaseResponse

fun Handler.postDelayedReplacing(runnable: Runnable, delay: Long) {
    // Clears every pending callback and message on this Handler, not only this runnable, before
    // posting.
    removeCallbacksAndMessages(null)
    postDelayed(runnable, delay)
}
/**
 * Logs and throws MemErrorException carrying the response's message when isSuccessful is false;
 * otherwise hands the response back.
 */
suspend inline fun <T : BaseResponse> safeApiCall(block: suspend () -> T): T {
            val response = block()
            if (!response.isSuccessful)
                throw MemErrorException(
                    response.message,
                    response
                ).also {
                    Log.e(
                        AdverticalTVAdsImpl::class.java.simpleName,
                        it.toString()
                    )
                }
            return (
                    response
                )
}
