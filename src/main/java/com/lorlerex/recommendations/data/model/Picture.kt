/*
 * Groups an asset's picture lists under eight JSON keys equal to the property names; each list is
 * nullable and left null when its key is absent.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Picture(

    @param:Json(name = "ads")
    val ads: List<String>? = null,

    @param:Json(name = "backgrounds")
    val backgrounds: List<String>? = null,

    @param:Json(name = "drafts")
    val drafts: List<String>? = null,

    @param:Json(name = "extensionFields")
    val extensionFields: List<Any>? = null,

    @param:Json(name = "hcsSlaveAddrs")
    val hcsSlaveAddrs: List<Any>? = null,

    @param:Json(name = "others")
    val others: List<Any>? = null,

    @param:Json(name = "posters")
    val posters: List<String>? = null,

    @param:Json(name = "titles")
    val titles: List<String>? = null
)
