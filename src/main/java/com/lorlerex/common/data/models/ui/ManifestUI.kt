/*
 * Carries the settings for one playback source in one value: stream URL and format, DRM data,
 * bookmark and time-shift positions, multiview cameras, and offline download details.
 */
package com.lorlerex.common.data.models.ui

import androidx.media3.exoplayer.offline.DownloadRequest
import com.lorlerex.common.data.models.FormatType
import com.lorlerex.common.data.models.general.GetLicenseTrigger

/**
 * Every property has a default, so callers pass only what applies, and url is the only property
 * that can be reassigned.
 */
data class ManifestUI(
    var url: String? = null,
    val formatType: FormatType = FormatType.DASH,
    val drmInfo: GetLicenseTrigger? = null,
    val drmInfoErt: DrmInfoUI? = null,
    val bookmarkPosition: Int? = null,
    val bookmarkPercentage: Int? = null,
    val isCMAF: Boolean = false,
    val attachedPlayUrl: String? = null,
    val timeShiftPosition: Long? = null,
    val adUrl: String? = null,
    val isMultiview: Boolean = false,
    val camerasIds: Map<String, String>? = null,
    val isDownload: Boolean = false,
    val downloadRequest: DownloadRequest? = null,
    val authToken: String? = null,
    val externalId: String? = null
)
