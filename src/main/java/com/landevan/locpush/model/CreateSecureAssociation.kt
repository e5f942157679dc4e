/*
 * Request body pairing a uuid with a JWT; delete_associations is sent as false unless set.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

internal class CreateSecureAssociation(
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("jwt")
        val jwt: String? = null,
        @SerializedName("delete_associations")
        val deleteAllAssociations: Boolean = false
)
