/*
 * Local backend, part 2 (stand-in, test class path only): the TV platform's JSON interfaces
 * (EDS/V3/LoginRoute, VSP/V3/..., EPG/JSON/...) as the app's CytaApi calls them. Envelope
 * {"result":{"retCode","retMsg"}}, "000000000" on success; numbers go out as strings, flags as "1"/"0" and
 * times as epoch milliseconds, the forms the app's Jackson mapper reads. Password types used here:
 * 0 (or none) profile password, 1 subscriber login password, 2 purchase PIN, 3 admin profile password,
 * 4 parental PIN.
 */
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Locale
import java.util.UUID

/**
 * Serves the TV platform's JSON interfaces from in-memory state built once from a seed object.
 * Mutable parts are deep-copied from the seed, and a programme schedule is generated over seven
 * days, starting three days before the current hour, by cycling each channel's show list. handle()
 * takes the operation from the last path segment and matches the session by the X_CSRFToken header
 * plus the JSESSIONID cookie. Only a fixed set of login-time operations runs without a session.
 * call() answers each operation or throws Fail, which becomes the result envelope; an unknown
 * operation gets a 404. wire() then turns numbers and booleans into strings. SubscribeProduct and
 * ReplaceProduct succeed only if the product id was first added to approved.
 */
internal class Platform(seed: JsonObject, private val base: String) {
    private class Fail(val code: String, val msg: String, val extra: JsonObject?) : Exception(msg)
    private class Session(val jsession: String, val csrf: String, val csession: String, val deviceId: String, var profileId: String?)
    class Prog(val id: String, val ch: JsonObject, val name: String, val intro: String, val start: Long, val end: Long,
               val seriesId: String?, val episode: Int?, val rating: Int, val genre: Int?)
    private class Rec(val id: String, val periodic: Boolean, val prog: Prog?, val ch: JsonObject, val seriesId: String?, val parent: String?)

    private companion object {
        const val OK = "000000000"
        const val SESSION = "125023001"
        const val UNPAID = "145021001"
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
    }

    val approved = mutableSetOf<String>()
    val playCounts = mutableMapOf<String, Int>()
    val searches = mutableMapOf<String, Int>()
    private val t0 = System.currentTimeMillis()
    private val now get() = System.currentTimeMillis()
    internal val sub = seed.sub("subscriber")!!.deepCopy()
    internal val cfg = seed.sub("config") ?: JsonObject()
    private val ratings = seed.objs("ratings")
    private val genres = seed.objs("genres")
    private val languages = seed.objs("languages")
    internal val profiles = seed.objs("profiles").map { it.deepCopy() }.toMutableList()
    internal val devices = seed.objs("devices").map { it.deepCopy() }.toMutableList()
    private val channelSubjects = seed.objs("channelSubjects")
    private val channels = seed.objs("channels")
    val vodSubjects = seed.objs("vodSubjects")
    val vods = LinkedHashMap<String, JsonObject>()
    private val products = seed.objs("products")
    internal val subscriptions = mutableListOf<JsonObject>()
    private val vouchers = seed.objs("vouchers").map { it.deepCopy() }
    private val progs = mutableListOf<Prog>()
    private val progById = mutableMapOf<String, Prog>()
    private val sessions = mutableListOf<Session>()
    private val favorites = mutableMapOf<String, MutableList<JsonObject>>()
    private val locks = mutableMapOf<String, MutableList<JsonObject>>()
    private val bookmarks = mutableMapOf<String, MutableList<JsonObject>>()
    private val reminders = mutableMapOf<String, MutableList<JsonObject>>()
    private val scores = mutableMapOf<String, MutableMap<String, Int>>()
    private val recordings = mutableListOf<Rec>()
    private val versions = mutableMapOf<String, Int>()
    internal val sms = mutableListOf<JsonObject>()
    /** The confirmation code last mailed to each address (SendEmail), checked by UpdateSubscriber. */
    val emailCodes = mutableMapOf<String, String>()
    /** Login with code: each code shown (QrCodeAuthenticate) with the session waiting on it, its status ("2" confirmed) and who confirmed it. */
    internal val loginCodes = mutableMapOf<String, JsonObject>()
    private var loginFailures = 0
    private var pinFailures = 0
    private var lastId = 2000

    init {
        // A series holds episodes, or seasons (VOD type 3) that hold the episodes.
        fun children(v: JsonObject) {
            v.objs("episodes").forEachIndexed { i, e ->
                vods[e.id] = e.deepCopy().apply {
                    addProperty("parent", v.id); addProperty("episode", i + 1)
                    add("subjects", v.get("subjects")); add("products", v.get("products") ?: js(emptyList<String>()))
                    if (!has("rating")) add("rating", v.get("rating")); if (!has("genres")) add("genres", v.get("genres"))
                }
                children(vods[e.id]!!)
            }
        }
        seed.objs("vods").forEach { v -> vods[v.id] = v; children(v) }
        // a subject's "fill": that many plain archive films in it (long lists, for paging)
        vodSubjects.forEach { sj -> repeat(sj.int("fill") ?: 0) { i -> val id = "${sj.id}_${i + 1}"
            vods[id] = obj("ID" to id, "name" to "${sj.str("name")} ${i + 1}", "subjects" to listOf(sj.id), "genres" to listOf("3"), "year" to "1990",
                "minutes" to 90, "rating" to 0, "averageScore" to "5.0", "scoreTimes" to 1, "intro" to "A film from the archive.", "cast" to emptyList<String>(), "products" to emptyList<String>()) } }
        seed.objs("subscriptions").forEach { s ->
            subscriptions += obj("productID" to s.str("productID"), "orderKey" to nextId("ord"), "start" to t0 + (s.int("startDays") ?: -30) * DAY,
                "end" to t0 + (s.int("endDays") ?: 365) * DAY, "orderTime" to t0 + (s.int("startDays") ?: -30) * DAY, "autoExtend" to true, "contentID" to s.str("contentID"))
        }
        val first = (t0 / HOUR) * HOUR - 3 * DAY
        val until = first + 7 * DAY
        channels.forEachIndexed { ci, c ->
            val shows = c.getAsJsonArray("shows")
            val episodes = mutableMapOf<String, Int>()
            var t = first
            var i = ci
            while (t < until) {
                // a show: [name, minutes, intro, series 0/1, rating, genre]; the last three are optional
                val show = shows[i % shows.size()].asJsonArray.map { if (it.isJsonNull) null else it.asString }
                val len = show[1]!!.toLong() * 60_000L
                val series = if (show.getOrNull(3) == "1") "${c.id}-${show[0]!!.lowercase().replace(' ', '-')}" else null
                val ep = series?.let { episodes.merge(it, 1, Int::plus) }
                val p = Prog("${c.id}_${t / 60_000}", c, show[0]!!, show[2] ?: "", t, t + len, series, ep,
                    show.getOrNull(4)?.toInt() ?: c.int("rating") ?: 0, show.getOrNull(5)?.toInt() ?: c.int("genre"))
                progs += p; progById[p.id] = p
                t += len; i++
            }
        }
        seed.sub("personal")?.entrySet()?.forEach { (pid, e) ->
            val d = e.asJsonObject
            d.objs("favorites").forEach { favorites.of(pid) += it.deepCopy().apply { addProperty("collectTime", t0) } }
            d.objs("bookmarks").forEach { bookmarks.of(pid) += it.deepCopy().apply { addProperty("updateTime", t0) } }
            d.objs("locks").forEach { locks.of(pid) += it.deepCopy() }
            d.sub("scores")?.entrySet()?.forEach { (id, v) -> scores.getOrPut(pid) { mutableMapOf() }[id] = v.asInt }
        }
    }

    private val JsonObject.id: String get() = str("ID") ?: ""
    private fun <T> List<T>.pg(b: JsonObject) = page(b.int("offset"), b.int("count"))
    /** Deletes the entries a Delete* request names (deleteType 1: all of the given types). */
    private fun MutableList<JsonObject>.drop(b: JsonObject, type: String, types: String, id: String, ids: String) =
        removeIf { (b.strs(types).isEmpty() || it.str(type) in b.strs(types)) && (b.int("deleteType") == 1 || it.str(id) in b.strs(ids)) }
    private fun <T> MutableMap<String, MutableList<T>>.of(k: String) = getOrPut(k) { mutableListOf() }
    private fun nextId(prefix: String) = "$prefix${++lastId}"
    private fun fail(code: String, msg: String, extra: JsonObject? = null): Nothing = throw Fail(code, msg, extra)
    private fun ok(vararg p: Pair<String, Any?>) = obj("result" to obj("retCode" to OK, "retMsg" to "Success"), *p)
    private fun ver(kind: String, pid: String = "") = (versions["$pid:$kind"] ?: 1).toString()
    private fun bump(kind: String, pid: String = "") { versions["$pid:$kind"] = ver(kind, pid).toInt() + 1 }

    /** The wire form the app's mapper reads: numbers as strings, flags as "1"/"0". */
    private fun wire(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().apply { e.asJsonObject.entrySet().forEach { (k, v) -> add(k, wire(v)) } }
        e.isJsonArray -> com.google.gson.JsonArray().apply { e.asJsonArray.forEach { add(wire(it)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isBoolean -> JsonPrimitive(if (e.asBoolean) "1" else "0")
        e.isJsonPrimitive && e.asJsonPrimitive.isNumber -> JsonPrimitive(e.asNumber.toString())
        else -> e
    }

    fun handle(req: Req): Reply {
        val op = req.path.substringAfterLast('/')
        val csrf = req.header("X_CSRFToken")
        val s = sessions.find { it.csrf == csrf && it.jsession == req.cookies["JSESSIONID"] }
        val cookies = mutableListOf<Pair<String, String>>()
        val body = try {
            if (s == null && op !in setOf("LoginRoute", "Login", "Authenticate", "ReplaceDevice", "SendSMS", "QueryCustomizeConfig", "Logout", "QrCodeAuthenticate", "QueryQrCodeAuthenticateStatus"))
                fail(SESSION, "The session has expired or is not valid")
            call(op, req.json, s, cookies, jsession = req.cookies["JSESSIONID"]) ?: return Reply(404, "text/plain", "No interface $op".toByteArray())
        } catch (f: Fail) {
            obj("result" to obj("retCode" to f.code, "retMsg" to f.msg)).apply { f.extra?.entrySet()?.forEach { (k, v) -> add(k, v) } }
        }
        return Reply.json(wire(body), headers = cookies)
    }

    // ---- views of the state ----

    private fun img(kind: String, name: String) = "${base}img/$kind/$name.png"
    private fun pic(kind: String, id: String) = obj(
        "posters" to listOf(img("poster", "$kind-$id"), img("poster", "$kind-$id-b")), "backgrounds" to listOf(img("background", "$kind-$id")),
        "ads" to listOf(img("ad", "$kind-$id")), "stills" to listOf(img("still", "$kind-$id")), "icons" to listOf(img("icon", "$kind-$id")))
    private fun rating(id: Int) = (ratings.find { it.int("ID") == id } ?: ratings.first()).deepCopy()
    private fun genre(id: Int?) = genres.find { it.int("genreID") == id }
    private fun nv(k: String, v: String) = obj("key" to k, "values" to listOf(v))
    private fun profile(id: String?) = profiles.find { it.id == id }
    private fun admin() = profiles.first { it.int("profileType") == 0 }
    private fun maxRating(pid: String) = profile(pid)?.str("ratingID")?.toIntOrNull() ?: 99
    private fun isKid(pid: String) = profile(pid)?.let { it.str("familyRole") in setOf("3", "son") && maxRating(pid) <= 2 } ?: false
    private fun visible(pid: String, rating: Int) = !isKid(pid) || rating <= maxRating(pid)
    private fun channel(id: String?) = channels.find { it.id == id }
    private fun phys(c: JsonObject) = "${c.id}-ott"
    private fun product(id: String?) = products.find { it.id == id }
    private fun active() = subscriptions.filter { it.long("start")!! <= now && now < it.long("end")!! }
    private fun userFilter() = "UF" + active().map { it.str("productID")!! }.sorted().joinToString(",").hashCode().toUInt().toString(16)
    private fun entitled(productIds: List<String>, contentId: String) = productIds.isEmpty() || active().any { s ->
        s.str("productID") in productIds && (product(s.str("productID"))?.int("productType") == 0 || s.str("contentID") == contentId)
    }
    private fun chEntitled(c: JsonObject) = entitled(c.strs("products"), c.id)
    private fun vodProducts(v: JsonObject) = (v.str("parent")?.let { vods[it] } ?: v).strs("products")
    private fun vodEntitled(v: JsonObject) = entitled(vodProducts(v), v.str("parent") ?: v.id)
    /** Test hooks: the content ids in a profile's favourites and bookmarks; the plays reported of a content id. */
    internal fun favoriteIds(pid: String) = favorites.of(pid).mapNotNull { it.str("contentID") }
    internal fun bookmarkIds(pid: String) = bookmarks.of(pid).mapNotNull { it.str("itemID") }
    internal fun lockIds(pid: String) = locks.of(pid).mapNotNull { it.str("itemID") }
    internal fun playCount(id: String) = playCounts[id] ?: 0
    /** Test hook: every session ends, as on the platform's session timeout. */
    internal fun expireSessions() = sessions.clear()
    internal fun scoreOf(pid: String, id: String) = scores[pid]?.get(id)
    internal fun bookmarkTime(pid: String, id: String) = bookmarks.of(pid).find { it.str("itemID") == id }?.long("rangeTime")
    /** Moves the schedule so that channel [chId]'s next programme begins [lead] ms from now; returns it. */
    internal fun startSoon(chId: String, lead: Long): Prog {
        val at = now + lead
        val d = at - progs.filter { it.ch.id == chId && it.start > at }.minOf { it.start }
        progs.replaceAll { Prog("${it.ch.id}_${(it.start + d) / 60_000}", it.ch, it.name, it.intro, it.start + d, it.end + d, it.seriesId, it.episode, it.rating, it.genre) }
        progById.clear(); progs.forEach { progById[it.id] = it }
        return progs.first { it.ch.id == chId && it.start == at }
    }
    /** Records channel [chId]'s programme that ended last, as AddPVR does; returns it. */
    internal fun recordLast(chId: String): Prog = progs.filter { it.ch.id == chId && it.end <= now }.maxBy { it.end }.also { addRecording(it, null); bump("pvr") }
    /** Test hook: the reminders a profile holds, field by field (contentID, seriesID, reminderType...). */
    internal fun reminderList(pid: String) = reminders.of(pid).map { r -> r.entrySet().associate { it.key to it.value.asString } }
    internal fun lock(pid: String, type: String, id: String) { if (!locked(pid, type, id)) locks.of(pid) += obj("lockType" to type, "itemID" to id); bump("lock", pid) }

    private fun fav(pid: String, type: String, id: String) = favorites.of(pid).find { it.str("contentType") == type && it.str("contentID") == id }
    private fun locked(pid: String, type: String, id: String) = locks.of(pid).any { it.str("lockType") == type && it.str("itemID") == id }
    private fun bookmark(pid: String, type: String, id: String) = bookmarks.of(pid).find { it.str("bookmarkType") == type && it.str("itemID") == id }
    private fun reminder(pid: String, p: Prog) = reminders.of(pid).find { it.str("contentID") == p.id }
    private fun pricedProducts(ids: List<String>) = ids.mapNotNull { product(it) }.map { productOut(it) }

    private fun cr(enabled: Boolean, length: Long? = null) =
        obj("enable" to true, "isContentValid" to true, "isSubscribed" to enabled, "isValid" to true, "length" to length)

    private fun channelOut(c: JsonObject, pid: String): JsonObject {
        val id = c.id
        return obj("ID" to id, "channelNO" to c.int("no"), "name" to c.str("name"), "contentType" to "VIDEO_CHANNEL",
            "isPPV" to false, "picture" to pic("channel", id), "logo" to obj("URL" to img("icon", "channel-$id"), "display" to "1", "location" to "1", "size" to "1"),
            "favorite" to fav(pid, "CHANNEL", id)?.let { favOut(it) }, "isLocked" to locked(pid, "CHANNEL", id))
    }

    private fun channelDetail(c: JsonObject, pid: String): JsonObject {
        val ent = chEntitled(c)
        return channelOut(c, pid).apply {
            add("introduce", js(c.str("intro") ?: c.str("name")))
            add("rating", rating(c.int("rating") ?: 0)); add("genres", js(listOfNotNull(genre(c.int("genre")))))
            add("subjectIDs", js(listOf(c.str("subject")))); 
            add("customFields", js(listOf(nv("isFree", if (c.strs("products").isEmpty()) "Y" else "N"))))
            add("isFree", js(c.strs("products").isEmpty()))
            add("physicalChannels", js(listOf(obj("ID" to phys(c), "mediaName" to c.str("name"), "bitrate" to 4000, "definition" to 1, "dimension" to 2, "channelEncrypt" to obj(),
                "btvCR" to cr(ent), "pltvCR" to cr(ent, 7200), "cutvCR" to cr(ent, 7 * 86400L), "npvrRecordCR" to cr(ent), "fileFormat" to 2, "bizDomain" to "2"))))
        }
    }

    private fun channelDyn(c: JsonObject, pid: String): JsonObject {
        val ent = chEntitled(c)
        val id = c.id
        return obj("ID" to id, "channelNO" to c.int("no"), "favorite" to fav(pid, "CHANNEL", id)?.let { favOut(it) }, "isLocked" to locked(pid, "CHANNEL", id),
            "physicalChannelsDynamicProperties" to listOf(obj("ID" to phys(c), "btvCR" to cr(ent), "pltvCR" to cr(ent, 7200),
                "cutvCR" to cr(ent, 7 * 86400L), "npvrRecordCR" to cr(ent))))
    }

    private fun subjectOut(s: JsonObject, type: String) = obj("ID" to s.id, "name" to s.str("name"), "contentType" to type,
        "picture" to pic("subject", s.id), "parentSubjectID" to s.str("parent"),
        "hasChildren" to if ((vodSubjects + channelSubjects).any { it.str("parent") == s.id }) 1 else 0, "isSubscribed" to 0)

    private fun catchup(p: Prog) = p.end <= now && p.start >= now - 7 * DAY
    private fun series(p: Prog) = p.seriesId?.let { obj("seriesID" to it, "sitcomName" to p.name, "sitcomNO" to p.episode, "seasonNO" to 1) }
    private fun recorded(p: Prog) = recordings.any { !it.periodic && it.prog?.id == p.id }

    private fun progFields(p: Prog, pid: String) = arrayOf<Pair<String, Any?>>("ID" to p.id, "name" to p.name, "introduce" to p.intro,
        "startTime" to p.start, "endTime" to p.end, "rating" to rating(p.rating), "picture" to pic("program", p.id), "isCUTV" to catchup(p),
        "CUTVStatus" to if (catchup(p)) 1 else 0, "playbillSeries" to series(p), "isLocked" to locked(pid, "CHANNEL", p.ch.id),
        "isNPVR" to true, "isCPVR" to false, "hasRecordingPVR" to if (recorded(p)) 1 else 0, "isInstantRestart" to true, "isBlackout" to false,
        "isFillProgram" to 0, "genres" to listOfNotNull(genre(p.genre)))

    private fun lite(p: Prog, pid: String) = obj(*progFields(p, pid), "channelID" to p.ch.id, "reminderStatus" to if (reminder(pid, p) != null) 1 else 0)
    private fun playbill(p: Prog, pid: String) = obj(*progFields(p, pid), "channel" to channelOut(p.ch, pid),
        "reminder" to reminder(pid, p), "bookmark" to bookmark(pid, "PROGRAM", p.id)?.long("rangeTime"))
    private fun playbillDetail(p: Prog, pid: String) = obj(*progFields(p, pid), "channelDetail" to channelOut(p.ch, pid),
        "favorite" to fav(pid, "PROGRAM", p.id)?.let { favOut(it) }, "reminder" to reminder(pid, p),
        // A channel with "geo" airs only to viewers of those languages (comma separated).
        "customFields" to p.ch.str("geo")?.let { listOf(nv("geolocation", it)) })

    private fun avg(id: String): Pair<Double, Int> {
        val all = scores.values.mapNotNull { it[id] }
        val v = vods[id]
        val n = (v?.int("scoreTimes") ?: 0) + all.size
        val sum = (v?.str("averageScore")?.toDoubleOrNull() ?: 0.0) * (v?.int("scoreTimes") ?: 0) + all.sum()
        return (if (n == 0) 0.0 else sum / n) to n
    }

    private fun mediaFile(v: JsonObject) = obj("ID" to "${v.id}0", "elapseTime" to (v.int("minutes") ?: 90) * 60, "bitrate" to 4000,
        "isDownload" to true, "definition" to 1, "dimension" to 2, "fileFormat" to 2)

    private fun vodFields(v: JsonObject, pid: String): Array<Pair<String, Any?>> {
        val id = v.id
        val (score, times) = avg(id)
        val eps = v.objs("episodes")
        val cast = listOfNotNull(v.strs("cast").takeIf { it.isNotEmpty() }?.let { c -> obj("roleType" to 0, "casts" to c.map { obj("castID" to "c-${it.hashCode().toUInt()}", "castName" to it) }) },
            v.str("director")?.let { obj("roleType" to 1, "casts" to listOf(obj("castID" to "c-${it.hashCode().toUInt()}", "castName" to it))) })
        return arrayOf<Pair<String, Any?>>("ID" to id, "name" to v.str("name"), "contentType" to "VOD", "introduce" to v.str("intro"),
            "picture" to pic("vod", id), "castRoles" to cast, "VODType" to (v.int("type") ?: 0), "genres" to v.strs("genres").mapNotNull { genre(it.toInt()) },
            "episodeCount" to eps.size.takeIf { it > 0 }, "episodeTotalCount" to eps.size.takeIf { it > 0 }, "maxSitcomNO" to eps.size.takeIf { it > 0 },
            "series" to v.str("parent")?.let { listOf(obj("VODID" to it, "sitcomNO" to v.int("episode"))) },
            "mediaFiles" to if (eps.isEmpty()) listOf(mediaFile(v)) else emptyList(), "rating" to rating(v.int("rating") ?: 0),
            "startTime" to t0 - 90 * DAY, "endTime" to (v.long("endTime") ?: (t0 + 365 * DAY)), "favorite" to fav(pid, "VOD", id)?.let { favOut(it) },
            "isLocked" to locked(pid, "VOD", id), "bookmark" to bookmark(pid, "VOD", id)?.let { bookmarkOut(it) },
            "isSubscribed" to if (vodEntitled(v)) 1 else 0, "produceDate" to v.str("year")?.let { "$it-01-01" }, "scoreTimes" to times,
            "averageScore" to "%.1f".format(Locale.ROOT, score), "userScore" to scores[pid]?.get(id), "subjectIDs" to v.strs("subjects"),
            "price" to vodProducts(v).firstNotNullOfOrNull { product(it)?.str("price") }, "rentPeriod" to 48, "visitTimes" to (playCounts[id] ?: 0))
    }

    private fun vodOut(v: JsonObject, pid: String) = obj(*vodFields(v, pid))
    private fun simpleVod(v: JsonObject, pid: String) = obj(*vodFields(v, pid), "clipNumbers" to emptyList<Any>())
    private fun vodDetail(v: JsonObject, pid: String, offset: Int?, count: Int?) = obj(*vodFields(v, pid),
        "episodes" to v.objs("episodes").map { vods[it.id]!! }.page(offset, count).map { obj("VOD" to vodOut(it, pid), "sitcomNO" to it.int("episode")) },
        "clipfiles" to listOfNotNull(v.str("trailer")?.let { obj("ID" to it, "elapseTime" to 120, "fileFormat" to 2) }))

    private fun favOut(f: JsonObject) = obj("contentID" to f.str("contentID"), "contentType" to f.str("contentType"), "collectTime" to f.long("collectTime"))
    private fun bookmarkOut(b: JsonObject) = obj("bookmarkType" to b.str("bookmarkType"), "itemID" to b.str("itemID"), "rangeTime" to (b.long("rangeTime") ?: 0),
        "subContentID" to b.str("subContentID"), "subContentType" to b.str("subContentType"), "updateTime" to b.long("updateTime"), "sitcomNO" to b.int("sitcomNO"))

    private fun productOut(p: JsonObject) = obj("ID" to p.id, "name" to p.str("name"), "introduce" to p.str("intro"), "price" to p.str("price"),
        "productType" to p.int("productType"), "chargeMode" to p.int("chargeMode"), "periodLength" to p.int("periodLength"), "isAutoExtend" to (p.int("productType") == 0),
        "isMain" to p.int("isMain"), "isSubscribed" to if (active().any { it.str("productID") == p.id }) 1 else 0, "isAlacarte" to 0,
        "isOnlinePurchase" to true, "rentPeriod" to p.int("rentHours"), "startTime" to t0 - 365 * DAY, "endTime" to t0 + 365 * DAY,
        "priceObject" to p.str("contentType")?.let { obj("ID" to p.id, "type" to 1, "contentType" to it) })

    private fun subscriptionOut(s: JsonObject): JsonObject {
        val p = product(s.str("productID"))!!
        return obj("productOrderKey" to s.str("orderKey"), "productID" to p.id, "productName" to p.str("name"), "productDesc" to p.str("intro"),
            "price" to p.str("price"), "startTime" to s.long("start"), "endTime" to s.long("end"), "productType" to p.int("productType"),
            "orderTime" to s.long("orderTime"), "isAutoExtend" to s.flag("autoExtend"), "isMainPackage" to p.int("isMain"), "orderState" to 1,
            "chargeMode" to p.int("chargeMode"), "periodLength" to p.int("periodLength"), "profileID" to s.str("profileID"),
            "priceObjectDetail" to s.str("contentID")?.let { c -> obj("ID" to c, "type" to 1, "contentType" to "VOD", "VOD" to vods[c]?.let { vodOut(it, "") }) })
    }

    private fun profileOut(p: JsonObject, withPassword: Boolean) = p.deepCopy().apply {
        if (!withPassword) remove("password")
        addProperty("subscriberID", sub.str("subscriberID")); addProperty("loginName", sub.str("loginName"))
        addProperty("isDefaultProfile", if (str("ID") == sub.str("defaultProfileID")) "1" else "0")
        addProperty("ratingName", rating(str("ratingID")?.toIntOrNull() ?: 0).str("name"))
        if (!has("logoURL")) addProperty("logoURL", img("icon", "avatar-${str("ID")}"))
        addProperty("profileVersion", ver("profile", str("ID")!!))
    }

    private fun deviceOut(d: JsonObject) = d.deepCopy().apply { if (sessions.any { it.deviceId == d.id }) addProperty("onlineState", 1) }

    private fun content(type: String, pid: String, vod: JsonObject? = null, p: Prog? = null, c: JsonObject? = null) =
        obj("contentType" to type, "VOD" to vod?.let { vodOut(it, pid) }, "playbill" to p?.let { playbill(it, pid) }, "channel" to c?.let { channelOut(it, pid) })

    private fun subjectTree(id: String): Set<String> = setOf(id) + vodSubjects.filter { it.str("parent") == id }.flatMap { subjectTree(it.id) }
    private fun vodsIn(subject: String?, pid: String): List<JsonObject> {
        val ids = subject?.let { subjectTree(it) }
        return vods.values.filter { it.str("parent") == null && (ids == null || it.strs("subjects").any { s -> s in ids }) && visible(pid, it.int("rating") ?: 0) }
    }

    private fun pinOk(password: String?, type: Int?, pid: String): Boolean {
        val expected = when (type) {
            1 -> sub.str("password"); 2 -> sub.str("purchasePin"); 3 -> admin().str("password"); 4 -> sub.str("parentalPin")
            else -> profile(pid)?.str("password")
        }
        val good = password != null && password == expected
        pinFailures = if (good) 0 else pinFailures + 1
        return good
    }

    private fun selectChannels(q: JsonObject?, pid: String): List<JsonObject> {
        val ids = q?.strs("channelIDs").orEmpty()
        val nos = q?.strs("channelNOs").orEmpty()
        val subject = q?.str("subjectID")
        return channels.filter { c ->
            (ids.isEmpty() || c.id in ids) && (nos.isEmpty() || c.str("no") in nos) && (subject == null || c.str("subject") == subject) &&
                visible(pid, c.int("rating") ?: 0) && (q?.sub("channelFilter")?.flag("isFavorite") != true || fav(pid, "CHANNEL", c.id) != null)
        }.sortedBy { it.int("no") }
    }

    private fun progsOf(c: JsonObject) = progs.filter { it.ch === c }
    private fun current(c: JsonObject, at: Long = now) = progsOf(c).find { it.start <= at && at < it.end }

    private fun recStatus(r: Rec): String = when {
        r.periodic -> recordings.filter { it.parent == r.id }.let { ch -> if (ch.any { recStatus(it) == "RECORDING" }) "RECORDING" else if (ch.any { recStatus(it) == "WAIT_RECORD" }) "WAIT_RECORD" else "SUCCESS" }
        r.prog == null -> "FAIL"
        r.prog.end <= now -> "SUCCESS"
        r.prog.start <= now -> "RECORDING"
        else -> "WAIT_RECORD"
    }

    private fun recOut(r: Rec, pid: String): JsonObject {
        val st = recStatus(r)
        val kids = recordings.filter { it.parent == r.id }
        return obj("ID" to r.id, "name" to (r.prog?.name ?: kids.firstOrNull()?.prog?.name), "channelID" to r.ch.id, "status" to st, "storageType" to "NPVR",
            "policyType" to if (r.periodic) "Series" else "PlaybillBased", "playbillID" to r.prog?.id, "playbill" to r.prog?.let { playbill(it, pid) },
            "childPVRIDs" to if (r.periodic) kids.map { it.id } else null, "files" to if (r.periodic) null else listOf(obj("fileID" to "${r.id}-f")),
            "seriesID" to r.seriesId, "canPlay" to if (st == "SUCCESS" || st == "RECORDING") 1 else 0, "startTime" to r.prog?.start, "endTime" to r.prog?.end,
            "duration" to r.prog?.let { (it.end - it.start) / 1000 }, "rating" to r.prog?.let { rating(it.rating) }, "parentPlanID" to r.parent, "isOverdue" to 0)
    }

    private fun space(): Triple<Long, Long, Long> {
        val singles = recordings.filter { !it.periodic && it.prog != null }
        val used = singles.filter { recStatus(it) != "WAIT_RECORD" }.sumOf { (it.prog!!.end - it.prog.start) / 60_000 }
        val booked = singles.filter { recStatus(it) == "WAIT_RECORD" }.sumOf { (it.prog!!.end - it.prog.start) / 60_000 }
        return Triple(cfg.long("pvrSpaceMinutes") ?: 6000, used, booked)
    }

    private fun addRecording(p: Prog, parent: String?): Rec {
        val (total, used, booked) = space()
        if (used + booked + (p.end - p.start) / 60_000 > total) fail("147020005", "Not enough recording space")
        return Rec(nextId("pvr"), false, p, p.ch, p.seriesId, parent).also { recordings += it }
    }

    private fun auth(id: String, type: String, lock: Int = 0, priced: List<JsonObject>? = null) =
        obj("pricedProducts" to priced, "isLocked" to lock, "isParentControl" to lock, "contentID" to id, "contentType" to type)

    /** Parental check of a play call: a given PIN must be right; without one, restricted content answers [code]. */
    private fun guard(b: JsonObject, pid: String, restricted: Boolean, code: String, id: String, type: String) {
        val check = b.sub("checkLock")
        if (check?.int("checkType") == 1) { if (!pinOk(check.str("password"), check.int("type") ?: 4, pid)) fail("157021009", "Wrong password") }
        else if (restricted) fail(code, "The content is locked", obj("authorizeResult" to auth(id, type, 1)))
    }

    private fun play(kind: String, id: String, extra: String = "") = "${base}stream/$kind/$id/manifest.mpd$extra"
    private fun playSession(s: Session, pid: String) = listOf(obj("sessionKey" to UUID.randomUUID().toString(), "profileID" to pid, "deviceID" to s.deviceId))

    private fun newSession(deviceId: String, profileId: String?, cookies: MutableList<Pair<String, String>>): Session {
        fun key() = UUID.randomUUID().toString().replace("-", "")
        val s = Session(key(), UUID.randomUUID().toString(), key(), deviceId, profileId)
        sessions += s
        cookies += "Set-Cookie" to "JSESSIONID=${s.jsession}; Path=/; HttpOnly"
        cookies += "Set-Cookie" to "CSESSIONID=${s.csession}; Path=/; HttpOnly"
        return s
    }

    // ---- the interfaces ----

    private fun call(op: String, b: JsonObject, s: Session?, cookies: MutableList<Pair<String, String>>,
                     pid: String = s?.profileId ?: "", subId: String? = sub.str("subscriberID"), jsession: String? = null): JsonObject? = when (op) {
        "LoginRoute" -> ok("vspURL" to base, "vspHttpsURL" to base, "backupVspURLs" to emptyList<String>(), "backupVspHttpsURLs" to emptyList<String>(), "subnetID" to cfg.str("subnetID"))
        "Login" -> ok("vspURL" to base, "vspHttpsURL" to base, "subnetID" to cfg.str("subnetID"), "NTPDomain" to base)
        "Authenticate" -> {
            val basic = b.sub("authenticateBasic") ?: JsonObject()
            val dev = b.sub("authenticateDevice") ?: JsonObject()
            val guest = basic.int("userType") == 3
            if (!guest) {
                val user = basic.str("userID")
                val known = user != null && listOf("loginName", "subscriberID", "mobilePhone").any { user.equals(sub.str(it), true) }
                val maxTries = cfg.int("loginAttempts") ?: 5
                if (loginFailures >= maxTries) fail("157021001", "The account is locked", obj("remainLockedNum" to 0, "lockedNum" to maxTries, "waitUnlockTime" to 300))
                // A code shown on this device and confirmed by the subscriber elsewhere stands for the password.
                val byCode = basic.str("authToken")?.let { loginCodes[it] }?.takeIf { it.str("status") == "2" && it.str("subscriber") == user }
                if (!known || (byCode == null && basic.str("clientPasswd") != sub.str("password"))) {
                    loginFailures++
                    fail("157021001", "The user name or password is incorrect", obj("remainLockedNum" to maxTries - loginFailures, "lockedNum" to loginFailures))
                }
                loginFailures = 0
                basic.str("authToken")?.let { loginCodes.remove(it) }
            }
            val physical = dev.str("physicalDeviceID") ?: "unknown"
            var device = devices.find { it.str("physicalDeviceID") == physical }
            if (device == null) {
                if (!guest && devices.size >= (cfg.int("maxDevices") ?: 3))
                    fail("157022007", "The number of devices has reached the limit", obj("subscriberID" to subId, "devices" to devices.map { deviceOut(it) }))
                device = obj("ID" to nextId(""), "name" to (dev.str("deviceModel") ?: "Android device"), "deviceType" to "ANDROIDTV", "deviceModel" to dev.str("deviceModel"),
                    "physicalDeviceID" to physical, "status" to 1, "terminalVendor" to dev.str("terminalVendor"))
                if (!guest) devices += device
            }
            val profileId = if (guest) null else sub.str("defaultProfileID") ?: admin().id
            val session = newSession(device.id, profileId, cookies)
            ok("userToken" to session.jsession, "deviceID" to device.id, "deviceName" to device.str("name"), "devices" to if (guest) null else devices.map { deviceOut(it) },
                "subscriberID" to if (guest) "0" else subId, "profileID" to profileId, "profileSN" to profileId?.toLongOrNull(),
                "profiles" to if (guest) emptyList() else profiles.map { profileOut(it, false) }, "isFirstLogin" to false,
                "timeZone" to cfg.str("timeZone"), "areaCode" to cfg.str("areaCode"), "userGroup" to if (guest) "guest" else cfg.str("userGroup"),
                "subnetID" to cfg.str("subnetID"), "csrfToken" to session.csrf, "jSessionID" to session.jsession, "cSessionId" to session.csession,
                "userFilter" to userFilter())
        }
        "Logout" -> {
            // A session the platform already ended logs out as well.
            s?.let { sessions.remove(it) }
            if (b.int("unbind") == 1) devices.removeIf { it.id == s?.deviceId }
            cookies += "Set-Cookie" to "JSESSIONID=; Path=/; Max-Age=0"; cookies += "Set-Cookie" to "CSESSIONID=; Path=/; Max-Age=0"
            ok()
        }
        "ReplaceDevice" -> {
            if (b.str("subscriberID") != null && b.str("subscriberID") != subId) fail("157021005", "Unknown subscriber")
            val org = b.str("orgDeviceID")
            if (!devices.removeIf { it.id == org }) fail("157022009", "The device to replace does not exist")
            sessions.removeIf { it.deviceId == org }
            ok()
        }
        "SendSMS" -> {
            val phone = b.str("destMobilePhone") ?: b.str("loginName") ?: fail("157021005", "No phone number given")
            sms += obj("phone" to phone, "type" to b.int("msgType"), "time" to now); ok()
        }
        "QrCodeAuthenticate" -> {
            val code = (100000..999999).random().toString()
            val key = UUID.randomUUID().toString().replace("-", "")
            loginCodes[code] = obj("session" to key, "status" to "0", "until" to now + 300_000)
            cookies += "Set-Cookie" to "JSESSIONID=$key; Path=/; HttpOnly"
            ok("QRCode" to code, "validTime" to 300)
        }
        "QueryQrCodeAuthenticateStatus" -> {
            val c = loginCodes.values.find { it.str("session") == jsession } ?: fail("157021011", "No code was issued to this device")
            ok("status" to if (now > c.long("until")!!) "4" else c.str("status"), "scannedSubscriberId" to c.str("subscriber"),
                "validTime" to ((c.long("until")!! - now) / 1000).coerceAtLeast(0))
        }
        "ReportQrCodeAuthenticateStatus" -> {
            val c = loginCodes[b.str("QRCode")]?.takeIf { now <= it.long("until")!! } ?: fail("157021011", "The code is not valid")
            c.addProperty("status", b.str("currentStatus")); c.addProperty("subscriber", subId); ok()
        }
        "SwitchProfile" -> {
            val p = profile(b.str("profileID")) ?: fail("125021003", "The profile does not exist")
            val pw = p.str("password")
            // A PIN given is always checked; none given passes only from the administrator's session (as after the password login)
            val asked = b.str("password") != null || s?.profileId != admin().id
            if (!pw.isNullOrEmpty() && p.flag("profilePINEnable") != false && asked && b.str("password") != pw) {
                pinFailures++
                fail("157021001", "The profile password is incorrect", obj("remainLockedNum" to (3 - pinFailures).coerceAtLeast(0), "isFirstLogin" to false))
            }
            pinFailures = 0
            s!!.profileId = p.id
            if (b.flag("asDefaultProfile") == true) sub.addProperty("defaultProfileID", p.id)
            ok("defaultProfileID" to sub.str("defaultProfileID"), "userToken" to s.jsession, "isFirstLogin" to false, "profileSN" to p.long("ID"))
        }
        "OnLineHeartbeat" -> ok("userValid" to "true", "nextCallInterval" to (cfg.int("heartbeatInterval") ?: 900).toString(), "subscriberID" to subId,
            "personalDataVersions" to obj("channel" to ver("channel"), "bookmark" to ver("bookmark", pid), "favorite" to ver("favorite", pid),
                "lock" to ver("lock", pid), "reminder" to ver("reminder", pid), "profile" to ver("profile", pid), "pvrVersion" to ver("pvr")),
            "userFilter" to userFilter(), "areaCode" to cfg.str("areaCode"), "userGroup" to cfg.str("userGroup"), "userToken" to s!!.jsession)
        "QueryAllChannel" -> selectChannels(null, pid).let { l -> ok("total" to l.size, "channelVersion" to ver("channel"), "channelDetails" to l.map { channelDetail(it, pid) }) }
        "QueryAllChannelDynamicProperties" -> selectChannels(null, pid).let { l -> ok("total" to l.size, "version" to ver("channel"), "channelDynamaicProp" to l.map { channelDyn(it, pid) }) }
        "QueryChannelSubjectList" -> channelSubjects.filter { b.str("subjectID") == null || it.str("parent") == b.str("subjectID") }
            .let { l -> ok("total" to l.size, "subjects" to l.pg(b).map { subjectOut(it, "CHANNEL") }) }
        "QueryPlaybillList" -> {
            val qc = b.sub("queryChannel"); val qp = b.sub("queryPlaybill") ?: JsonObject()
            val all = selectChannels(qc, pid)
            val from = qp.long("startTime") ?: now; val to = qp.long("endTime") ?: (from + DAY)
            ok("total" to all.size, "playbillVersion" to ver("playbill"), "channelPlaybills" to all.page(qc?.int("offset"), qc?.int("count")).map { c ->
                val list = if (qp.int("type") == 1) progsOf(c).filter { it.end > from } else progsOf(c).filter { it.end > from && it.start < to }
                obj("channelDetail" to if (b.flag("needChannel") == false) obj("ID" to c.id) else channelOut(c, pid), "playbillCount" to list.size,
                    "playbillLites" to list.page(qp.int("offset"), qp.int("count")).map { lite(it, pid) })
            })
        }
        "QueryPlaybillContext" -> {
            val qc = b.sub("queryChannel"); val q = b.sub("queryPlaybillContext") ?: JsonObject()
            val at = q.long("date") ?: now
            val all = selectChannels(qc, pid)
            ok("total" to all.size, "channelPlaybillContexts" to all.page(qc?.int("offset"), qc?.int("count")).map { c ->
                val list = progsOf(c)
                val i = list.indexOfFirst { it.start <= at && at < it.end }.takeIf { it >= 0 } ?: list.indexOfFirst { it.start > at }.takeIf { it >= 0 } ?: list.size
                obj("channelDetail" to channelOut(c, pid), "currentPlaybillLite" to list.getOrNull(i)?.let { lite(it, pid) },
                    "prePlaybillLites" to list.subList(0, i.coerceAtLeast(0)).takeLast(q.int("preNumber") ?: 0).map { lite(it, pid) },
                    "nextPlaybillLites" to list.drop(i + 1).take(q.int("nextNumber") ?: 0).map { lite(it, pid) })
            })
        }
        "QueryPlaybillBySubject" -> {
            val from = b.long("startTime") ?: now; val to = b.long("endTime") ?: (from + DAY)
            val l = progs.filter { (b.str("subjectID") == null || it.ch.str("subject") == b.str("subjectID")) && it.end > from && it.start < to && visible(pid, it.rating) }
                .sortedBy { it.start }
            ok("total" to l.size, "playbillLites" to l.pg(b).map { lite(it, pid) })
        }
        "QueryPlaybill", "GetPlaybillDetail" -> {
            val p = progById[b.str("playbillID")] ?: fail("146020011", "The program does not exist")
            ok("playbillDetail" to playbillDetail(p, pid))
        }
        "GetVODDetail" -> {
            val v = vods[b.str("VODID")] ?: fail("144020012", "The content does not exist")
            ok("VODDetail" to vodDetail(v, pid, b.int("offset"), b.int("count")))
        }
        "BatchQueryVODList" -> ok("simpleVODList" to b.strs("VODIDs").mapNotNull { vods[it] }.map { simpleVod(it, pid) })
        "QuerySubjectDetail" -> ok("subjects" to b.strs("subjectIDs").mapNotNull { id ->
            vodSubjects.find { it.id == id }?.let { subjectOut(it, "VOD") } ?: channelSubjects.find { it.id == id }?.let { subjectOut(it, "CHANNEL") }
        })
        "QuerySubjectVODBySubjectID" -> {
            // "-1": the top level (the subjects without a parent)
            val children = vodSubjects.filter { it.str("parent") == b.str("subjectID")?.takeIf { s -> s != "-1" } }.ifEmpty { vodSubjects.filter { it.id == b.str("subjectID") } }
            val max = b.str("ratingID")?.toIntOrNull() ?: 99
            ok("total" to children.size, "subjectVODLists" to children.page(b.int("offset"), b.int("subjectCount")).map { sj ->
                obj("subject" to subjectOut(sj, "VOD"), "VODs" to vodsIn(sj.id, pid).filter { (it.int("rating") ?: 0) <= max }.page(0, b.int("VODCount")).map { vodOut(it, pid) })
            })
        }
        "QueryVODListBySubject", "QueryVODListStcPropsBySubject" -> {
            val f = b.sub("VODFilter") ?: JsonObject()
            val max = f.str("ratingID")?.toIntOrNull() ?: 99
            var l = vodsIn(b.str("subjectID"), pid).filter { v ->
                (v.int("rating") ?: 0) <= max && (f.strs("genreIDs").isEmpty() || v.strs("genres").any { it in f.strs("genreIDs") }) &&
                    (f.strs("produceYears").isEmpty() || v.str("year") in f.strs("produceYears")) &&
                    (f.strs("initials").isEmpty() || f.strs("initials").any { v.str("name")!!.startsWith(it, true) })
            }
            val sort = b.str("sortType").orEmpty()
            l = when {
                sort.startsWith("PLAYTIMES") -> l.sortedByDescending { playCounts[it.id] ?: 0 }
                sort.startsWith("AVGSCORE") -> l.sortedByDescending { avg(it.id).first }
                sort.startsWith("VODNAME") || sort.startsWith("NAME") -> l.sortedBy { it.str("name") }
                sort.startsWith("STARTTIME") -> l.sortedByDescending { it.str("year") }
                else -> l
            }
            ok("total" to l.size, "VODs" to l.pg(b).map { vodOut(it, pid) })
        }
        "SearchContent" -> {
            val key = (b.str("searchKey") ?: "").trim()
            if (key.isNotEmpty()) searches.merge(key.lowercase(), 1, Int::plus)
            val types = b.strs("contentTypes").ifEmpty { listOf("VOD", "PROGRAM", "CHANNEL") }
            val f = b.sub("filter") ?: JsonObject()
            val ex = b.sub("excluder") ?: JsonObject()
            fun hit(vararg text: String?) = key.isEmpty() || text.any { it?.contains(key, true) == true }
            // searchWords: each word's key is in one of its fields (GENRE_NAME: the genre's name; KEYWORD: the name or intro)
            fun words(p: Prog) = b.objs("searchWords").all { w -> val k = w.str("key").orEmpty(); w.strs("fields").any { f ->
                if (f == "GENRE_NAME") genre(p.genre)?.str("genreName").equals(k, true) else p.name.contains(k, true) || p.intro.contains(k, true) } }
            val out = mutableListOf<JsonObject>()
            if ("VOD" in types) vods.values.filter { v ->
                (v.str("parent") == null || ex.flag("subSitcomSearchFlag") == false) && visible(pid, v.int("rating") ?: 0) &&
                    hit(v.str("name"), v.str("intro"), v.str("director"), *v.strs("cast").toTypedArray()) &&
                    (f.strs("VODTypes").isEmpty() || (v.int("type") ?: 0).toString() in f.strs("VODTypes")) &&
                    (f.strs("genreIDs").isEmpty() || v.strs("genres").any { it in f.strs("genreIDs") })
            }.forEach { out += content("VOD", pid, vod = it) }
            if ("CHANNEL" in types) channels.filter { visible(pid, it.int("rating") ?: 0) && hit(it.str("name")) }.forEach { out += content("CHANNEL", pid, c = it) }
            val wantProgram = "PROGRAM" in types; val wantTvod = "TVOD" in types || "PROGRAM" in types
            if (wantProgram || "TVOD" in types) progs.filter { p ->
                ((wantProgram && p.end > now) || (wantTvod && catchup(p))) && visible(pid, p.rating) && hit(p.name, p.intro) && words(p) &&
                    (f.strs("channelIDs").isEmpty() || p.ch.id in f.strs("channelIDs"))
            }.sortedBy { it.start }.forEach { out += content("PROGRAM", pid, p = it) }
            ok("total" to out.size, "contents" to out.pg(b))
        }
        "SuggestKeyword" -> {
            val key = b.str("key").orEmpty()
            val names = (vods.values.filter { it.str("parent") == null }.map { it.str("name")!! } + channels.map { it.str("name")!! } + progs.map { it.name }).distinct()
            ok("suggests" to names.filter { it.contains(key, true) }.sortedBy { !it.startsWith(key, true) }.take(b.int("count")?.takeIf { it > 0 } ?: 10))
        }
        "PlayChannel" -> {
            val c = channel(b.str("channelID")) ?: fail("146021001", "The channel does not exist")
            val business = b.str("businessType") ?: "BTV"
            val p = b.str("playbillID")?.let { progById[it] } ?: current(c)
            if (business == "CUTV" && (p == null || !catchup(p))) fail("146021002", "The program is not available for catch-up")
            if (!chEntitled(c)) fail("146021006", "Not subscribed", obj("authorizeResult" to auth(c.id, "CHANNEL", 0, pricedProducts(c.strs("products")))))
            guard(b, pid, locked(pid, "CHANNEL", c.id) || (p?.rating ?: 0) > maxRating(pid), if (business == "CUTV") "146021008" else "146021007", c.id, "CHANNEL")
            ok("authorizeResult" to auth(c.id, "CHANNEL"),
                "playURL" to play("channel", c.id, if (business == "CUTV") "?playbill=${p!!.id}" else ""),
                "bookmark" to p?.let { bookmark(pid, "PROGRAM", it.id)?.long("rangeTime") }, "playSessions" to playSession(s!!, pid))
        }
        "PlayVOD" -> {
            val v = vods[b.str("VODID")] ?: fail("144020012", "The content does not exist")
            if (v.objs("episodes").isNotEmpty()) fail("144020012", "A series has no media of its own; play an episode")
            if (!vodEntitled(v)) fail("144020008", "Not subscribed", obj("authorizeResult" to auth(v.id, "VOD", 0, pricedProducts(vodProducts(v)))))
            guard(b, pid, locked(pid, "VOD", v.id) || (v.int("rating") ?: 0) > maxRating(pid), "144020011", v.id, "VOD")
            ok("authorizeResult" to auth(v.id, "VOD"),
                "playURL" to play("vod", b.str("mediaID")?.takeIf { it == v.str("trailer") } ?: v.id), "bookmark" to (bookmark(pid, "VOD", v.id) ?: bookmark(pid, "VOD", v.str("parent") ?: "")?.takeIf { it.str("subContentID") == v.id })?.long("rangeTime"), "playSessions" to playSession(s!!, pid))
        }
        "PlayPVR" -> {
            val r = recordings.find { it.id == b.str("planID") && !it.periodic } ?: fail("147020001", "The recording does not exist")
            if (recStatus(r) !in setOf("SUCCESS", "RECORDING")) fail("147020010", "The recording has not started")
            guard(b, pid, (r.prog?.rating ?: 0) > maxRating(pid), "146021007", r.id, "NPVR")
            ok("authorizeResult" to auth(r.id, "NPVR"),
                "playURL" to play("pvr", r.id), "bookmark" to bookmark(pid, "NPVR", r.id)?.long("rangeTime"))
        }
        "PlayChannelHeartbeat" -> ok("isValid" to (channel(b.str("channelID"))?.let { chEntitled(it) } ?: false))
        "PlayVODHeartbeat" -> ok("isValid" to (vods[b.str("VODID")]?.let { vodEntitled(it) } ?: false))
        "PlayNPVRHeartbeat" -> ok("isValid" to recordings.any { it.id == b.str("planID") })
        "ReportChannel", "ReportVOD", "ReportPVR" -> {
            val id = b.str("channelID") ?: b.str("VODID") ?: b.str("planID") ?: fail("125021004", "No content given")
            if (b.int("action") == 0) playCounts.merge(id, 1, Int::plus)
            ok("playSessionKey" to if (op == "ReportChannel") b.str("playSessionKey") ?: UUID.randomUUID().toString() else null)
        }
        "CreateBookmark" -> {
            b.objs("bookmarks").forEach { n ->
                bookmarks.of(pid).removeIf { it.str("bookmarkType") == n.str("bookmarkType") && it.str("itemID") == n.str("itemID") }
                bookmarks.of(pid).add(0, n.deepCopy().apply { addProperty("updateTime", now) })
            }
            bump("bookmark", pid); ok()
        }
        "QueryBookmark" -> {
            val types = b.strs("bookmarkTypes")
            val l = bookmarks.of(pid).filter { types.isEmpty() || it.str("bookmarkType") in types }.sortedByDescending { it.long("updateTime") }
            ok("total" to l.size, "version" to ver("bookmark", pid), "bookmarks" to l.pg(b).map { bm ->
                val id = bm.str("itemID")!!
                obj("bookmarkType" to bm.str("bookmarkType"), "VOD" to vods[id]?.let { vodOut(it, pid) }, "playbill" to progById[id]?.let { playbill(it, pid) })
            })
        }
        "DeleteBookmark" -> {
            bookmarks.of(pid).drop(b, "bookmarkType", "bookmarkTypes", "itemID", "itemIDs")
            bump("bookmark", pid); ok()
        }
        "CreateFavorite" -> {
            val pre = ver("favorite", pid)
            val limit = cfg.int("favouriteLimit") ?: 200
            b.objs("favorites").forEach { f ->
                if (fav(pid, f.str("contentType")!!, f.str("contentID")!!) == null) {
                    if (favorites.of(pid).size >= limit) fail("125021007", "The favourites list is full")
                    favorites.of(pid).add(0, f.deepCopy().apply { addProperty("collectTime", now) })
                }
            }
            bump("favorite", pid); ok("version" to ver("favorite", pid), "preVersion" to pre)
        }
        "QueryFavorite" -> {
            val types = b.strs("contentTypes")
            val l = favorites.of(pid).filter { types.isEmpty() || it.str("contentType") in types }
            ok("total" to l.size, "version" to ver("favorite", pid), "favorites" to l.pg(b).mapNotNull { f ->
                val id = f.str("contentID")!!
                when (f.str("contentType")) {
                    "VOD" -> vods[id]?.let { content("VOD", pid, vod = it) }
                    "CHANNEL" -> channel(id)?.let { content("CHANNEL", pid, c = it) }
                    else -> progById[id]?.let { content("PROGRAM", pid, p = it) }
                }
            })
        }
        "DeleteFavorite" -> {
            val pre = ver("favorite", pid)
            favorites.of(pid).drop(b, "contentType", "contentTypes", "contentID", "contentIDs")
            bump("favorite", pid); ok("version" to ver("favorite", pid), "preVersion" to pre)
        }
        "CreateLock" -> {
            val pre = ver("lock", pid)
            b.objs("locks").forEach { l ->
                val owner = l.str("profileID") ?: pid
                if (!locked(owner, l.str("lockType")!!, l.str("itemID")!!)) locks.of(owner) += obj("lockType" to l.str("lockType"), "itemID" to l.str("itemID"))
                bump("lock", owner)
            }
            ok("version" to ver("lock", pid), "preVersion" to pre)
        }
        "QueryLock" -> {
            val owner = b.str("profileID") ?: pid
            val types = b.strs("lockTypes")
            val l = locks.of(owner).filter { types.isEmpty() || it.str("lockType") in types }
            ok("total" to l.size, "version" to ver("lock", owner), "locks" to l.pg(b).map {
                obj("lockType" to it.str("lockType"), "channel" to channel(it.str("itemID"))?.let { c -> channelOut(c, owner) })
            })
        }
        "DeleteLock" -> {
            val owner = b.str("profileID") ?: pid
            val pre = ver("lock", owner)
            locks.of(owner).drop(b, "lockType", "lockTypes", "itemID", "itemIDs")
            bump("lock", owner); ok("version" to ver("lock", owner), "preVersion" to pre)
        }
        "CreateReminder" -> {
            b.objs("reminders").forEach { r ->
                val p = progById[r.str("contentID")]
                if (p != null && p.start <= now) fail("146021010", "The program has already started")
                reminders.of(pid).removeIf { it.str("contentID") == r.str("contentID") }
                reminders.of(pid) += obj("contentID" to r.str("contentID"), "contentType" to (r.str("contentType") ?: "PROGRAM"), "seriesID" to (r.str("seriesID") ?: p?.seriesId),
                    "reminderType" to r.int("reminderType"), "channelID" to (r.str("channelID") ?: p?.ch?.id), "reminderTime" to (r.long("reminderTime") ?: p?.let { it.start - 5 * 60_000 }))
            }
            bump("reminder", pid); ok()
        }
        "QueryReminder" -> {
            reminders.of(pid).removeIf { r -> progById[r.str("contentID")]?.let { it.end <= now } ?: (r.str("seriesID") == null) }
            val type = b.str("contentType")
            val l = reminders.of(pid).filter { type == null || it.str("contentType") == type }.sortedBy { it.long("reminderTime") }
            val seriesIds = l.mapNotNull { it.str("seriesID") }.toSet()
            ok("total" to l.size, "version" to ver("reminder", pid),
                "reminders" to l.pg(b).mapNotNull { r -> progById[r.str("contentID")]?.let { content("PROGRAM", pid, p = it) } },
                "programSeries" to progs.filter { it.seriesId in seriesIds && it.start > now }.map { playbill(it, pid) })
        }
        "DeleteReminder" -> {
            val ids = b.strs("contentIDs"); val series = b.strs("seriesIds")
            reminders.of(pid).removeIf { b.int("deleteType") == 1 || it.str("contentID") in ids || it.str("seriesID") in series }
            bump("reminder", pid); ok()
        }
        "AddPVR" -> {
            val pvr = b.sub("PVR") ?: fail("147020002", "No recording given")
            val p = progById[pvr.str("playbillID")] ?: fail("146020011", "The program does not exist")
            if (p.end <= now) fail("147020025", "The program has already ended")
            if (recorded(p)) fail("147020026", "The program is already being recorded")
            val r = addRecording(p, null)
            bump("pvr"); ok("PVRID" to r.id, "isNPVRSpaceEnough" to true)
        }
        "AddPeriodicPVR" -> {
            val pvr = b.sub("PVR") ?: fail("147020002", "No recording given")
            val p = progById[pvr.str("playbillID")]
            val seriesId = pvr.str("seriesID") ?: p?.seriesId ?: fail("147020002", "The program is not part of a series")
            val c = channel(pvr.str("channelID")) ?: p?.ch ?: fail("146021001", "The channel does not exist")
            val parent = Rec(nextId("pvr"), true, null, c, seriesId, null).also { recordings += it }
            val kids = progsOf(c).filter { it.seriesId == seriesId && it.end > now && !recorded(it) }.map { addRecording(it, parent.id) }
            bump("pvr"); ok("periodicPVRID" to parent.id, "childPVRPlaybillIDs" to kids.map { it.prog!!.id }, "isNPVRSpaceEnough" to true)
        }
        "QueryPVR" -> {
            val cond = b.sub("PVRCondition")
            val status = cond?.sub("singlePVRFilter")?.strs("status").orEmpty()
            val policy = cond?.strs("policyType").orEmpty()
            val l = recordings.filter { r ->
                (r.parent == null || status.isNotEmpty()) && (status.isEmpty() || recStatus(r) in status) &&
                    (policy.isEmpty() || (if (r.periodic) "Series" else "PlaybillBased") in policy || policy.any { it.contains(if (r.periodic) "Period" else "Playbill", true) })
            }.sortedBy { it.prog?.start ?: 0 }
            ok("total" to l.size, "newPVRVersion" to ver("pvr"), "PVRList" to l.pg(b).map { recOut(it, pid) },
                "singlePVRIDs" to l.filter { !it.periodic }.map { it.id }, "periodicPVRIDs" to l.filter { it.periodic }.map { it.id })
        }
        "DeletePVRByID" -> {
            val ids = b.strs("singlePVRIDs") + b.strs("periodicPVRIDs")
            recordings.removeIf { it.id in ids || it.parent in ids }
            bump("pvr"); ok()
        }
        "QueryPVRSpace" -> space().let { (total, used, booked) ->
            ok("NPVRStorage" to obj("spaceMode" to 1, "totalSize" to total, "usedSize" to used, "bookingSize" to booked))
        }
        "QueryProfile" -> {
            val ids = b.strs("condition")
            val l = if (b.int("type") == 0) listOfNotNull(profile(pid)) else profiles.filter { ids.isEmpty() || it.id in ids } // 0 current, 1 all
            ok("profiles" to l.pg(b).map { profileOut(it, b.int("isReturnPassword") == 1) }, "subscriberID" to subId,
                "total" to l.size, "userToken" to s!!.jsession)
        }
        "AddProfile" -> {
            val p = b.sub("profile") ?: fail("125021004", "No profile given")
            if (profiles.size >= (cfg.int("maxProfiles") ?: 5)) fail("125021008", "The number of profiles has reached the limit")
            if (profiles.any { it.str("name").equals(p.str("name"), true) }) fail("125021009", "A profile with this name exists")
            val id = ((profiles.mapNotNull { it.id?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()
            profiles += p.deepCopy().apply {
                addProperty("ID", id); if (int("profileType") == 0 || !has("profileType")) addProperty("profileType", 1)
                if (!has("ratingID")) addProperty("ratingID", admin().str("ratingID")); addProperty("createTime", now)
            }
            bump("profile", pid); ok("profileID" to id)
        }
        "ModifyProfile" -> {
            val m = b.sub("profile") ?: fail("125021004", "No profile given")
            val p = profile(m.id ?: pid) ?: fail("125021003", "The profile does not exist")
            m.entrySet().filter { (k, v) -> k != "ID" && k != "profileType" && !v.isJsonNull }.forEach { (k, v) -> p.add(k, v) }
            bump("profile", p.id); bump("profile", pid); ok("userFilter" to userFilter())
        }
        "DeleteProfile" -> {
            val ids = b.strs("profileIDs")
            if (ids.any { profile(it)?.int("profileType") == 0 }) fail("125021006", "The administrator profile cannot be deleted")
            profiles.removeIf { it.id in ids }
            ids.forEach { id -> listOf(favorites, locks, bookmarks, reminders).forEach { it.remove(id) }; scores.remove(id) }
            sessions.filter { it.profileId in ids }.forEach { it.profileId = admin().id }
            bump("profile", pid); ok()
        }
        "CheckPassword" -> {
            val type = b.int("type")
            if (!pinOk(b.str("password"), type, pid))
                fail(if (type == 1) "157021001" else "157021009", "The password is incorrect", obj("remainLockedNum" to (5 - pinFailures).coerceAtLeast(0)))
            ok("token" to UUID.randomUUID().toString())
        }
        "ModifyPassword" -> {
            val type = b.int("type")
            val target = b.str("subProfileID") ?: pid
            if (b.str("newPwd") != b.str("confirmPwd")) fail("154020056", "The new passwords do not match")
            if (!pinOk(b.str("oldPwd"), type, target)) fail("157021009", "The old password is incorrect")
            val key = when (type) { 1 -> "password"; 2 -> "purchasePin"; 4 -> "parentalPin"; else -> null }
            if (key != null) sub.addProperty(key, b.str("newPwd")) else (if (type == 3) admin() else profile(target))?.addProperty("password", b.str("newPwd"))
            bump("profile", target); ok()
        }
        "ResetPassword" -> {
            val p = profile(b.str("profileID")) ?: fail("125021003", "The profile does not exist")
            b.str("adminProfilePassword")?.let { if (it != admin().str("password")) fail("157021009", "The administrator password is incorrect", obj("remainLockedNum" to 3)) }
            when (b.int("type")) { 4 -> sub.addProperty("parentalPin", b.str("resetPwd")); 1 -> sub.addProperty("purchasePin", b.str("resetPwd")); else -> p.addProperty("password", b.str("resetPwd") ?: "") }
            bump("profile", p.id); ok()
        }
        "SendEmail" -> {
            val addr = b.str("destAddr") ?: fail("157021005", "No address given")
            val code = (1000..9999).random().toString()
            emailCodes[addr] = code
            sms += obj("email" to addr, "code" to code, "type" to b.int("msgType"), "time" to now); ok()
        }
        "UpdateSubscriber" -> {
            val n = b.sub("subscriber") ?: JsonObject()
            n.sub("subscriberContract")?.let { c ->
                val code = c.objs("extensionFields").firstOrNull { it.str("key") == "verifyCode" }?.strs("values")?.firstOrNull()
                if (code != null && code != emailCodes[c.str("email")]) fail("157021010", "The confirmation code is incorrect")
            }
            n.str("subscriberName")?.let { sub.addProperty("name", it) }
            n.sub("subscriberContract")?.let { c -> c.str("email")?.let { sub.addProperty("email", it) }; c.str("mobilePhone")?.let { sub.addProperty("mobilePhone", it) } }
            ok()
        }
        "QueryCreditBalance" -> ok("creditInfo" to obj("creditBalance" to sub.int("creditBalance"), "creditTotal" to sub.int("creditTotal")))
        "QuerySubscription" -> {
            val from = b.long("fromDate"); val to = b.long("toDate")
            val l = subscriptions.filter { sb ->
                (from == null || sb.long("orderTime")!! >= from) && (to == null || sb.long("orderTime")!! < to) &&
                    (b.str("productType") == null || product(sb.str("productID"))?.str("productType") == b.str("productType")) &&
                    (b.int("queryType") != 1 || sb.long("end")!! > now)
            }.sortedByDescending { it.long("orderTime") }
            ok("total" to l.size, "products" to l.pg(b).map { subscriptionOut(it) })
        }
        "QueryProduct" -> {
            val ids = b.strs("productIds")
            val l = products.filter { p ->
                (ids.isEmpty() || p.id in ids) && (b.str("productType") == null || p.str("productType") == b.str("productType")) &&
                    (b.str("isMain") == null || p.str("isMain") == b.str("isMain"))
            }
            ok("countTotal" to l.size, "productList" to l.pg(b).map { productOut(it) })
        }
        "SubscribeProduct" -> {
            val sb = b.sub("subscribe") ?: fail("144020013", "No product given")
            val p = product(sb.str("productID")) ?: fail("144020013", "The product does not exist")
            if (!approved.remove(p.id)) fail(UNPAID, "The payment was not completed")
            val code = sb.sub("payment")?.str("promoCodeID")
            vouchers.find { it.str("promoCodeID") == code }?.addProperty("isUsed", "1")
            val start = now
            val end = start + ((p.int("rentHours")?.times(HOUR)) ?: ((p.int("periodLength") ?: 30) * DAY))
            val n = obj("productID" to p.id, "orderKey" to nextId("ord"), "start" to start, "end" to end, "orderTime" to start,
                "autoExtend" to (p.int("productType") == 0), "profileID" to pid, "contentID" to sb.objs("priceObjects").firstOrNull()?.id?.takeIf { vods.containsKey(it) })
            subscriptions += n; bump("channel")
            ok("subscription" to subscriptionOut(n))
        }
        "ReplaceProduct" -> {
            val from = b.sub("unsubscribedProduct")?.str("productid"); val to = b.sub("subscribedProduct")?.str("productid")
            val p = product(to)
            if (p == null || !approved.remove(to)) fail(UNPAID, "The payment was not completed", obj("retcode" to UNPAID, "retmsg" to "Unpaid"))
            active().filter { it.str("productID") == from }.forEach { it.addProperty("end", now) }
            val n = obj("productID" to to, "orderKey" to nextId("ord"), "start" to now, "end" to now + (p.int("periodLength") ?: 30) * DAY, "orderTime" to now, "autoExtend" to true)
            subscriptions += n; bump("channel")
            ok("retcode" to "0", "retmsg" to "success", "beginTime" to n.long("start"), "expireTime" to n.long("end"))
        }
        "GetProductsByServiceId" -> ok("productlist" to products.filter { it.str("serviceId") == b.str("serviceId") }
            .map { obj("id" to it.id, "name" to it.str("name"), "introduce" to it.str("intro")) })
        "QueryVoucher" -> {
            val v = vouchers.find { it.str("promoCodeID").equals(b.str("promoCodeId"), true) } ?: fail("144020015", "The voucher does not exist")
            ok("promoCode" to obj("promoCodeID" to v.str("promoCodeID"), "isUsed" to v.str("isUsed"), "actionType" to "DISCOUNT",
                "voucher" to obj("voucherID" to v.str("promoCodeID"), "applyTime" to t0 - 30 * DAY, "expireTime" to t0 + 90 * DAY, "voucherType" to v.int("voucherType"),
                    "discount" to v.int("discount"), "applyType" to "PRODUCT", "applyScopes" to v.strs("products"))))
        }
        "QueryCustomizeConfig" -> {
            val types = (b.str("queryType") ?: "0").split(',').map { it.trim() }
            ok("configurations" to if ("0" in types) listOf(obj("cfgType" to 0, "values" to (cfg.sub("values")?.entrySet()?.map { (k, v) -> nv(k, v.asString) } ?: emptyList()),
                "playHeartBitInterval" to "60", "favouriteLimit" to cfg.str("favouriteLimit"), "profileLimit" to cfg.str("maxProfiles"), "PlayBillLen" to "7")) else null,
                "ratings" to if ("2" in types) listOf(obj("systemName" to "local", "ratings" to ratings)) else null,
                "languages" to if ("4" in types) languages else null,
                "ISOCodes" to if ("5" in types) languages.map { obj("shortName" to it.id, "fullName" to it.str("name")) } else null,
                "currencyAlphCode" to if ("7" in types) cfg.str("currency") else null, "currencyRate" to if ("7" in types) 100 else null)
        }
        "CancelSubscribe" -> {
            val c = b.sub("cancelSubscribe") ?: fail("144020013", "No product given")
            val l = active().filter { it.str("productID") == c.str("productID") }
            if (l.isEmpty()) fail("144020016", "The product is not subscribed")
            // cancelType 1 ends the subscription now; otherwise it runs to its end and is not renewed.
            l.forEach { if (c.int("cancelType") == 1) it.addProperty("end", now) else it.addProperty("autoExtend", false) }
            if (c.int("cancelType") == 1) bump("channel")
            ok("originInfo" to emptyList<Any>())
        }
        "QueryVODSubjectList" -> vodSubjects.filter { it.str("parent") == b.str("subjectID") }
            .let { l -> ok("total" to l.size, "subjects" to l.pg(b).map { subjectOut(it, "VOD") }) }
        "QueryMyContent" -> {
            val type = b.str("contentType") ?: "VOD"
            val l = active().filter { sb -> b.str("productType") == null || product(sb.str("productID"))?.str("productType") == b.str("productType") }
                .flatMap { sb ->
                    val items = when (type) {
                        "CHANNEL" -> channels.filter { sb.str("productID") in it.strs("products") }.map { content(type, pid, c = it) }
                        else -> (sb.str("contentID")?.let { listOfNotNull(vods[it]) } ?: vods.values.filter { it.str("parent") == null && sb.str("productID") in it.strs("products") })
                            .map { content(type, pid, vod = it) }
                    }
                    items.map { obj("content" to it, "startTime" to sb.long("start"), "endTime" to sb.long("end"), "serStartTime" to sb.long("start"), "serEndTime" to sb.long("end")) }
                }
                .let { l -> if (b.str("sortType").orEmpty().endsWith("ASC")) l.sortedBy { it.long("startTime") } else l.sortedByDescending { it.long("startTime") } }
            ok("total" to l.size, "contents" to l.pg(b))
        }
        "GetContentConfig" -> {
            val types = b.strs("types")
            ok("genres" to if (types.isEmpty() || types.any { it.contains("genre", true) }) genres else null,
                "produceZones" to if (types.isEmpty() || types.any { it.contains("zone", true) }) emptyList<Any>() else null)
        }
        "QuerySubscriber" -> ok("subscriber" to obj("subscriberId" to subId, "subscriberName" to sub.str("name"), "subnetId" to cfg.str("subnetID"),
            "subscriberContract" to obj("email" to sub.str("email"), "mobilePhone" to sub.str("mobilePhone"))))
        "QueryRecmContent" -> {
            val scenarios = b.sub("queryDynamicRecmContent")?.objs("recmScenarios").orEmpty()
            ok("recmActionID" to nextId("recm"), "strategyCount" to scenarios.size, "recmContents" to scenarios.map { sc ->
                val type = sc.str("contentType") ?: "VOD"
                val of = sc.str("contentID")?.let { vods[it] }
                if (type == "CHANNEL") {
                    val l = channels.sortedByDescending { playCounts[it.id] ?: 0 }
                    obj("total" to l.size, "recmContentType" to type, "recmChannels" to l.page(sc.int("offset"), sc.int("count")).map { channelOut(it, pid) })
                } else {
                    // Like the given VOD (a shared genre) when one is named, else the most played and best rated.
                    val l = vodsIn(sc.str("subjectID"), pid).filter { v -> of == null || (v.id != of.id && v.strs("genres").any { it in of.strs("genres") }) }
                        .sortedWith(compareByDescending<JsonObject> { playCounts[it.id] ?: 0 }.thenByDescending { avg(it.id).first })
                    obj("total" to l.size, "recmContentType" to "VOD", "recmVODs" to l.page(sc.int("offset"), sc.int("count")).map { vodOut(it, pid) })
                }
            })
        }
        "QueryDeviceList" -> ok("devices" to devices.filter { b.str("deviceType") == null || it.str("deviceType") == b.str("deviceType") }.map { deviceOut(it) })
        "ModifyDeviceInfo" -> {
            val d = b.sub("device") ?: JsonObject()
            val dev = devices.find { it.id == d.str("ID") } ?: fail("157021008", "The device does not exist")
            listOf("name", "deviceModel", "deviceToken").forEach { k -> d.str(k)?.let { dev.addProperty(k, it) } }
            ok()
        }
        "SubmitDeviceInfo" -> {
            val dev = devices.find { it.id == s?.deviceId } ?: fail("157021008", "The device does not exist")
            dev.addProperty("deviceToken", b.str("deviceToken")); b.str("deviceType")?.let { dev.addProperty("tokenType", it) }
            ok()
        }
        "CreateContentScore" -> {
            b.objs("scores").forEach { sc -> scores.getOrPut(pid) { mutableMapOf() }[sc.str("contentID")!!] = sc.int("score") ?: 0 }
            ok("newScores" to b.objs("scores").map { obj("contentID" to it.str("contentID"), "averageScore" to "%.1f".format(Locale.ROOT, avg(it.str("contentID")!!).first)) })
        }
        else -> null
    }

}
