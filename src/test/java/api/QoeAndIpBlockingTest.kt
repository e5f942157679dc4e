/*
 * Checks that IpBlockingRepositoryImpl's checkLock follows LocalBackend: true while the user is
 * not blocked, false once blockIp names it. The API is a Moshi-backed Retrofit client on the host
 * AppConfig.serverUrl gives for the IP-check address.
 */
package api

import backend.LocalBackend
import com.lorlerex.api.di.IpBlockingApi
import com.lorlerex.api.repositoriesimpl.IpBlockingRepositoryImpl
import com.squareup.moshi.Moshi
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import shared.SessionData

/** The IP-blocking check against the local backend (QoE reporting: jobs.QoeJobTest, from the start). */
@RunWith(RobolectricTestRunner::class)
class QoeAndIpBlockingTest {

    @Before
    fun backend() {
        LocalBackend.start()
        LocalBackend.reset()
    }

    @Test
    fun ipBlockingFollowsTheServer() = runBlocking {
        val api = Retrofit.Builder()
            .baseUrl(AppConfig.serverUrl("https://ipcheck.ott.example/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(IpBlockingApi::class.java)
        val repository = IpBlockingRepositoryImpl(api)
        // checkLock reads this global; the logged request shows it sent as the hash query
        // parameter, and blockIp must use the same value.
        SessionData.userId = "sub-ip"

        assertTrue(repository.checkLock())
        assertNotNull(LocalBackend.requests().firstOrNull { it.startsWith("GET /api/apps/lock?hash=sub-ip") })

        LocalBackend.blockIp("sub-ip")
        assertFalse(repository.checkLock())
    }
}
