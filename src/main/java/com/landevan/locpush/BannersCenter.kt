package com.landevan.locpush

import com.landevan.locpush.model.response.GetBannerResponse
import com.landevan.locpush.model.response.LocpushResult
import java.util.HashMap

/**
 * The Banners center interface for banners based APIs
 */
interface BannersCenter {
    /**
     * JW token used for the banners requests
     */
    var jwToken: String?

    /**
     * Async Get Banners
     * @param callback GetBannersCallback with onBannerGot and onFailure
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     */
    fun getBanners(callback: GetBannersCallback, language: String, areas: String): Cancelable =
        getBanners(callback, language, areas, null, null, null)

    /**
     * Async Get Banners
     * @param callback GetBannersCallback with onBannerGot and onFailure
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     * @param limit/offset Pagination params
     */
    fun getBanners(callback: GetBannersCallback, language: String, areas: String, limit: Int?,
                   offset: Int?): Cancelable =
        getBanners(callback, language, areas, limit, offset, null)

    /**
     * Async Get Banners by associations with Profile
     * @param callback GetBannersCallback with onBannerGot and onFailure
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     * @param associations A collection of all associations (Profile, Tags, Attributes)
     */
    fun getBanners(callback: GetBannersCallback, language: String, areas: String,
                   associations: Map<String, List<String>>?): Cancelable =
        getBanners(callback, language, areas, null, null, associations)

    /**
     * Async Get Banners by associations with Profile
     * @param callback GetBannersCallback with onBannerGot and onFailure
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     * @param limit/offset Pagination params
     * @param associations A collection of all associations (Profile, Tags, Attributes)
     */
    fun getBanners(callback: GetBannersCallback, language: String, areas: String, limit: Int?, offset: Int?,
                   associations: Map<String, List<String>>?): Cancelable

    /**
     * Get Banners
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     */
    suspend fun getBanners(language: String, areas: String): LocpushResult<GetBannerResponse> =
        getBanners(language, areas, null, null, null)

    /**
     * Get Banners
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     * @param limit/offset Pagination params
     */
    suspend fun getBanners(language: String, areas: String, limit: Int?,
                           offset: Int?): LocpushResult<GetBannerResponse> =
        getBanners(language, areas, limit, offset, null)

    /**
     * Get Banners by associations with Profile
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     * @param limit/offset Pagination params
     * @param associations A collection of all associations (Profile, Tags, Attributes)
     */
    suspend fun getBanners(language: String, areas: String, limit: Int?, offset: Int?,
                           associations: Map<String, List<String>>?): LocpushResult<GetBannerResponse>

    /**
     * Get Banners by associations with Profile
     * @param language Language for which banners should be returned
     * @param areas Comma separated area codes for which banners should be returned
     * @param associations A collection of all associations (Profile, Tags, Attributes)
     */
    suspend fun getBanners(language: String, areas: String,
                           associations: Map<String, List<String>>?): LocpushResult<GetBannerResponse> =
        getBanners(language, areas, null, null, associations)

    /**
     * Triggers the action of the banner button and reports the banner as opened
     * @param buttonData the banner data
     */
    fun performBannerButtonAction(buttonData: HashMap<String, String>)
}
