/*
 * Names an analytics event with optional string parameters; open so subclasses can extend it.
 */
package com.lorlerex.common.data.models.general

open class AnalyticsEvent(
    val name: String,
    val params: Map<String, String>? = null
)
