/*
 * Holds the fields of an authentication result; every field is nullable and defaults to null,
 * except the three Boolean flags, which default to false; those flags and kidsCategories are var,
 * so they can be changed after construction.
 */
package com.lorlerex.common.data.models

import com.lorlerex.common.data.models.general.Profile

data class AuthResponse(
    val subscriberID: String? = null,
    val deviceID: String? = null,
    val deviceName: String? = null,
    val profiles: List<Profile>? = null,
    val sqmSessionId: String? = null,
    val sqmToken: String? = null,
    val siteGuid: String? = null,
    var allowKidsMode: Boolean? = false,
    var allowQoe: Boolean? = false,
    var allowPreRoll: Boolean? = false,
    var kidsCategories: List<String>? = null,
    val domainId: Int? = null,
    val token: String? = null,
    val menuId: Int? = null,
    val apiUser: String? = null,
    val apiPass: String? = null,
    val udid: String? = null,
    val platform: String? = null,
    val localeLanguage: String? = null,
    val localeCountry: String? = null,
    val localeDevice: String? = null,
    val localeUserState: String? = null
)
