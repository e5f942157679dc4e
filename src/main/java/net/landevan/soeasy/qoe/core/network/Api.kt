/*
 * Retrofit service with two suspending POST endpoints: one creates a player session from a
 * CreateSessionRequest body and returns a CreateSessionResponse, the other saves a player event.
 * Both results come back wrapped in ApiResponse.
 */
package net.landevan.soeasy.qoe.core.network

import com.skydoves.sandwich.ApiResponse
import net.landevan.soeasy.qoe.core.network.requests.CreateSessionRequest
import net.landevan.soeasy.qoe.core.network.requests.SavePlayerEventRequest
import net.landevan.soeasy.qoe.core.network.responses.CreateSessionResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {

    @POST("api/PlayerSession/createSession")
    suspend fun createSession(
        @Body request: CreateSessionRequest,
    ): ApiResponse<CreateSessionResponse>

    @POST("api/PlayerEvent/savePlayerEvent")
    suspend fun savePlayerEvent(
        @Body request: SavePlayerEventRequest,
    ): ApiResponse<*>
}
