/*
 * Calls the owner's click-action endpoint after the enabled check. A null url returns quietly with
 * no request, and any exception is logged, not rethrown.
 */
package com.lorlerex.adverticalTVAds.domain

import android.util.Log
import com.lorlerex.adverticalTVAds.safeApiCall

class SendClickActionBlock(
    private val owner: AdverticalTVAdsImpl,
    private val url: String?
) {
    suspend operator fun invoke(){
        try {

            owner.checkEnabled()
            url?: return
            safeApiCall { owner.api.clickAction(url) }

        }catch (e: Exception){
            Log.e("AdverticalTVAdsImpl", e.toString())
        }
    }
}
