/*
 * Logs in against LocalBackend through a CytaApi built the way the app builds it, then checks an
 * authenticated heartbeat, a refused password and a heartbeat with no session. setUp gives every
 * test a reset backend, preferences and a fresh CoreModule, whose URL and CSRF interceptors the
 * client is built from. login calls LoginRoute, Login and Authenticate in that order, pointing the
 * URL interceptor at each answer's vspURL before the next call, and then stores the CSRF token so
 * later calls belong to that session.
 */
package api

import app.crash.LocalizedResources
import app.di.ConfiguredClientProvider
import app.prefs.PrefsHelper
import backend.LocalBackend
import modules.CoreModule
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.general.AuthenticateBasic
import com.lorlerex.common.data.models.general.AuthenticateDevice2
import com.lorlerex.common.data.models.requests.AuthenticateRequest
import com.lorlerex.common.data.models.requests.LoginRequest
import com.lorlerex.common.data.models.requests.LoginRouteRequest
import com.lorlerex.common.data.models.requests.OnlineHeartbeatRequest
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.utils.CsrfTokenInterceptor
import com.lorlerex.common.data.utils.EpgUrlInterceptor
import com.fasterxml.jackson.databind.ObjectMapper
import com.lorlerex.torbevia.di.modules.JsonMapperProvider
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** The login session (LoginRoute, Login, Authenticate) through the app's own CytaApi client. */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {
    private lateinit var config: CoreModule
    private lateinit var api: CytaApi

    @Before
    fun setUp() {
        // Reset follows start so each test begins from the backend's reset state; the request-log
        // checks read that log.
        LocalBackend.start()
        LocalBackend.reset()
        // What App.onCreate does before anything reads the preferences.
        PrefsHelper.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test_prefs", 0)
        // The binding that holds the URL and CSRF interceptors, and the client built from it, as App builds it.
        config = CoreModule()
        // The base URL only lets Retrofit build; each test sets the real target through
        // config.epgUrlInterceptor before its first call, and the converter comes from the app's
        // JsonMapperProvider so bodies map as they do in the app.
        api = Retrofit.Builder()
            .baseUrl(EpgUrlInterceptor.EPG_BASE_URL)
            .client(ConfiguredClientProvider.createClient(config))
            .addConverterFactory(JacksonConverterFactory.create(JsonMapperProvider(null).get() as ObjectMapper))
            .build()
            .create(CytaApi::class.java)
    }

    private suspend fun login(password: String): String {
        val urls = config.epgUrlInterceptor
        urls.setUrl(AppConfig.serverUrl(EpgUrlInterceptor.EPG_BASE_URL))
        val route = safeApiCall { api.edsLoginRoute(LoginRouteRequest()) }
        // Each step's host comes from the previous answer's vspURL; a missing one fails here with
        // a NullPointerException instead of calling the wrong host.
        urls.setUrl(route.vspURL!!)
        val login = safeApiCall { api.edsLogin(LoginRequest()) }
        urls.setUrl(login.vspURL!!)
        val auth = safeApiCall {
            // Only this step carries the password, so a wrong one is refused here, after
            // LoginRoute and Login have succeeded.
            api.edsAuthenticate(AuthenticateRequest(
                AuthenticateBasic(userID = "viewer@example.com", userType = 0, clientPasswd = password),
                AuthenticateDevice2("test-device", "Robolectric", null)
            ))
        }
        // Without this the heartbeat would carry no CSRF token and be refused, as
        // heartbeatWithoutSessionIsRefused shows.
        config.csrfTokenInterceptor.csrfToken = auth.csrfToken
        return auth.csrfToken!!
    }

    @Test
    fun loginThenAuthenticatedHeartbeat() = runBlocking {
        val token = login("secret123")
        assertTrue(token.isNotEmpty())
        // The backend answers OnLineHeartbeat only for a session whose CSRF header and JSESSIONID cookie match.
        val beat = safeApiCall { api.onlineHeartBeat(OnlineHeartbeatRequest()) }
        assertNotNull(beat.nextCallInterval)
        val log = LocalBackend.requests()
        assertTrue(log.any { it.endsWith("/EDS/V3/LoginRoute") })
        assertTrue(log.any { it.endsWith("/VSP/V3/Authenticate") })
        assertTrue(log.last().endsWith("/VSP/V3/OnLineHeartbeat"))
    }

    @Test
    fun wrongPasswordGivesTheServerCode() = runBlocking {
        try {
            login("wrong")
            // fail throws an AssertionError, not ErrorItemUI, so the catch below does not swallow
            // a login that succeeded.
            fail("login with a wrong password succeeded")
        } catch (e: ErrorItemUI) {
            assertEquals("157021001", e.errorCode)
            val type = ErrorMessageMapper(LocalizedResources(RuntimeEnvironment.getApplication())).classifyError(e)
            assertTrue(type is ErrorTypeUI.Authentication)
            assertEquals("Authenticate_157021001", (type as ErrorTypeUI.Authentication).errorString)
        }
    }

    @Test
    fun heartbeatWithoutSessionIsRefused() = runBlocking {
        // Only the URL is set: no login step ran and no CSRF token is stored, so the backend must
        // answer with an error.
        config.epgUrlInterceptor.setUrl(AppConfig.serverUrl(EpgUrlInterceptor.EPG_BASE_URL))
        try {
            safeApiCall { api.onlineHeartBeat(OnlineHeartbeatRequest()) }
            fail("heartbeat without a session succeeded")
        } catch (e: ErrorItemUI) {
            assertTrue(e.errorCode != "000000000")
        }
    }
}
