/*
 * Sends a tag update built from the keys to set and the keys to unset through the owner's API,
 * then applies any token in the response to the owner's interceptor and DAO. Every exception from
 * the owner checks, the call or the storage is logged and not rethrown, so callers never see a
 * failure.
 */
package com.lorlerex.adverticalTVAds.domain

import android.util.Log
import com.lorlerex.adverticalTVAds.db.InformationItem
import com.lorlerex.adverticalTVAds.model.requests.TagsRequest
import com.lorlerex.adverticalTVAds.model.responses.TagsResponse
import com.lorlerex.adverticalTVAds.safeApiCall

class RegisterTagsBlock(
    private val owner: AdverticalTVAdsImpl,
    private val setData: Map<String, String>, private val unsetData: List<String>
) {
    suspend operator fun invoke(){
        try {

            owner.checkEnabled()
            owner.checkIfTokenIsAvailable()

            // The third request field is always null here.
            val request = TagsRequest(setData, unsetData, null)

            val response: TagsResponse = safeApiCall { owner.api.tags(request) }

            // Keep the returned token for later requests and store it locally
            response.data?.token?.let { token ->
                owner.baseUrlInterceptor.accessToken = token
                owner.informationDao.retrieveAfterCleanIt(InformationItem(token))
            }
        }catch (e: Exception){
            Log.e("AdverticalTVAdsImpl", e.toString())
        }
    }
}
