/*
 * Converts a Recommendation to and from a JSON object with 21 named properties, handing each value
 * to a sub-adapter fetched once from the Moshi passed in. fromJson keeps one local per property
 * and an int mask, and clears one bit for each name it matches. The mask then picks the
 * constructor: the plain one when every name appeared, or Kotlin's defaults constructor, found by
 * reflection and cached, when some were absent. toJson writes all 21 names in the same spelling
 * fromJson reads, so its output parses back. Adding a property means updating options, the when
 * branches, the full-mask constant, the reflective parameter list and toJson together.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import org.threeten.bp.ZonedDateTime

class RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation>() {

    /**
     * Cached on first use of the defaults constructor, so reflection runs once per adapter.
     * Concurrent first calls may each look it up, but any stored result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Recommendation>? = null

    /**
     * The index selectName returns is this list's position, so the when branches in fromJson
     * depend on this exact order. Matching is exact, so a key such as "id" or "subjectIds" is not
     * matched and gets skipped.
     */
    private val options = JsonReader.Options.of(
        "averageScore", "code", "cpId", "customFields", "endTime",
        "episodeCount", "extensionFields", "genres", "ID", "introduce",
        "longVisitTimes", "mediaFiles", "name", "picture", "preRelease",
        "produceDate", "rating", "startTime", "subjectIDs", "VODType",
        "visitTimes"
    )

    /**
     * Shared by all 12 String properties, so each is read and written the same way.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "averageScore")
    /**
     * Also used for extensionFields. Element types come from whatever Moshi resolves for Any.
     */
    private val customFieldsAdapter = moshi.adapter<List<Any>>(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(),
        "customFields"
    )
    /**
     * Shared by endTime and startTime; the Moshi instance supplies the ZonedDateTime conversion,
     * and this adapter only delegates.
     */
    private val dateTimeAdapter = moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "endTime")
    private val genresAdapter = moshi.adapter<List<Genre>>(
        Types.newParameterizedType(List::class.java, Genre::class.java),
        emptySet(),
        "genres"
    )
    private val mediaFilesAdapter = moshi.adapter<List<VODMediaFile>>(
        Types.newParameterizedType(List::class.java, VODMediaFile::class.java),
        emptySet(),
        "mediaFiles"
    )
    private val pictureAdapter = moshi.adapter<Picture?>(Picture::class.java, emptySet(), "picture")
    private val ratingAdapter = moshi.adapter<Rating?>(Rating::class.java, emptySet(), "rating")
    /**
     * The third argument only labels the property for Moshi; the JSON key actually matched is
     * "subjectIDs" in options.
     */
    private val subjectIdsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "subjectIds"
    )

    /**
     * Reads one object, takes the last value when a key repeats, and tracks which keys appeared. A
     * key present with JSON null still clears its bit, so null is passed on instead of any
     * default.
     */
    override fun fromJson(reader: JsonReader): Recommendation {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        // Locals start null, so an absent key and an explicit null look the same here; only the
        // mask tells them apart.
        var averageScore: String? = null
        var code: String? = null
        var cpId: String? = null
        var customFields: List<Any>? = null
        var endTime: ZonedDateTime? = null
        var episodeCount: String? = null
        var extensionFields: List<Any>? = null
        var genres: List<Genre>? = null
        var id: String? = null
        var introduce: String? = null
        var longVisitTimes: String? = null
        var mediaFiles: List<VODMediaFile>? = null
        var name: String? = null
        var picture: Picture? = null
        var preRelease: String? = null
        var produceDate: String? = null
        var rating: Rating? = null
        var startTime: ZonedDateTime? = null
        var subjectIds: List<String>? = null
        var vodType: String? = null
        var visitTimes: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch k clears bit 1 shl k, for example branch 8 ("ID") clears 256. An
                // unmatched name returns -1, and the -1 branch drops both the name and its value.
                0 -> { averageScore = stringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { code = stringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { cpId = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { customFields = customFieldsAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { endTime = dateTimeAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { episodeCount = stringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { extensionFields = customFieldsAdapter.fromJson(reader); mask = mask and 64.inv() }
                7 -> { genres = genresAdapter.fromJson(reader); mask = mask and 128.inv() }
                8 -> { id = stringAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { introduce = stringAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> { longVisitTimes = stringAdapter.fromJson(reader); mask = mask and 1024.inv() }
                11 -> { mediaFiles = mediaFilesAdapter.fromJson(reader); mask = mask and 2048.inv() }
                12 -> { name = stringAdapter.fromJson(reader); mask = mask and 4096.inv() }
                13 -> { picture = pictureAdapter.fromJson(reader); mask = mask and 8192.inv() }
                14 -> { preRelease = stringAdapter.fromJson(reader); mask = mask and 16384.inv() }
                15 -> { produceDate = stringAdapter.fromJson(reader); mask = mask and 32768.inv() }
                16 -> { rating = ratingAdapter.fromJson(reader); mask = mask and 65536.inv() }
                17 -> { startTime = dateTimeAdapter.fromJson(reader); mask = mask and 131072.inv() }
                18 -> { subjectIds = subjectIdsAdapter.fromJson(reader); mask = mask and 262144.inv() }
                19 -> { vodType = stringAdapter.fromJson(reader); mask = mask and 524288.inv() }
                20 -> { visitTimes = stringAdapter.fromJson(reader); mask = mask and 1048576.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All 21 properties present: use the primary constructor
        if (mask == -2097152) {
            // With bits 0 to 20 all cleared, mask is -1 minus (2^21 - 1), which is -2097152. Any
            // other value means at least one key was missing.
            return Recommendation(
                averageScore = averageScore,
                code = code,
                cpId = cpId,
                customFields = customFields,
                endTime = endTime,
                episodeCount = episodeCount,
                extensionFields = extensionFields,
                genres = genres,
                id = id,
                introduce = introduce,
                longVisitTimes = longVisitTimes,
                mediaFiles = mediaFiles,
                name = name,
                picture = picture,
                preRelease = preRelease,
                produceDate = produceDate,
                rating = rating,
                startTime = startTime,
                subjectIds = subjectIds,
                vodType = vodType,
                visitTimes = visitTimes
            )
        }

        // Some properties missing: use the defaults constructor with the presence mask
        val localConstructor: Constructor<Recommendation> = this.constructorRef
            ?: Recommendation::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java,
                ZonedDateTime::class.java, String::class.java, List::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                String::class.java, Picture::class.java, String::class.java, String::class.java,
                Rating::class.java, ZonedDateTime::class.java, List::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // The mask goes in as the defaults constructor's int argument, where a set bit tells
        // Kotlin to use that parameter's default. Example: JSON holding only "ID" and "name" gives
        // -1 & ~256 & ~4096 = -4353, so id and name are taken from the JSON and every other
        // property gets its default.
        return localConstructor.newInstance(
            averageScore, code, cpId, customFields, endTime, episodeCount, extensionFields, genres,
            id, introduce, longVisitTimes, mediaFiles, name, picture, preRelease, produceDate,
            rating, startTime, subjectIds, vodType, visitTimes, mask, null
        )
    }

    /**
     * A null top-level value throws here. Writing a nullable Recommendation needs a nullSafe
     * wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: Recommendation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones. Whether a null is emitted is left to the
        // writer and each sub-adapter.
        writer.beginObject()
        writer.name("averageScore"); stringAdapter.toJson(writer, value.averageScore)
        writer.name("code"); stringAdapter.toJson(writer, value.code)
        writer.name("cpId"); stringAdapter.toJson(writer, value.cpId)
        writer.name("customFields"); customFieldsAdapter.toJson(writer, value.customFields)
        writer.name("endTime"); dateTimeAdapter.toJson(writer, value.endTime)
        writer.name("episodeCount"); stringAdapter.toJson(writer, value.episodeCount)
        writer.name("extensionFields"); customFieldsAdapter.toJson(writer, value.extensionFields)
        writer.name("genres"); genresAdapter.toJson(writer, value.genres)
        // The key must stay "ID" to match options, even though the property is id.
        writer.name("ID"); stringAdapter.toJson(writer, value.id)
        writer.name("introduce"); stringAdapter.toJson(writer, value.introduce)
        writer.name("longVisitTimes"); stringAdapter.toJson(writer, value.longVisitTimes)
        writer.name("mediaFiles"); mediaFilesAdapter.toJson(writer, value.mediaFiles)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("picture"); pictureAdapter.toJson(writer, value.picture)
        writer.name("preRelease"); stringAdapter.toJson(writer, value.preRelease)
        writer.name("produceDate"); stringAdapter.toJson(writer, value.produceDate)
        writer.name("rating"); ratingAdapter.toJson(writer, value.rating)
        writer.name("startTime"); dateTimeAdapter.toJson(writer, value.startTime)
        // The key is written as "subjectIDs" and "VODType" just below, mirroring options so the
        // output reads back.
        writer.name("subjectIDs"); subjectIdsAdapter.toJson(writer, value.subjectIds)
        writer.name("VODType"); stringAdapter.toJson(writer, value.vodType)
        writer.name("visitTimes"); stringAdapter.toJson(writer, value.visitTimes)
        writer.endObject()
    }

    /**
     * Only a label for debugging and logging.
     */
    override fun toString() = "GeneratedJsonAdapter(Recommendation)"
}
