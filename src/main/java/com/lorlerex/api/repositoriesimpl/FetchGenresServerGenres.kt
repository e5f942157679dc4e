/*
 * Forwards the channel-subject query to cytaApi and returns its response unchanged.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryChannelSubjectListRequest

suspend fun TvGuideRepositoryImpl.queryServerGenres(query: QueryChannelSubjectListRequest) =
    cytaApi.queryChannelSubjectList(query)
