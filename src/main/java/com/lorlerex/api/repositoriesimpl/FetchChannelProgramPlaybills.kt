/*
 * Sends a single playbill-list request for the given channel IDs between newFrom and newTo,
 * starting at offset 0 with count 100 and isFillProgram set. fetchChannelProgramBlock calls it
 * once per batch of up to 30 IDs, passing day-aligned bounds.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest
import com.lorlerex.common.data.models.responses.QueryPlaybillListResponse
import org.threeten.bp.ZonedDateTime

suspend fun TvGuideRepositoryImpl.queryPlaybills(
    batch: List<String>,
    newFrom: ZonedDateTime,
    newTo: ZonedDateTime
): QueryPlaybillListResponse = cytaApi.queryPlaybillList(
    QueryPlaybillListRequest(
        queryChannel = QueryChannel(
            channelIDs = batch
        ),
        queryPlaybill = QueryPlaybill(
            0,
            startTime = newFrom,
            endTime = newTo,
            count = 100,
            offset = 0,
            isFillProgram = true
        )

    )
)
