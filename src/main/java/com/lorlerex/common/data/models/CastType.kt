/*
 * Fixed set of cast roles; CastMember.type stores a role as a free String, not this enum.
 */
package com.lorlerex.common.data.models

enum class CastType{
        ACTOR,DIRECTOR,PRODUCER
}
