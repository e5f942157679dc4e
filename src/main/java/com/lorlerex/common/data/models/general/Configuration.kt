/*
 * Holds one configuration payload that Jackson fills from JSON, with one constructor parameter for
 * each key. Each @JsonProperty names the exact JSON key, including its capitalisation, so editing
 * an annotation string changes which key feeds that parameter. cfgType is the only parameter with
 * no default. Every other field is nullable and defaults to null, so code that reads them must
 * handle null for any setting the payload leaves out. The class does no parsing or checking of its
 * own, so converting and validating the values is left to the code that uses them.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Related settings use different types, so check each one before using it. OTTIMPPort is Int but
 * IPTVIMPPort is String, and TVMSHeartbitInterval is Int while playHeartBitInterval,
 * STBLogUploadInterval and the limit fields are Strings. Using those Strings as numbers needs a
 * conversion that can fail on non-numeric text. The naming-rule groups (UserPwd, UserID,
 * ProfileName, DeviceName, SearchKey, PlaylistName) mostly share one shape: length bounds,
 * upper-case, lower-case and number flags, an OthersLetters string and SupportSpace. UserPwd has
 * only a minimum length. As a data class, equals, hashCode and copy cover every constructor field,
 * including the values list.
 */
data class Configuration (
    @JsonProperty("cfgType")
    val cfgType: Int,
    @JsonProperty("values")
    val values: List<NamedParameter>? =null,
    @JsonProperty("STBLogServerURL")
    val STBLogServerURL: String? =null,
    @JsonProperty("STBLogUploadInterval")
    val STBLogUploadInterval: String? =null,
    @JsonProperty("playHeartBitInterval")
    val playHeartBitInterval: String? =null,
    @JsonProperty("netrixPushServerURL")
    val netrixPushServerURL: String? =null,
    @JsonProperty("skippingTimeBlock")
    val skippingTimeBlock: String? =null,
    @JsonProperty("VODFavLimit")
    val VODFavLimit: String? =null,
    @JsonProperty("channelFavLimit")
    val channelFavLimit: String? =null,
    @JsonProperty("VASFavLimit")
    val VASFavLimit: String? =null,
    @JsonProperty("downloadedBufferLength")
    val downloadedBufferLength: String? =null,
    @JsonProperty("SocialURL")
    val SocialURL: String? =null,
    @JsonProperty("favouriteLimit")
    val favouriteLimit: String? =null,
    @JsonProperty("bookmarkLimit")
    val bookmarkLimit: String? =null,
    @JsonProperty("lockLimit")
    val lockLimit: String? =null,
    @JsonProperty("profileLimit")
    val profileLimit: String? =null,
    @JsonProperty("SQMURL")
    val SQMURL: String? =null,
    @JsonProperty("UserPwdMinLength")
    val UserPwdMinLength: Int? =null,
    @JsonProperty("UserPwdUpperCaseLetters")
    val UserPwdUpperCaseLetters: Boolean? =null,
    @JsonProperty("UserPwdLowerCaseLetters")
    val UserPwdLowerCaseLetters: Boolean? =null,
    @JsonProperty("UserPwdNumbers")
    val UserPwdNumbers: Boolean? =null,
    @JsonProperty("UserPwdOthersLetters")
    val UserPwdOthersLetters: String? =null,
    @JsonProperty("UserPwdSupportSpace")
    val UserPwdSupportSpace: Boolean? =null,
    @JsonProperty("BeginOffset")
    val BeginOffset: Int? =null,
    @JsonProperty("EndOffset")
    val EndOffset:Int? =null,
    @JsonProperty("NPVRSpaceStrategy")
    val NPVRSpaceStrategy: Int?=null,
    @JsonProperty("OTTIMPURLforIPv6")
    val OTTIMPURLforIPv6: String? =null,
    @JsonProperty("OTTIMPURL")
    val OTTIMPURL: String? =null,
    @JsonProperty("OTTIMPPort")
    val OTTIMPPort: Int? =null,
    @JsonProperty("OTTIMPIPforIPv6")
    val OTTIMPIPforIPv6: String? =null,
    @JsonProperty("UserIDMinLength")
    val UserIDMinLength: Int? =null,
    @JsonProperty("UserIDMaxLength")
    val UserIDMaxLength: Int? =null,
    @JsonProperty("UserIDUpperCaseLetters")
    val UserIDUpperCaseLetters: Boolean? =null,
    @JsonProperty("UserIDLowerCaseLetters")
    val UserIDLowerCaseLetters: Boolean? =null,
    @JsonProperty("UserIDNumbers")
    val UserIDNumbers: Boolean? =null,
    @JsonProperty("UserIDOthersLetters")
    val UserIDOthersLetters: String? =null,
    @JsonProperty("UserIDSupportSpace")
    val UserIDSupportSpace: Boolean? =null,
    @JsonProperty("ProfileNameMinLength")
    val ProfileNameMinLength: Int? =null,
    @JsonProperty("ProfileNameMaxLength")
    val ProfileNameMaxLength: Int? =null,
    @JsonProperty("ProfileNameUpperCaseLetters")
    val ProfileNameUpperCaseLetters: Boolean? =null,
    @JsonProperty("ProfileNameLowerCaseLetters")
    val ProfileNameLowerCaseLetters: Boolean? =null,
    @JsonProperty("ProfileNameNumbers")
    val ProfileNameNumbers: Boolean? =null,
    @JsonProperty("ProfileNameOthersLetters")
    val ProfileNameOthersLetters: String? =null,
    @JsonProperty("ProfileNameSupportSpace")
    val ProfileNameSupportSpace: Boolean? =null,
    @JsonProperty("DeviceNameMinLength")
    val DeviceNameMinLength: Int? =null,
    @JsonProperty("DeviceNameMaxLength")
    val DeviceNameMaxLength: Int? =null,
    @JsonProperty("DeviceNameUpperCaseLetters")
    val DeviceNameUpperCaseLetters: Boolean? =null,
    @JsonProperty("DeviceNameLowerCaseLetters")
    val DeviceNameLowerCaseLetters: Boolean? =null,
    @JsonProperty("DeviceNameNumbers")
    val DeviceNameNumbers: Boolean? =null,
    @JsonProperty("DeviceNameOthersLetters")
    val DeviceNameOthersLetters: String? =null,
    @JsonProperty("DeviceNameSupportSpace")
    val DeviceNameSupportSpace: Boolean? =null,
    @JsonProperty("SearchKeyMinLength")
    val SearchKeyMinLength: Int? =null,
    @JsonProperty("SearchKeyMaxLength")
    val SearchKeyMaxLength: Int? =null,
    @JsonProperty("SearchKeyUpperCaseLetters")
    val SearchKeyUpperCaseLetters: Boolean? =null,
    @JsonProperty("SearchKeyLowerCaseLetters")
    val SearchKeyLowerCaseLetters: Boolean? =null,
    @JsonProperty("SearchKeyNumbers")
    val SearchKeyNumbers: Boolean? =null,
    @JsonProperty("SearchKeyOthersLetters")
    val SearchKeyOthersLetters: String? =null,
    @JsonProperty("SearchKeySupportSpace")
    val SearchKeySupportSpace: Boolean? =null,
    @JsonProperty("PlaylistNameMinLength")
    val PlaylistNameMinLength: Int? =null,
    @JsonProperty("PlaylistNameMaxLength")
    val PlaylistNameMaxLength: Int? =null,
    @JsonProperty("PlaylistNameUpperCaseLetters")
    val PlaylistNameUpperCaseLetters: Boolean? =null,
    @JsonProperty("PlaylistNameLowerCaseLetters")
    val PlaylistNameLowerCaseLetters: Boolean? =null,
    @JsonProperty("PlaylistNameNumbers")
    val PlaylistNameNumbers: Boolean? =null,
    @JsonProperty("PlaylistNameOthersLetters")
    val PlaylistNameOthersLetters: String? =null,
    @JsonProperty("PlaylistNameSupportSpace")
    val PlaylistNameSupportSpace: Boolean? =null,
    @JsonProperty("OTTIMPIP")
    val OTTIMPIP: String? =null,
    @JsonProperty("IPTVIMPURLforIPv6")
    val IPTVIMPURLforIPv6: String? =null,
    @JsonProperty("IPTVIMPURL")
    val IPTVIMPURL: String? =null,
    @JsonProperty("IPTVIMPPort")
    val IPTVIMPPort: String? =null,
    @JsonProperty("IPTVIMPIPforIPv6")
    val IPTVIMPIPforIPv6: String? =null,
    @JsonProperty("IPTVIMPIP")
    val IPTVIMPIP: String? =null,
    @JsonProperty("IMDomain")
    val IMDomain: String? =null,
    @JsonProperty("ImpAuthType")
    val ImpAuthType: Int?=null,
    @JsonProperty("PlayBillLen")
    val PlayBillLen: String? =null,
    @JsonProperty("RecPlaybillLen")
    val RecPlaybillLen: String? =null,
    @JsonProperty("MQMCURL")
    val MQMCURL: String? =null,
    @JsonProperty("ConcurrentCpvrTaskLimit")
    val ConcurrentCpvrTaskLimit: Int?=null,
    @JsonProperty("PureDVBLiveTVNumberStart")
    val PureDVBLiveTVNumberStart: String? =null,
    @JsonProperty("TVZengzhi_cpid")
    val TVZengzhi_cpid: String? =null,
    @JsonProperty("TVMSHeartbitUrl")
    val TVMSHeartbitUrl: String? =null,
    @JsonProperty("TVMSVodHeartbitUrl")
    val TVMSVodHeartbitUrl: String? =null,
    @JsonProperty("TVMSHeartbitInterval")
    val TVMSHeartbitInterval: Int?=null,
    @JsonProperty("TVMSDelayLength")
    val TVMSDelayLength: Int?=null

)
