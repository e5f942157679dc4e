/*
 * Local backend, part 3 (stand-in, test class path only): the smaller servers - editorial pages,
 * recommendations, IP blocking, QoE telemetry, push/inbox (locpush) and ads (VAST) - answering from the
 * seed and the platform's state.
 */
package backend

import com.google.gson.JsonObject
import java.util.UUID

internal class Side(seed: JsonObject, private val base: String, private val platform: Platform) {
    val blocked = mutableSetOf<String>()
    private val editorial = seed.sub("editorial") ?: JsonObject()
    private val inbox = seed.objs("inbox").map {
        it.deepCopy().apply {
            addProperty("timestamp", System.currentTimeMillis() - (remove("daysAgo")?.asLong ?: 0) * 86_400_000)
            addProperty("icon", "${base}img/icon/inbox-${str("id")}.png"); addProperty("android_image", "${base}img/ad/inbox-${str("id")}.png")
        }
    }.toMutableList()
    private val ads = seed.objs("ads")
    private val adsKey = seed.sub("config")?.str("adsApiKey")
    private val ipInterval = seed.sub("config")?.int("ipCheckInterval") ?: 300
    internal val adTokens = mutableMapOf<String, JsonObject>()
    internal val adEvents = mutableListOf<String>()
    internal val qoeSessions = mutableMapOf<String, MutableList<JsonObject>>()
    internal val pushDevices = mutableMapOf<String, JsonObject>()
    private val associations = mutableMapOf<String, String>()
    internal val learned = mutableMapOf<String, Int>()
    private var adTurn = 0
    private val now get() = System.currentTimeMillis()

    private fun json(e: Any?, status: Int = 200) = Reply.json(js(e), status)
    private fun notFound() = Reply(404, "text/plain", "Not found".toByteArray())

    fun handle(req: Req): Reply {
        val p = req.path
        return when {
            p.startsWith("/editorial/api/") -> editorial(req)
            p.startsWith("/consume/") || p.startsWith("/learningaction/") -> recommendations(req)
            p == "/api/apps/lock" -> if (req.query["hash"] in blocked) json(obj("success" to false, "message" to "Access from this network is blocked"), 403)
                else json(obj("success" to true, "message" to "OK", "data" to obj("interval" to ipInterval)))
            p == "/api/apps/unlock" -> json(obj("success" to blocked.remove(req.query["hash"]), "message" to "OK"))
            p == "/api/PlayerSession/createSession" -> UUID.randomUUID().toString().let { id ->
                qoeSessions[id] = mutableListOf(req.json); json(obj("data" to id, "code" to 200, "success" to true, "description" to "OK"))
            }
            p == "/api/PlayerEvent/savePlayerEvent" -> qoeSessions[req.json.str("playerSessionId")]?.let {
                it += req.json; json(obj("data" to it.size - 1, "code" to 200, "success" to true, "description" to "OK"))
            } ?: json(obj("code" to 404, "success" to false, "description" to "Unknown player session"), 404)
            p.startsWith("/api/mobile/") -> push(req)
            p == "/api/device/tags" -> {
                if (adsKey != null && req.json.str("apiKey") != null && req.json.str("apiKey") != adsKey) json(obj("success" to false, "message" to "Invalid API key"), 401)
                else UUID.randomUUID().toString().let { token ->
                    adTokens[token] = req.json.sub("set") ?: JsonObject()
                    json(obj("success" to true, "message" to "OK", "data" to obj("token" to token)))
                }
            }
            p == "/api/ad" -> if (req.query["token"] !in adTokens) json(obj("success" to false, "message" to "No Token"), 401) else vast(req.query)
            p.startsWith("/api/track/") -> { adEvents += "${p.substringAfterLast('/')}:${req.query["ad"]}"; json(obj("success" to true, "message" to "OK")) }
            else -> notFound()
        }
    }

    private fun editorial(req: Req): Reply {
        val lang = req.query["lang"] ?: "en"
        fun local(o: JsonObject) = o.deepCopy().apply { sub("title")?.let { t -> addProperty("title", t.str(lang) ?: t.str("en")) } }
        val parts = req.path.removePrefix("/editorial/api/").split('/')
        val data: Any? = when {
            parts[0] == "parameters" -> editorial.sub("customers")?.sub(parts.getOrElse(1) { "" })
            parts.getOrNull(1) == "getPageFolders" -> editorial.objs("menu").filter { m -> m.strs("devices").let { it.isEmpty() || req.query["device"] in it } }.map { local(it).apply { remove("devices") } }
            parts.getOrNull(1) == "getUseCases" -> editorial.sub("pages")?.get(req.query["pageFolderAlias"] ?: "")?.asJsonArray?.map { local(it.asJsonObject) }
            else -> null
        }
        return if (data == null) json(obj("success" to false, "errorCode" to "404", "message" to "Not found"), 404) else json(obj("success" to true, "data" to data))
    }

    private fun recommendations(req: Req): Reply {
        val q = req.query
        val max = q["f.maxRating"]?.toIntOrNull() ?: 99
        val all = platform.vods.values.filter { it.str("parent") == null && (it.int("rating") ?: 0) <= max }
        fun score(v: JsonObject) = (v.str("averageScore")?.toDoubleOrNull() ?: 0.0) * (v.int("scoreTimes") ?: 0)
        fun plays(v: JsonObject) = (platform.playCounts[v.str("ID")] ?: 0) + (learned[v.str("ID")] ?: 0)
        val list = when (req.path.substringAfterLast('/')) {
            "for-you" -> all.sortedByDescending { score(it) }.filter { (platform.playCounts[it.str("ID")] ?: 0) == 0 }
            "similar" -> platform.vods[q["targetId"]].let { t ->
                all.filter { it.str("ID") != t?.str("ID") && (t == null || it.strs("subjects").any { s -> s in t.strs("subjects") } || it.strs("genres").any { g -> g in t.strs("genres") }) }
            }
            "top-10-movies" -> all.filter { (it.int("type") ?: 0) == 0 }.sortedByDescending { score(it) }.take(10)
            "top-10-series" -> all.filter { (it.int("type") ?: 0) != 0 }.sortedByDescending { score(it) }.take(10)
            "top-weekly" -> all.sortedByDescending { plays(it) }.take(10)
            "top-searched" -> all.sortedByDescending { v -> platform.searches.entries.filter { v.str("name")!!.contains(it.key, true) }.sumOf { it.value } }.take(10)
            "assets" -> { req.json.str("itemId")?.let { learned.merge(it, 1, Int::plus) }; emptyList() }
            else -> return notFound()
        }
        return json(obj("success" to true, "message" to "OK", "data" to list.map { v ->
            val id = v.str("ID")!!
            obj("ID" to id, "code" to id, "name" to v.str("name"), "introduce" to v.str("intro"), "VODType" to (v.int("type") ?: 0).toString(),
                "averageScore" to v.str("averageScore"), "produceDate" to v.str("year")?.let { "$it-01-01" }, "subjectIDs" to v.strs("subjects"),
                "genres" to v.strs("genres").map { obj("genreID" to it.toInt()) }, "rating" to obj("ID" to (v.int("rating") ?: 0).toString()),
                "mediaFiles" to listOf(obj("ID" to "1$id", "elapseTime" to (v.int("minutes") ?: 90) * 60)),
                "picture" to obj("posters" to listOf("${base}img/poster/vod-$id.png", "${base}img/poster/vod-$id-b.png"),
                    "backgrounds" to listOf("${base}img/background/vod-$id.png"), "ads" to listOf("${base}img/ad/vod-$id.png")))
        }))
    }

    /** locpush: device registration, events, associations, inbox and banners. */
    private fun push(req: Req): Reply {
        val op = req.path.trimEnd('/').substringAfterLast('/')
        val b = req.json
        val secure = "/1.0.0/" in req.path || op == "banners"
        if (secure && req.header("Authorization")?.startsWith("Bearer ") != true)
            return json(obj("data" to null, "code" to 403, "description" to "Missing token", "success" to false, "fail_reason" to 0), 403)
        fun wrap(data: Any?) = json(if (secure || !op.startsWith("get")) obj("data" to data, "code" to 200, "description" to "OK", "success" to true) else data)
        fun id(o: JsonObject) = o.int("message_id") ?: o.int("messageId") ?: o.int("id")
        val visible = inbox.filter { it.str("deleted") == null && (b.int("campaign_id") ?: b.int("campaignId") ?: it.int("campaign_id")) == it.int("campaign_id") }
        return when {
            op == "registerDevice" -> {
                val uuid = b.str("uuid")?.takeIf { it in pushDevices } ?: UUID.randomUUID().toString()
                pushDevices[uuid] = b; json(obj("uuid" to uuid))
            }
            op == "uploadEvents" || op == "uploadMetadata" || op == "updateDeviceInfo" -> wrap(null)
            op.startsWith("associate") -> { associations[b.str("uuid") ?: ""] = b.str("association_value") ?: b.str("jwt") ?: ""; wrap(null) }
            op == "addToInbox" -> {
                inbox += b.deepCopy().apply { addProperty("id", (inbox.maxOfOrNull { it.int("id") ?: 0 } ?: 0) + 1); addProperty("timestamp", now); addProperty("is_read", 0) }
                wrap(null)
            }
            op.startsWith("getInboxCount") || op.startsWith("count") ->
                wrap(obj("total" to visible.size, "read" to visible.count { it.int("is_read") == 1 }))
            op.startsWith("getInbox") || op.startsWith("get") && op != "getInboxCount" -> {
                val page = visible.sortedByDescending { it.long("timestamp") }.page(b.int("offset"), b.int("limit"))
                val read = visible.count { it.int("is_read") == 1 }
                wrap(obj("inbox" to page.map { it.deepCopy().apply { remove("deleted") } }, "read" to page.count { it.int("is_read") == 1 },
                    "unread" to page.count { it.int("is_read") != 1 }, "summary" to page.size, "total_read" to read, "total_unread" to visible.size - read, "total_summary" to visible.size))
            }
            op.startsWith("deleteAll") -> { inbox.forEach { it.addProperty("deleted", 1) }; wrap(null) }
            op.startsWith("delete") -> { inbox.filter { it.int("id") == id(b) }.forEach { it.addProperty("deleted", 1) }; wrap(null) }
            op.startsWith("read") -> { inbox.filter { it.int("id") == id(b) }.forEach { it.addProperty("is_read", 1) }; wrap(null) }
            op.startsWith("markInbox") || op.startsWith("markAsUnread") -> { inbox.filter { it.int("id") == id(b) }.forEach { it.addProperty("is_read", 0) }; wrap(null) }
            op == "banners" -> {
                val areas = (req.query["areas"]?.split(',') ?: b.strs("areas")).filter { it.isNotEmpty() }
                wrap(obj("areas" to ads.filter { it.str("type") == "banner" }.groupBy { it.str("area")!! }.filter { areas.isEmpty() || it.key in areas }
                    .map { (area, l) -> obj("area_code" to area, "banners" to l.map { a -> obj("id" to a.str("ID"), "title" to a.str("title"), "image" to "${base}img/ad/${a.str("ID")}.png", "url" to a.str("click")) }) }))
            }
            else -> notFound()
        }
    }

    /** VAST 3 for the seed ad of the area (taking turns), or an empty VAST when there is none. */
    private fun vast(q: Map<String, String>): Reply {
        val fit = ads.filter { it.str("area") == q["area"] && it.str("type") != "banner" && (q["creativeType"] == null || it.str("type").equals(q["creativeType"], true)) }
        val ad = fit.getOrNull(adTurn++ % fit.size.coerceAtLeast(1))
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\">")
        if (ad != null) {
            val id = ad.str("ID")
            fun track(e: String) = "${base}api/track/$e?ad=$id"
            xml.append("<Ad id=\"$id\"><InLine><AdSystem version=\"1.0\">local</AdSystem><AdTitle>${ad.str("title")}</AdTitle><Impression>${track("impression")}</Impression><Creatives><Creative>")
            // The Duration is written as "00:00:" followed by the seconds without padding or
            // carrying into minutes, so 5 seconds gives "00:00:5" and 90 gives "00:00:90". The
            // VAST 3 standard expects the HH:MM:SS or HH:MM:SS.mmm format, with each field two
            // digits.
            if (ad.str("type") == "video") xml.append("<Linear><Duration>00:00:${ad.int("seconds") ?: 15}</Duration><TrackingEvents>")
                .append(listOf("start", "complete", "skip").joinToString("") { "<Tracking event=\"$it\">${track(it)}</Tracking>" })
                .append("</TrackingEvents><MediaFiles><MediaFile>${base}stream/ad/$id/index.m3u8</MediaFile></MediaFiles>")
                .append("<VideoClicks><ClickThrough>${ad.str("click")}</ClickThrough><ClickTracking>${track("click")}</ClickTracking></VideoClicks></Linear>")
            else xml.append("<CompanionAds><Companion width=\"1280\" height=\"720\"><StaticResource>${base}img/ad/$id.png</StaticResource>")
                .append("<CompanionClickThrough>${ad.str("click")}</CompanionClickThrough><CompanionClickTracking>${track("click")}</CompanionClickTracking></Companion></CompanionAds>")
            xml.append("</Creative></Creatives></InLine></Ad>")
        }
        return Reply(200, "application/xml", xml.append("</VAST>").toString().toByteArray())
    }
}
