/*
 * Wraps cytaApi.querySubjectList for one request in a suspend lambda, so nothing is sent until the
 * lambda is invoked.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QuerySubjectDetailRequest

internal fun HomeRepositoryImpl.querySubjectListAction(request: QuerySubjectDetailRequest): suspend () -> ApiResult<*> = { cytaApi.querySubjectList(request) }
