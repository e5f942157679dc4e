/*
 * Holds a PPV VOD request in which vodID, mediaID and serialNumber are required, while episodeID
 * and extensionFields default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every JSON name here sits on a constructor parameter, since the annotations have no use-site
 * target.
 */
data class IrdetoPpvVodRequest (@JsonProperty("vodID") val vodID: String,
                                @JsonProperty("episodeID") val episodeID: String ?= null,
                                @JsonProperty("mediaID") val mediaID: String,
                                @JsonProperty("serialNumber") val serialNumber: String,
                                @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null)  : BaseRequest()
