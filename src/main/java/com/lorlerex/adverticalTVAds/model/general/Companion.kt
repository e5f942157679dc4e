/*
 * Maps one Companion element. Every attribute and child is optional and is null when absent, and
 * unknown XML is ignored.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because every parameter has a default, a no-argument constructor exists for the XML library to
 * build the object before it fills the annotated fields.
 */
@Root(name = "Companion", strict = false)
data class Companion @JvmOverloads constructor(
        @field:Attribute(name = "width", required = false) var width: Int? = null,
        @field:Attribute(name = "height", required = false) var height: Int? = null,
        @field:Element(name = "StaticResource", required = false) var staticResource: String? = null,
        @field:Element(name = "CompanionClickThrough", required = false) var companionClickThrough: String? = null,
        @field:Element(name = "CompanionClickTracking", required = false) var companionClickTracking: String? = null
)
