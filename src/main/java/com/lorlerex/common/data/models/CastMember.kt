/*
 * Holds a cast entry's name and type as optional strings, both null by default.
 */
package com.lorlerex.common.data.models

data class CastMember (
        val name: String? = null,
        val type: String? = null
)
