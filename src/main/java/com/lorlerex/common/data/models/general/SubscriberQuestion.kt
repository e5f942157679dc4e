/*
 * Pairs a question id with a security question and its answer, each bound to a same-named JSON
 * key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No field has a default or accepts null.
 */
data class SubscriberQuestion(
    @JsonProperty("questionId") val questionId: String,
    @JsonProperty("securityQuestion") val securityQuestion: String,
    @JsonProperty("securityAnswer") val securityAnswer: String,
)
