/*
 * Holds one master STB ID string that Jackson binds from the "masterSTBID" key.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SetMasterSTBIDRequest(
    @param:JsonProperty("masterSTBID")
    val masterSTBID: String
): BaseRequest()
