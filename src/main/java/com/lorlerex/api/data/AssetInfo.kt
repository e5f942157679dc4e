/*
 * Optional playback details for one asset, with every field defaulting to null.
 */
package com.lorlerex.api.data

import com.lorlerex.common.data.models.general.GetLicenseTrigger

data class AssetInfo(
    val videoType: Int? = null,
    val assetUrl: String? = null,
    val drmInfo: GetLicenseTrigger? = null,
    val tsTvLength: Int? = null,
    val bookmarkPosition: Int? = null,
    val isFromZapping: Boolean? = null
)
