/*
 * Sends one playbill list request for the given channel ids and window, with a count of 100,
 * offset 0 and isFillProgram set. Each call makes exactly one request with no paging, and the
 * response is returned as it comes.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.data.models.responses.QueryPlaybillListResponse
import org.threeten.bp.ZonedDateTime

class QueryChannelProgramBlock(
    private val cytaApi: CytaApi,
    private val channelIds: List<String>,
    private val newFrom: ZonedDateTime,
    private val newTo: ZonedDateTime,
) {
    /**
     * An exception from queryPlaybillList reaches the caller, where awaitAll rethrows it.
     */
    suspend operator fun invoke(): QueryPlaybillListResponse =
        cytaApi.queryPlaybillList(
            QueryPlaybillListRequest(
                queryChannel = QueryChannel(channelIDs = channelIds),
                queryPlaybill =
                    QueryPlaybill(
                        0,
                        newFrom,
                        newTo,
                        count = 100,
                        offset = 0,
                        isFillProgram = true,
                    ),
            ),
        )
}
