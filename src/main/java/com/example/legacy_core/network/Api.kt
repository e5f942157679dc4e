/*
 * Declares two POST endpoints whose suspend calls return Sandwich ApiResponse wrappers, so callers
 * inspect the result for success or failure.
 */
package com.example.legacy_core.network

import com.example.legacy_core.network.requests.CreateSessionRequest
import com.example.legacy_core.network.requests.SavePlayerEventRequest
import com.example.legacy_core.network.responses.CreateSessionResponse
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {
    @POST("api/PlayerSession/createSession")
    suspend fun createSession(@Body createSessionRequest: CreateSessionRequest): ApiResponse<CreateSessionResponse>

    /**
     * The response type is left unspecified, so callers can only check the outcome.
     */
    @POST("api/PlayerEvent/savePlayerEvent")
    suspend fun savePlayerEvent(@Body savePlayerEventRequest: SavePlayerEventRequest): ApiResponse<*>

}
