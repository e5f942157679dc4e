package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Information of the chapter.
 */
data class Chapter(
    /**
     * Identifier of the chapter
     */
    @param:JsonProperty("ID") val ID: Int,
    /**
     * Title of the chapter
     */
    @param:JsonProperty("title") val title: String,
    /**
     * Off time of the chapter.
     */
    @param:JsonProperty("offTime") val offTime: Int,
    /**
     * Posters of the chapter.
     */
    @param:JsonProperty("posters") val posters: List<String>? = null,
    /**
     * Extension fields.
     */
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
)
