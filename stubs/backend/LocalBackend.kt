/*
 * Local backend (stand-in, test class path only): one in-process HTTP server on 127.0.0.1 that plays
 * every server the app talks to - the TV platform (EDS/V3, VSP/V3, EPG/JSON; Platform.kt), editorial,
 * recommendations, IP blocking, QoE telemetry, push/inbox and ads (Side.kt) - plus placeholder images
 * and stream playlists. State lives in memory, loaded from stubs/backend/seed.json at start; every answer
 * is computed from that state and the request. Billing is a stand-in: purchases answer unpaid unless a
 * test calls approvePurchase first.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object LocalBackend {
    private var address: String? = null
    private val requestLog = mutableListOf<String>()
    internal lateinit var platform: Platform
    internal lateinit var side: Side

    /** Starts the server once at a free port, points `app.backend.url` at it and returns the address. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        address?.let { return it }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        address = base
        load()
        server.createContext("/") { serve(it) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-backend").apply { isDaemon = true } }
        server.start()
        System.setProperty("app.backend.url", base)
        return base
    }

    /** Drops all state and loads the seed again (for tests that need a fresh subscriber). */
    @JvmStatic
    fun reset() = synchronized(this) { load(); requestLog.clear() }

    /** Billing stand-in: lets the next purchase of [productId] (SubscribeProduct, ReplaceProduct) be paid. */
    @JvmStatic
    fun approvePurchase(productId: String) = synchronized(this) { platform.approved += productId; Unit }

    /** IP-blocking stand-in: marks the subscriber id (the `hash` the app sends) as blocked. */
    @JvmStatic
    fun blockIp(subscriberId: String) = synchronized(this) { side.blocked += subscriberId; Unit }

    /** Sets how many devices the subscriber may have; a login from a new device past it is refused (157022007). */
    @JvmStatic
    fun deviceLimit(max: Int) = synchronized(this) { platform.cfg.addProperty("maxDevices", max) }

    /** Sets a value of the platform's configuration that QueryCustomizeConfig serves (e.g. allowKidsMode). */
    @JvmStatic
    fun configValue(key: String, value: String) = synchronized(this) { platform.cfg.sub("values")!!.addProperty(key, value) }

    /** The names of the devices registered on the subscriber's account. */
    @JvmStatic
    fun devices(): List<String> = synchronized(this) { platform.devices.mapNotNull { it.str("name") } }

    /** Ends every session on the platform, as its session timeout does: the next call answers 125023001. */
    @JvmStatic
    fun expireSessions() = synchronized(this) { platform.expireSessions() }

    /** Push stand-in: the push token each registered device (by uuid) gave last. */
    @JvmStatic
    fun pushTokens(): Map<String, String?> = synchronized(this) { side.pushDevices.mapValues { it.value.str("token") } }

    /** Ads stand-in: the tags each ad token was registered with, and the tracking events ("event:adId") received. */
    @JvmStatic
    fun adTags(): Map<String, Map<String, String>> = synchronized(this) { side.adTokens.mapValues { (_, v) -> v.entrySet().associate { it.key to it.value.asString } } }

    @JvmStatic
    fun adEvents(): List<String> = synchronized(this) { side.adEvents.toList() }

    /** QoE stand-in: each player session opened (createSession's plain fields), with the types of the player events saved in it. */
    @JvmStatic
    fun qoeSessions(): List<Pair<Map<String, String>, List<String?>>> = synchronized(this) {
        side.qoeSessions.values.map { l -> l.first().entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString } to l.drop(1).map { it.str("type") } }
    }

    /** The confirmation code last mailed (SendEmail) to [address], as the subscriber would read it; null if none. */
    @JvmStatic
    fun emailCode(address: String): String? = synchronized(this) { platform.emailCodes[address] }

    /** The phone numbers texted (SendSMS) so far, oldest first. */
    @JvmStatic
    fun smsSent(): List<String> = synchronized(this) { platform.sms.mapNotNull { it.str("phone") } }

    /** Login with code: a code as a device not logged in gets it (QrCodeAuthenticate). */
    @JvmStatic
    fun issueLoginCode(): String = synchronized(this) { (100000..999999).random().toString().also { platform.loginCodes[it] = obj("status" to "0", "until" to System.currentTimeMillis() + 300_000) } }

    /** Login with code: the subscriber confirms [code] from another device (ReportQrCodeAuthenticateStatus). */
    @JvmStatic
    fun confirmLoginCode(code: String) = synchronized(this) { platform.loginCodes[code]?.apply { addProperty("status", "2"); addProperty("subscriber", platform.sub.str("subscriberID")) }; Unit }

    /** Login with code: the status of [code] ("0" waiting, "2" confirmed); null if no such code. */
    @JvmStatic
    fun loginCodeStatus(code: String): String? = synchronized(this) { platform.loginCodes[code]?.str("status") }

    /** The subscriber's [field] (e.g. "email") as the platform now holds it; null if unset. */
    @JvmStatic
    fun subscriber(field: String): String? = synchronized(this) { platform.sub.str(field) }

    /** The profile named [name] as the platform now holds it (its plain fields as strings); null if there is none. */
    @JvmStatic
    fun profile(name: String): Map<String, String>? = synchronized(this) {
        platform.profiles.find { it.str("name") == name }?.entrySet()?.filter { it.value.isJsonPrimitive }?.associate { it.key to it.value.asString }
    }

    /** The product ids the subscriber holds (bought or seeded), oldest first. */
    @JvmStatic
    fun subscriptions(): List<String> = synchronized(this) { platform.subscriptions.mapNotNull { it.str("productID") } }

    /** The content ids in profile [profileId]'s favourites (CreateFavorite/DeleteFavorite), newest first. */
    @JvmStatic
    fun favorites(profileId: String): List<String> = synchronized(this) { platform.favoriteIds(profileId) }

    /** The item ids profile [profileId] has bookmarks for (CreateBookmark), newest first. */
    @JvmStatic
    fun bookmarks(profileId: String): List<String> = synchronized(this) { platform.bookmarkIds(profileId) }

    /** The item ids profile [profileId] has locked (CreateLock/DeleteLock). */
    @JvmStatic
    fun locks(profileId: String): List<String> = synchronized(this) { platform.lockIds(profileId) }

    /** The score profile [profileId] gave content [id] (CreateContentScore), null if none. */
    @JvmStatic
    fun score(profileId: String, id: String): Int? = synchronized(this) { platform.scoreOf(profileId, id) }
    /** The position (seconds) profile [profileId]'s bookmark of item [itemId] holds; null if none. */
    @JvmStatic
    fun bookmarkSeconds(profileId: String, itemId: String): Long? = synchronized(this) { platform.bookmarkTime(profileId, itemId) }

    /** The reminders profile [profileId] holds, each as its fields (contentID, seriesID, reminderType...). */
    @JvmStatic
    fun reminders(profileId: String): List<Map<String, String>> = synchronized(this) { platform.reminderList(profileId) }

    /** Parental-lock stand-in: locks channel [channelId] for profile [profileId], as CreateLock does. */
    @JvmStatic
    fun lockChannel(profileId: String, channelId: String) = synchronized(this) { platform.lock(profileId, "CHANNEL", channelId) }

    /** Schedule stand-in: moves the programme schedule so that channel [channelId]'s next programme begins [minutes] from now; returns its name. */
    fun startSoon(channelId: String, minutes: Long): String = synchronized(this) { platform.startSoon(channelId, minutes * 60_000).name }

    /** Recording stand-in: records channel [channelId]'s programme that ended last, as AddPVR does; returns its name. */
    fun recordLast(channelId: String): String = synchronized(this) { platform.recordLast(channelId).name }

    /** How many plays of content [id] were reported (ReportChannel/ReportVOD/ReportPVR with action 0). */
    @JvmStatic
    fun plays(id: String): Int = synchronized(this) { platform.playCount(id) }

    /** How many learning actions named item [id] (recommendations' learningaction assets). */
    @JvmStatic
    fun learned(id: String): Int = synchronized(this) { side.learned[id] ?: 0 }

    /** Ends VOD [id]'s availability (its endTime) a day ago, as a rental past its period. */
    @JvmStatic
    fun expireVod(id: String) = synchronized(this) { platform.vods[id]!!.addProperty("endTime", System.currentTimeMillis() - 24 * 3600_000L) }

    /** Ends the subscriptions to [productId] now, as at the end of their period. */
    @JvmStatic
    fun endSubscription(productId: String) = synchronized(this) { platform.subscriptions.filter { it.str("productID") == productId }.forEach { it.addProperty("end", System.currentTimeMillis()) } }

    /** While true, stream segments (.ts, .m4s) are not answered: a download of them stays in progress. */
    @Volatile
    @JvmStatic
    var holdSegments = false

    /** "METHOD /path?query" of every request served so far, oldest first. */
    @JvmStatic
    fun requests(): List<String> = synchronized(this) { requestLog.toList() }

    /** How often each keyword (lower case) was searched for (SearchContent), a page at a time. */
    @JvmStatic
    fun searches(): Map<String, Int> = synchronized(this) { platform.searches.toMap() }

    private fun load() {
        val base = address ?: error("not started")
        val seed = JsonParser.parseString(seedFile().readText()).asJsonObject
        platform = Platform(seed, base)
        side = Side(seed, base, platform)
    }

    private fun seedFile(): File {
        System.getProperty("app.backend.seed")?.let { return File(it) }
        var dir: File? = File(System.getProperty("user.dir")).absoluteFile
        while (dir != null) {
            File(dir, "stubs/backend/seed.json").takeIf { it.isFile }?.let { return it }
            dir = dir.parentFile
        }
        error("stubs/backend/seed.json not found")
    }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val uri = ex.requestURI
            val req = Req(
                ex.requestMethod, uri.path, query(uri.rawQuery), ex.requestBody.readBytes().toString(Charsets.UTF_8),
                { name -> ex.requestHeaders.getFirst(name) },
                (ex.requestHeaders["Cookie"] ?: emptyList()).flatMap { it.split(';') }
                    .mapNotNull { c -> c.trim().split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }.toMap(),
            )
            while (holdSegments && (uri.path.endsWith(".ts") || uri.path.endsWith(".m4s"))) Thread.sleep(20)
            synchronized(this) {
                requestLog += "${req.method} ${uri.path}" + (uri.rawQuery?.let { "?$it" } ?: "")
                route(req)
            }
        } catch (e: Exception) {
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        if (reply.bytes.isNotEmpty()) ex.responseBody.use { it.write(reply.bytes) }
        ex.close()
    }

    private fun route(req: Req): Reply {
        val p = req.path
        return when {
            p.startsWith("/VSP/V3/") || p.startsWith("/EDS/V3/") || p.startsWith("/EPG/JSON/") -> platform.handle(req)
            p.startsWith("/img/") -> Reply(200, "image/png", png(p))
            p.startsWith("/stream/") -> stream(p)
            else -> side.handle(req)
        }
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        } ?: emptyMap()

    /**
     * The streams: a DASH manifest (manifest.mpd, what the play calls hand out: the player loads DASH) with two video
     * qualities, audio in English and Greek and Greek subtitles; its segments hold only a `free` box (nothing to decode;
     * an empty body would not be cached). An HLS playlist (index.m3u8, the ads' media files) whose segments are MPEG-TS
     * null packets.
     */
    private fun stream(path: String): Reply = if (path.endsWith(".mpd")) mpd(path.startsWith("/stream/channel/"))
    else if (path.endsWith(".m4s")) Reply(200, "video/mp4", byteArrayOf(0, 0, 0, 8) + "free".toByteArray())
    else if (path.endsWith(".vtt")) Reply(200, "text/vtt", "WEBVTT\n".toByteArray())
    else if (path.endsWith(".ts")) {
        val packet = ByteArray(188) { i -> when (i) { 0 -> 0x47; 1 -> 0x1F; 2 -> 0xFF.toByte().toInt(); 3 -> 0x10; else -> 0xFF.toByte().toInt() }.toByte() }
        Reply(200, "video/mp2t", ByteArray(188 * 64) { packet[it % 188] })
    } else {
        val live = path.startsWith("/stream/channel/")
        val text = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n")
            repeat(3) { append("#EXTINF:6.0,\nseg$it.ts\n") }
            if (!live) append("#EXT-X-ENDLIST\n")
        }
        Reply(200, "application/vnd.apple.mpegurl", text.toByteArray())
    }

    /** Live (a channel): a dynamic manifest on the server's clock, two hours back; else a static one of two hours. */
    private fun mpd(live: Boolean): Reply {
        val now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        val seg = """<SegmentTemplate timescale="1" duration="${if (live) 6 else 600}" startNumber="1" media="${'$'}RepresentationID${'$'}/${'$'}Number${'$'}.m4s"/>"""
        fun audio(lang: String) = """<AdaptationSet contentType="audio" mimeType="audio/mp4" lang="$lang">$seg<Representation id="a-$lang" codecs="mp4a.40.2" audioSamplingRate="48000" bandwidth="128000"><AudioChannelConfiguration schemeIdUri="urn:mpeg:dash:23003:3:audio_channel_configuration:2011" value="2"/></Representation></AdaptationSet>"""
        val text = buildString {
            append("""<?xml version="1.0" encoding="UTF-8"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" profiles="urn:mpeg:dash:profile:isoff-live:2011" minBufferTime="PT2S" """)
            append(if (live) """type="dynamic" minimumUpdatePeriod="PT6S" availabilityStartTime="${now.minusSeconds(7200)}" publishTime="$now" timeShiftBufferDepth="PT2H" suggestedPresentationDelay="PT12S">"""
                else """type="static" mediaPresentationDuration="PT2H">""")
            append("""<Period id="0" start="PT0S"><AdaptationSet contentType="video" mimeType="video/mp4">$seg""")
            append("""<Representation id="v720" codecs="avc1.64001f" width="1280" height="720" frameRate="25" bandwidth="3000000"/>""")
            append("""<Representation id="v360" codecs="avc1.64001e" width="640" height="360" frameRate="25" bandwidth="800000"/></AdaptationSet>""")
            append(audio("en") + audio("el"))
            append("""<AdaptationSet contentType="text" mimeType="text/vtt" lang="el"><Representation id="t-el" bandwidth="1000"><BaseURL>t-el.vtt</BaseURL></Representation></AdaptationSet></Period>""")
            if (live) append("""<UTCTiming schemeIdUri="urn:mpeg:dash:utc:direct:2014" value="$now"/>""")
            append("</MPD>")
        }
        return Reply(200, "application/dash+xml", text.toByteArray())
    }

    /** A small solid PNG, its colour taken from the path, its shape from the picture kind. */
    private fun png(path: String): ByteArray {
        val (w, h) = when {
            "/poster/" in path -> 20 to 30
            "/background/" in path || "/ad/" in path || "/still/" in path -> 32 to 18
            else -> 16 to 16
        }
        val hash = path.hashCode()
        val rgb = byteArrayOf((0x40 + (hash and 0x7F)).toByte(), (0x40 + (hash shr 8 and 0x7F)).toByte(), (0x40 + (hash shr 16 and 0x7F)).toByte())
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { z -> repeat(h) { z.write(0); repeat(w) { z.write(rgb) } } }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val tb = type.toByteArray() + body
            data.write(tb)
            data.writeInt(CRC32().apply { update(tb) }.value.toInt())
        }
        val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", ihdr.toByteArray())
        chunk("IDAT", raw.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}

internal class Req(
    val method: String, val path: String, val query: Map<String, String>, val body: String,
    val header: (String) -> String?, val cookies: Map<String, String>,
) {
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }
}

internal class Reply(val status: Int, val type: String, val bytes: ByteArray, val headers: List<Pair<String, String>> = emptyList()) {
    companion object {
        fun json(e: JsonElement, status: Int = 200, headers: List<Pair<String, String>> = emptyList()) =
            Reply(status, "application/json; charset=utf-8", e.toString().toByteArray(), headers)
    }
}

// ---- JSON helpers shared by the servers ----

/** Builds an object; null values are left out. */
internal fun obj(vararg p: Pair<String, Any?>): JsonObject = JsonObject().apply { p.forEach { (k, v) -> if (v != null) add(k, js(v)) } }

internal fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> if (x != null) add(k.toString(), js(x)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(js(it)) } }
    else -> JsonPrimitive(v.toString())
}

internal fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
internal fun JsonObject.long(k: String): Long? = str(k)?.toDoubleOrNull()?.toLong()
internal fun JsonObject.flag(k: String): Boolean? = str(k)?.let { it == "1" || it.equals("true", true) }
internal fun JsonObject.sub(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.objs(k: String): List<JsonObject> =
    get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
internal fun JsonObject.strs(k: String): List<String> =
    get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonPrimitive }?.map { it.asString } ?: emptyList()

internal fun <T> List<T>.page(offset: Int?, count: Int?): List<T> =
    drop((offset ?: 0).coerceAtLeast(0)).let { if (count == null || count <= 0) it else it.take(count) }
