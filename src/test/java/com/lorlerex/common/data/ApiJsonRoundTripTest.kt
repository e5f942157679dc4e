/*
 * Runs a CheckPasswordRequest and a CheckPasswordResponse through the Jackson converters of a
 * Retrofit built on the app's own mapper, so the check covers the same serialization CytaApi's
 * calls get. No request is sent: the base URL only lets Retrofit build, and the converters are
 * called directly.
 */
package com.lorlerex.common.data

import com.fasterxml.jackson.databind.ObjectMapper
import com.lorlerex.common.data.models.requests.CheckPasswordRequest
import com.lorlerex.common.data.models.responses.CheckPasswordResponse
import com.lorlerex.torbevia.di.modules.JsonMapperProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** One request and one response of the backend API through the converter CytaApi's Retrofit uses. */
class ApiJsonRoundTripTest {
    private val mapper = JsonMapperProvider(null).get() as ObjectMapper
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1/")
        .addConverterFactory(JacksonConverterFactory.create(mapper))
        .build()

    @Test
    fun requestRoundTrip() {
        val request = CheckPasswordRequest(password = "1234", type = 2)
        val body = retrofit.requestBodyConverter<CheckPasswordRequest>(
            CheckPasswordRequest::class.java, arrayOf(), arrayOf()
        ).convert(request)!!
        // The body is written into an okio Buffer to read the exact JSON that would be sent.
        val json = Buffer().also { body.writeTo(it) }.readUtf8()
        assertTrue(json, json.contains("\"password\":\"1234\""))
        assertTrue("nulls are left out: $json", !json.contains("correlator"))
        val back = mapper.readValue(json, CheckPasswordRequest::class.java)
        // Passes only if CheckPasswordRequest compares by value and every set field survives the
        // trip.
        assertEquals(request, back)
    }

    @Test
    fun responseRoundTrip() {
        // remainLockedNum arrives as the string "3" and must read as the number 3, and the unknown
        // key must be ignored rather than fail the read.
        val json = """{"result":{"retCode":"000000000"},"token":"t-1","remainLockedNum":"3","unknown":1}"""
        val response = retrofit.responseBodyConverter<CheckPasswordResponse>(
            CheckPasswordResponse::class.java, arrayOf()
        ).convert(json.toResponseBody("application/json".toMediaType()))!!
        assertEquals("t-1", response.token)
        assertEquals(3, response.remainLockedNum)
        val again = mapper.readValue(mapper.writeValueAsString(response), CheckPasswordResponse::class.java)
        assertEquals(response.token, again.token)
        assertEquals(response.remainLockedNum, again.remainLockedNum)
    }
}
