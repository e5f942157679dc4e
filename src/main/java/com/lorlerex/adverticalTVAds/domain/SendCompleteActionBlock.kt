/*
 * Calls the owner's complete-action endpoint for the url after the enabled check. Any exception is
 * logged under the owner's tag and swallowed.
 */
package com.lorlerex.adverticalTVAds.domain

import android.util.Log
import com.lorlerex.adverticalTVAds.safeApiCall

class SendCompleteActionBlock(
    private val owner: AdverticalTVAdsImpl,
    private val url: String
) {
    suspend operator fun invoke(){
        try {

            owner.checkEnabled()
            safeApiCall { owner.api.completeAction(url) }

        }catch (e: Exception){
            Log.e("AdverticalTVAdsImpl", e.toString())
        }
    }
}
