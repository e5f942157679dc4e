/*
 * Holds one channel's details as read from JSON through Jackson property names, and reduces them
 * to a ChannelItem. toChannelItem is the only public step; it draws flags from the channel's
 * custom fields and picks data from the first physical channel whose bizDomain is "2". Private
 * helpers run only when toChannelItem is called.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ChannelItem
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the nullable properties have defaults; the others have no fallback value.
 */
data class ChannelDetail(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("rMediaCode") val rMediaCode: String? = null,
    @JsonProperty("channelNO") val channelNO: Int? = null,
    @JsonProperty("name") val name: String,
    @JsonProperty("introduce") val introduce: String? = null,
    @JsonProperty("contentType") val contentType: String,
    @JsonProperty("isPPV") val isPPV: Boolean,
    @JsonProperty("rating") val rating: Rating,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("logo") val logo: ChannelLogo? = null,
    @JsonProperty("price") val price: String? = null,
    @JsonProperty("audioLanguages") val audioLanguages: List<ISOCode>? = null,
    @JsonProperty("subtitleLanguages") val subtitleLanguages: List<ISOCode>? = null,
    @JsonProperty("deviceTypes") val deviceTypes: List<DeviceType>? = null,
    @JsonProperty("genres") val genres: List<Genre>? = null,
    @JsonProperty("customFields") val customFields: List<NamedParameter>? = null,
    @JsonProperty("isCUTVDependonLivetv") val isCUTVDependonLivetv: Boolean,
    @JsonProperty("subjectIDs") val subjectIDs: List<String>? = null,
    @JsonProperty("favorite") val favorite: Favorite? = null,
    @JsonProperty("isLocked") val isLocked: Boolean? = null,
    @JsonProperty("hasPIP") val hasPIP: Boolean,
    @JsonProperty("isMosaicChannel") val isMosaicChannel: Int? = null,
    @JsonProperty("physicalChannels") val physicalChannels: List<PhysicalChannel>,
    @JsonProperty("pipPhysicalChannel") val pipPhysicalChannel: PhysicalChannel? = null,
    @JsonProperty("locationCopyrights") val locationCopyrights: List<String>? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) {
    // Maps each physical channel's "cameraView" custom field to that physical channel's ID.
    private fun camerasIds(): Map<String, String> =
        physicalChannels.mapNotNull { physicalChannel ->
            val key = physicalChannel.customFields?.find { it.key == "cameraView" }?.values?.first()
                ?: return@mapNotNull null
            // A physical channel with a cameraView value but no ID is dropped, so the map can have
            // fewer entries than there are tagged channels.
            val value = physicalChannel.ID ?: return@mapNotNull null

            // A value of "front" on physical channel "p1" gives "front" to "p1"; toMap keeps the
            // last pair when two channels share a cameraView value.
            key to value
        }.toMap()

    // Uses only the first physical channel whose bizDomain is "2": true when its fileFormat is 9,
    // false when it isn't or when no such channel exists.
    private val isCMAF: Boolean
        get() = physicalChannels.find { it.bizDomain == "2" }?.let {
            it.fileFormat == 9
        } ?: false

    // A missing customFields list or missing "isFree" key gives null, which is not "Y", so the
    // channel counts as not free.
    private val isFree: Boolean
        get() = customFields?.find { it.key == "isFree" }?.values?.first() == "Y"

    // A channel is multiview when its "ifIdol" custom field is "1".
    private val isMultiview: Boolean
        get() = customFields?.find { it.key == "ifIdol" }?.values?.first() == "1"
    // blockedNetworks and ottPhysicalChannelId come from the same first bizDomain "2" physical
    // channel, so both are null when none exists.
    fun toChannelItem() =
        ChannelItem(id = ID,
            name = name,
            logoUrl = this.picture?.bestIconPicture,
            subjectIDs = this.subjectIDs,
            blockedNetworks = physicalChannels.find { it.bizDomain == "2" }?.blockedNetworks,
            isPPV = this.isPPV,
            isFree = isFree,
            isCMAF = isCMAF,
            isMultiview = isMultiview,
            camerasIds = camerasIds(),
            ottPhysicalChannelId = physicalChannels.find { it.bizDomain == "2" }?.ID)
}
