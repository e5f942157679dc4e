package com.lorlerex.api.repositoriesimpl

import android.app.Application
import app.crash.LocalizedResources
import com.fasterxml.jackson.databind.ObjectMapper
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.responses.CheckPasswordResponse
import com.lorlerex.common.data.models.responses.GetVODDetailResponse
import com.lorlerex.common.data.models.responses.PlayChannelResponse
import com.lorlerex.common.data.models.responses.PlayVODResponse
import com.lorlerex.common.data.models.responses.SwitchProfileResponse
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.torbevia.di.modules.JsonMapperProvider
import org.junit.Assert.assertEquals
import org.junit.Test

/** ErrorRepository.classifyError sorts a server error code into the dialog kind it needs. */
class ErrorRulesTest {
    private val mapper = ErrorMessageMapper(LocalizedResources(Application()))
    private val json = JsonMapperProvider(null).get() as ObjectMapper
    private inline fun <reified T> response(body: String = "{}"): T = json.readValue(body, T::class.java)

    /** The kind and its payload (the kinds with a payload are plain classes). */
    private fun kind(code: String, response: Any? = null): String = when (val t = mapper.classifyError(ErrorItemUI(code, "server text", response))) {
        is ErrorTypeUI.Authentication -> "Authentication ${t.errorString} ${t.remainingTimes}"
        is ErrorTypeUI.WrongPin -> "WrongPin ${t.errorString} ${t.remainingTimes}"
        is ErrorTypeUI.Locked -> "Locked ${t.errorString}"
        is ErrorTypeUI.Purchase -> "Purchase ${t.errorString}"
        is ErrorTypeUI.MissingAsset -> "MissingAsset ${t.errorString}"
        is ErrorTypeUI.Replace -> "Replace ${t.errorString}"
        is ErrorTypeUI.General -> "General ${t.errorString}"
        else -> t::class.simpleName!!
    }

    /** Session, geo-block, IP-block, coupon and locked-channel codes mean the same whatever request answered them. */
    @Test
    fun bareCodesWhateverTheRequest() {
        assertEquals("SessionTimeOut", kind("125023001", response<AuthenticateResponse>()))
        assertEquals("SessionTimeOut", kind("125023018"))
        assertEquals("GeoBlock", kind("146020014", response<PlayChannelResponse>()))
        assertEquals("IpBlocking", kind("IpBlockingError"))
        assertEquals("MissingCoupon", kind("MissingCouponError"))
        assertEquals("Locked PlayChannel_146021007", kind("LockedChannelError"))
    }

    /** Other codes are read with the request (the response's class): purchase, lock, missing asset, device limit, password and PIN. */
    @Test
    fun codesByRequest() {
        val play = response<PlayChannelResponse>()
        assertEquals("Purchase PlayChannel_146021006", kind("146021006", play))
        assertEquals("Locked PlayChannel_146021008", kind("146021008", play))
        assertEquals("MissingAsset GetVODDetail_144020012", kind("144020012", response<GetVODDetailResponse>()))
        assertEquals("Replace Authenticate_157022007", kind("157022007", response<AuthenticateResponse>()))
        // A wrong password carries the attempts left; a wrong profile PIN is a PIN error with them.
        assertEquals("Authentication Authenticate_157021001 2", kind("157021001", response<AuthenticateResponse>("""{"remainLockedNum":2}""")))
        assertEquals("WrongPin SwitchProfile_157021001 1", kind("157021001", response<SwitchProfileResponse>("""{"remainLockedNum":1}""")))
        // A code in both lists is an authentication error; the PIN code of the same request is a PIN error.
        val check = response<CheckPasswordResponse>("""{"remainLockedNum":3}""")
        assertEquals("Authentication CheckPassword_157021009 3", kind("157021009", check))
        assertEquals("WrongPin CheckPassword_144020011 3", kind("144020011", check))
        assertEquals("WrongPin PlayVOD_144020011 null", kind("144020011", response<PlayVODResponse>()))
        assertEquals("General null_157021001", kind("157021001"))
    }
}
