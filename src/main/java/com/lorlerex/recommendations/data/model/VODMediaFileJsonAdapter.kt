/*
 * Maps a VODMediaFile to and from a JSON object with keys "ID" and "elapseTime". fromJson marks
 * each key it finds in a mask. With both keys present it calls the plain constructor; otherwise it
 * calls the cached defaults constructor with the mask. toJson always writes both keys, using the
 * same names it reads.
 */
package com.lorlerex.recommendations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class VODMediaFileJsonAdapter(moshi: Moshi) : JsonAdapter<VODMediaFile>() {

    @Volatile
    private var constructorRef: Constructor<VODMediaFile>? = null

    /**
     * Index 0 and 1 here are the branch values in fromJson.
     */
    private val options = JsonReader.Options.of("ID", "elapseTime")
    private val fileIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ID")
    /**
     * The boxed Int type lets elapseTime hold null instead of failing on JSON null.
     */
    private val elapseTimeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "elapseTime")

    /**
     * The local for "ID" is named fileId, while the class property keeps the name ID.
     */
    override fun fromJson(reader: JsonReader): VODMediaFile {
        var fileId: String? = null
        var elapseTime: Int? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "ID" clears bit 1 and "elapseTime" bit 2. A key outside options is skipped with
                // its value.
                0 -> { fileId = fileIdAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { elapseTime = elapseTimeAdapter.fromJson(reader); mask = mask and 2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, so both keys were read.
        if (mask == -4) {
            return VODMediaFile(fileId, elapseTime)
        }

        // Looked up reflectively only once, then reused from constructorRef.
        val localConstructor: Constructor<VODMediaFile> = this.constructorRef
            ?: VODMediaFile::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Example: only "ID" present gives mask -1 & ~1 = -2, so elapseTime is left at its default
        // of null.
        return localConstructor.newInstance(fileId, elapseTime, mask, null)
    }

    /**
     * Rejects a null value and otherwise writes both keys, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: VODMediaFile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID"); fileIdAdapter.toJson(writer, value.ID)
        writer.name("elapseTime"); elapseTimeAdapter.toJson(writer, value.elapseTime)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(VODMediaFile)"
}
