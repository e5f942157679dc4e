/*
 * Wraps one file identifier read from the fileID key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Files(
    @JsonProperty("fileID") var fileID : String
)
