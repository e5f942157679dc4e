/*
 * Passes a credit-balance query straight to api.queryCreditBalance and returns its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryCreditBalanceRequest

internal suspend fun ProfilesRepositoryImpl.queryCreditBalanceRemote(
    request: QueryCreditBalanceRequest
) = api.queryCreditBalance(request)
