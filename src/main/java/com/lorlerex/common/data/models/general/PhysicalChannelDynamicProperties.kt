/*
 * Holds the content rights of one channel, keyed by a required non-null ID string, with each field
 * bound to the JSON key of the same name through Jackson.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each content right and the namespace list is nullable with a null default, so an entry left out
 * of the input stays null.
 */
data class PhysicalChannelDynamicProperties(
    @JsonProperty("ID")
    val ID: String,
    @JsonProperty("btvCR")
    val btvCR: ContentRight? = null,
    @JsonProperty("pltvCR")
    val pltvCR: ContentRight? = null,
    @JsonProperty("cpltvCR")
    val cpltvCR: ContentRight? = null,
    @JsonProperty("cutvCR")
    val cutvCR: ContentRight? = null,
    @JsonProperty("npvrRecordCR")
    val npvrRecordCR: ContentRight? = null,
    @JsonProperty("cpvrRecordCR")
    val cpvrRecordCR: ContentRight? = null,
    @JsonProperty("irCR")
    val irCR: ContentRight? = null,
    @JsonProperty("channelNamespaces")
    val channelNamespaces: List<String>? = null,
)
