/*
 * Describes a subject mapped by Jackson, with its parent ID and child flag; name is the only var
 * property, so it alone can change after construction.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Subject(
    @JsonProperty("ID")
    val ID: String,
    @JsonProperty("name")
    var name: String,
    @JsonProperty("contentType")
    val contentType: String?,
    @JsonProperty("introduce")
    val introduce: String? = null,
    @JsonProperty("picture")
    val picture: Picture? = null,
    @JsonProperty("hasChildren")
    val hasChildren: Int,
    @JsonProperty("isSubscribed")
    val isSubscribed: Int,
    @JsonProperty("parentSubjectID")
    val parentSubjectID: String?,
    @JsonProperty("isLocked")
    val isLocked: Boolean? = null,
    @JsonProperty("customFields")
    val customFields: List<NamedParameter>? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) {
    /**
     * hasChildren is an Int flag: only 1 means sub-categories exist, and any other value, such as
     * 0 or 2, returns false.
     */
    fun hasSubCategories(): Boolean =
        hasChildren == 1
}
