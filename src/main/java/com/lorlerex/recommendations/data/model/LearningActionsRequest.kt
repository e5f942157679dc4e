/*
 * Payload for a learning action: an item id, a user id and optional Properties, all nullable.
 */
package com.lorlerex.recommendations.data.model

import com.lorlerex.common.data.models.general.Properties
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LearningActionsRequest(

    val itemId: String? = null,
    val userId: String? = null,
    val properties: Properties? = null

)
