/*
 * Describes a subscriber account for Jackson binding. It nests a SubscriberContract, a list of
 * SubscriberQuestion entries, and NamedParameter lists for custom and extension fields.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only subscriberId is required; every other property defaults to null, so a Subscriber can be
 * built from an ID alone and the remaining fields filled in only when known.
 */
data class Subscriber(
    @JsonProperty("subscriberId")
    val subscriberId: String,
    @JsonProperty("subscriberSn")
    val subscriberSn: Long? = null,
    @JsonProperty("subscriberName")
    val subscriberName: String? = null,
    @JsonProperty("subnetId")
    val subnetId: String? = null,
    @JsonProperty("bossId")
    val bossId: String? = null,
    @JsonProperty("payType")
    val payType: String? = null,
    @JsonProperty("opt")
    val opt: String? = null,
    @JsonProperty("subscriberContract")
    val subscriberContract: SubscriberContract? = null,
    @JsonProperty("subscriberQuestions")
    val subscriberQuestions: List<SubscriberQuestion>? = null,
    @JsonProperty("vestedAccount")
    val vestedAccount: String? = null,
    @JsonProperty("customFields")
    val customFields: List<NamedParameter>? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,

    )
