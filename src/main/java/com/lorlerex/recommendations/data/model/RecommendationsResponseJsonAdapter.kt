/*
 * Reads and writes a RecommendationsResponse object with three keys, success, message and data, in
 * the same mask-driven way as the Recommendation adapter. The data list is parsed through Moshi's
 * adapter for Recommendation, so each element takes that adapter's rules. When all three keys
 * appear, the plain constructor is called. Otherwise the defaults constructor is found by
 * reflection, cached, and given the mask so absent keys fall back to null.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RecommendationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationsResponse>() {

    /**
     * Filled on the first partial object and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendationsResponse>? = null

    private val options = JsonReader.Options.of("success", "message", "data")

    /**
     * The boxed Boolean type lets success hold null.
     */
    private val successAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "success")
    private val messageAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")
    /**
     * Each element of data is read by the adapter Moshi provides for Recommendation.
     */
    private val dataAdapter = moshi.adapter<List<Recommendation>>(
        Types.newParameterizedType(List::class.java, Recommendation::class.java),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): RecommendationsResponse {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var success: Boolean? = null
        var message: String? = null
        var data: List<Recommendation>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // success clears bit 1, message bit 2 and data bit 4. Unmatched keys are skipped
                // entirely.
                0 -> { success = successAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { message = messageAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { data = dataAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bits 0 to 2 cleared is -8, meaning all three keys were present.
        if (mask == -8) {
            return RecommendationsResponse(success, message, data)
        }

        val localConstructor: Constructor<RecommendationsResponse> = this.constructorRef
            ?: RecommendationsResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Example: JSON with only "data" gives mask -1 & ~4 = -5, so success and message keep
        // their null defaults.
        return localConstructor.newInstance(success, message, data, mask, null)
    }

    /**
     * Throws on a null response and otherwise writes all three keys in options order.
     */
    override fun toJson(writer: JsonWriter, value: RecommendationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success"); successAdapter.toJson(writer, value.success)
        writer.name("message"); messageAdapter.toJson(writer, value.message)
        writer.name("data"); dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(RecommendationsResponse)"
}
