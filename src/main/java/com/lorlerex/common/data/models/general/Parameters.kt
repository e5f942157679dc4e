package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * General parameters data class
 *
 * @param favouriteLimit The max number of Favourites for one user.
 * @param bookmarkLimit The max number of bookmarks for one user.
 * @param lockLimit The max number of locked contents for one user.
 * @param profileLimit The max number of other profiles that one user can create.
 * @param favoCatalogLimit The max number of favourite catalogs for one user.
 * @param mashupAddress TVMS service address.
 * @param TVMSHeartbitURL TVMS heart bit service address.
 * @param TVMSVodHeartbitURL TVMS VOD heart bit service address.
 * @param TVMSHeartbitInterval The time interval between client sending heart bits.
 * @param TVMSDelayLength The delay offset applied to TVMS requests and heart bits.
 * @param isSupportPublicAD Indicates if public ADs are supported.
 * @param ADPlatformURL AD platform address.
 * @param ADPublicStrategyURL Public AD strategy address.
 * @param ADPlayOverNotifyURL AD playover notify address.
 * @param PLTVDelay The PLTV delay.
 * @param DVBEnable Indicates the DVB service should be started or not.
 * @param SQMURL The service URL of SQM.
 * @param MQMCURL The service URL of MQMC.
 * @param extensionFields List of extension fields defined.
 */
data class Parameters(
    @JsonProperty("favouriteLimit")
    val favouriteLimit: Int,
    @JsonProperty("bookmarkLimit")
    val bookmarkLimit: Int,
    @JsonProperty("lockLimit")
    val lockLimit: Int,
    @JsonProperty("profileLimit")
    val profileLimit: Int,
    @JsonProperty("favoCatalogLimit")
    val favoCatalogLimit: Int? = null,
    @JsonProperty("mashupAddress")
    val mashupAddress: String? = null,
    @JsonProperty("TVMSHeartbitURL")
    val TVMSHeartbitURL: String? = null,
    @JsonProperty("TVMSVodHeartbitURL")
    val TVMSVodHeartbitURL: String? = null,
    @JsonProperty("TVMSHeartbitInterval")
    val TVMSHeartbitInterval: Int,
    @JsonProperty("TVMSDelayLength")
    val TVMSDelayLength: Int,
    @JsonProperty("isSupportPublicAD")
    val isSupportPublicAD: Boolean,
    @JsonProperty("ADPlatformURL")
    val ADPlatformURL: String? = null,
    @JsonProperty("ADPublicStrategyURL")
    val ADPublicStrategyURL: String? = null,
    @JsonProperty("ADPlayOverNotifyURL")
    val ADPlayOverNotifyURL: String? = null,
    @JsonProperty("giftLoyaltyByBrowseAD")
    val giftLoyaltyByBrowseAD: Int,
    @JsonProperty("giftLoyaltyByReceiveADWithSMS")
    val giftLoyaltyByReceiveADWithSMS: Int,
    @JsonProperty("giftLoyaltyByReceiveADWithEmail")
    val giftLoyaltyByReceiveADWithEmail: Int,
    @JsonProperty("PLTVDelay")
    val PLTVDelay: Int,
    @JsonProperty("DVBEnable")
    val DVBEnable: Boolean,
    @JsonProperty("SQMURL")
    val SQMURL: String? = null,
    @JsonProperty("MQMCURL")
    val MQMCURL: String? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
