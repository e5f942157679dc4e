/*
 * Wraps cytaApi.queryVodCategoryData for one request in a suspend lambda, so nothing is sent until
 * the lambda is invoked.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QuerySubjectVODBySubjectIDRequest

internal fun HomeRepositoryImpl.queryVodCategoryDataAction(request: QuerySubjectVODBySubjectIDRequest): suspend () -> ApiResult<*> = { cytaApi.queryVodCategoryData(request) }
