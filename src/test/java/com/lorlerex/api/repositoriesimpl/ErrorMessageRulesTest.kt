package com.lorlerex.api.repositoriesimpl

import app.crash.LocalizedResources
import com.fasterxml.jackson.databind.ObjectMapper
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.responses.PlayChannelResponse
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.torbevia.di.modules.JsonMapperProvider
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.AppTestRunner

/** The text an error dialog shows (ErrorRepository.toErrorMessage), by the error's kind. */
@RunWith(AppTestRunner::class)
class ErrorMessageRulesTest {
    @Test
    fun messageByKind() {
        val app = RuntimeEnvironment.getApplication()
        val mapper = ErrorMessageMapper(LocalizedResources(app))
        val json = JsonMapperProvider(null).get() as ObjectMapper
        val play = json.readValue("{}", PlayChannelResponse::class.java)
        val login = json.readValue("""{"remainLockedNum":2}""", AuthenticateResponse::class.java)
        // A kind whose code names a string shows that string; one without falls back to the server's text, then the generic error.
        assertEquals(app.getString(R.string.PlayChannel_146021006), mapper.toErrorMessage(ErrorItemUI("146021006", "server text", play)))
        assertEquals("server text", mapper.toErrorMessage(ErrorItemUI("999", "server text", play)))
        assertEquals(app.getString(R.string.gen_error), mapper.toErrorMessage(ErrorItemUI("999", null, play)))
        // A refused password adds the attempts left; fixed kinds show their own string whatever the server said.
        assertEquals("Wrong password\n\n" + app.getString(R.string.authenticate_remaining_times) + ": 2",
            mapper.toErrorMessage(ErrorItemUI("157021001", "Wrong password", login)))
        assertEquals(app.getString(R.string.ip_block_msg), mapper.toErrorMessage(ErrorItemUI("IpBlockingError", "server text")))
    }
}
