/*
 * Base for the response models. It holds the decoded result and derives the success and
 * subscription checks from its retCode.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Result
import com.fasterxml.jackson.annotation.JsonProperty

abstract class BaseResponse {
    @JsonProperty("result")
    var result : Result? = null

    val className : String
        get() = this::class.java.simpleName

    companion object{
        const val RESULT_OK = "000000000"
        const val RESULT_OK_OLD = "0"
        const val NEED_TO_SUB = "144020008"
    }

    /**
     * True only when retCode equals RESULT_OK. If result is null, the comparison is null ==
     * RESULT_OK, so this is false.
     */
    val isSuccessful
        get() = (result?.retCode == RESULT_OK) == true

    fun needToSub() = (result?.retCode == NEED_TO_SUB) == true
}
