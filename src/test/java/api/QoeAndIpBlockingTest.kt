package api

import app.qoe.model.DeviceInfo2
import app.qoe.model.MediaInfo
import backend.LocalBackend
import com.lorlerex.api.di.IpBlockingApi
import com.lorlerex.api.repositoriesimpl.IpBlockingRepositoryImpl
import com.squareup.moshi.Moshi
import config.AppConfig
import kotlinx.coroutines.runBlocking
import net.landevan.soeasy.qoe.core.QoeClient
import net.landevan.soeasy.qoe.core.enums.DeviceCustomType
import net.landevan.soeasy.qoe.core.enums.PlaybackType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import shared.SessionData

/** QoE reporting and the IP-blocking check against the local backend. */
@RunWith(RobolectricTestRunner::class)
class QoeAndIpBlockingTest {

    @Before
    fun backend() {
        LocalBackend.start()
        LocalBackend.reset()
    }

    @Test
    fun qoeSessionThenPlayerEvents() = runBlocking {
        val media = MediaInfo().apply {
            mediaId = "vod-1"; title = "A film"; playbackType = PlaybackType.VOD
        }
        val client = QoeClient()
        client.initialize(RuntimeEnvironment.getApplication(), "ExoPlayer-1.8.0", "sub-1", media,
            DeviceInfo2(DeviceCustomType.AndroidPhone, "1.0"))
        // The session is opened in the background; its first event is Prepared.
        var tries = 0
        while (LocalBackend.requests().none { it.startsWith("POST /api/PlayerEvent/savePlayerEvent") } && tries++ < 100) Thread.sleep(50)
        assertTrue(LocalBackend.requests().contains("POST /api/PlayerSession/createSession"))

        client.onStart(mutableMapOf(0 to "3000000", 1 to "1920x1080"))
        client.onSeekBegin(42_000L)
        val events = LocalBackend.requests().count { it == "POST /api/PlayerEvent/savePlayerEvent" }
        assertEquals(3, events)
    }

    @Test
    fun ipBlockingFollowsTheServer() = runBlocking {
        val api = Retrofit.Builder()
            .baseUrl(AppConfig.serverUrl("https://ipcheck.ott.example/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(IpBlockingApi::class.java)
        val repository = IpBlockingRepositoryImpl(api)
        SessionData.userId = "sub-ip"

        assertTrue(repository.checkLock())
        assertNotNull(LocalBackend.requests().firstOrNull { it.startsWith("GET /api/apps/lock?hash=sub-ip") })

        LocalBackend.blockIp("sub-ip")
        assertFalse(repository.checkLock())
    }
}
