/*
 * Converts between JSON objects and PageData using Moshi. The init block fetches one delegate
 * adapter per property type from the Moshi instance. fromJson matches keys against the fixed
 * options list and hands each value to its delegate, while toJson writes the same thirteen keys in
 * the same order. While reading, a bitmask records which keys appeared. When every key is present
 * the primary constructor is called directly; otherwise Kotlin's synthetic default-argument
 * constructor is found by reflection, cached in localConstructor, and given the mask so that
 * absent properties take their declared defaults.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PageDataJsonAdapter(moshi: Moshi) : JsonAdapter<PageData>() {
    /**
     * The order of these names fixes the indices that selectName returns, from 0 for alias to 12
     * for type, so any reordering must be matched in the when branches of fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("alias", "count", "customIds", "customParameters", "description", "hasMore", "id", "sortOption", "sortOrder", "style", "subType", "title", "type")

    /**
     * Shared by all seven String properties, not only alias.
     */
    val stringAdapter: JsonAdapter<String>

    val intAdapter: JsonAdapter<Int?>

    val stringListAdapter: JsonAdapter<List<String>>

    val stringMapAdapter: JsonAdapter<Map<String, String>>

    val booleanAdapter: JsonAdapter<Boolean?>

    /**
     * Keys may arrive in any order. A property whose key never appears stays null here and is
     * later replaced by its constructor default.
     */
    override fun fromJson(reader: JsonReader): PageData {
        reader.beginObject()
        // Each property read from JSON clears its bit; with all 13 bits cleared the primary constructor is used.
        var mask0 = -1
        var alias: String? = null
        var count: Int? = null
        var customIds: List<String>? = null
        var customParameters: Map<String, String>? = null
        var description: String? = null
        var hasMore: Boolean? = null
        var id: String? = null
        var sortOption: String? = null
        var sortOrder: String? = null
        var style: RibbonStyle? = null
        var subType: String? = null
        var title: String? = null
        var type: RibbonType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    alias = stringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and because its bit is already
                    // clear the mask does not change.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    count = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    customIds = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    customParameters = stringMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    sortOption = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    sortOrder = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    style = ribbonStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    subType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    type = ribbonTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with its low 13 bits cleared (0xFFFFE000), meaning every key was seen. For
        // example, JSON holding only id and title clears 0x40 and 0x800, which leaves -2113, so
        // the reflective branch runs.
        return if (mask0 == -8192) {
            PageData(
                alias = alias,
                count = count,
                customIds = customIds,
                customParameters = customParameters,
                description = description,
                hasMore = hasMore,
                id = id,
                sortOption = sortOption,
                sortOrder = sortOrder,
                style = style,
                subType = subType,
                title = title,
                type = type,
            )
        } else {
            // The parameter types mirror the constructor Kotlin emits for default arguments: the
            // 13 properties, with Int and Boolean as boxed types, followed by the Int mask and a
            // DefaultConstructorMarker. The lookup happens only when localConstructor is still
            // empty.
            val constructor: Constructor<PageData> = localConstructor ?: PageData::class.java.getDeclaredConstructor(
                /* p1 = */ kotlin.String::class.java,
                /* p2 = */ kotlin.Int::class.javaObjectType,
                /* p3 = */ List::class.java,
                /* p4 = */ Map::class.java,
                /* p5 = */ kotlin.String::class.java,
                /* p6 = */ kotlin.Boolean::class.javaObjectType,
                /* p7 = */ kotlin.String::class.java,
                /* p8 = */ kotlin.String::class.java,
                /* p9 = */ kotlin.String::class.java,
                /* p10 = */ RibbonStyle::class.java,
                /* p11 = */ kotlin.String::class.java,
                /* p12 = */ kotlin.String::class.java,
                /* p13 = */ RibbonType::class.java,
                /* p14 = */ kotlin.Int::class.javaPrimitiveType,
                /* p15 = */ kotlin.jvm.internal.DefaultConstructorMarker::class.java,
            ).also { localConstructor = it }
            // A set bit in the mask makes the constructor use that parameter's default instead of
            // the null passed here, and the trailing null fills the marker slot.
            constructor.newInstance(
                alias,
                count,
                customIds,
                customParameters,
                description,
                hasMore,
                id,
                sortOption,
                sortOrder,
                style,
                subType,
                title,
                type,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PageData?) {
        if (value_ == null) {
            // This adapter rejects null; callers that need null support wrap it with nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every call writes all thirteen keys, null or not, in the same order as options.
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("customIds")
        stringListAdapter.toJson(writer, value_.customIds)
        writer.name("customParameters")
        stringMapAdapter.toJson(writer, value_.customParameters)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sortOption")
        stringAdapter.toJson(writer, value_.sortOption)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value_.sortOrder)
        writer.name("style")
        ribbonStyleAdapter.toJson(writer, value_.style)
        writer.name("subType")
        stringAdapter.toJson(writer, value_.subType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        ribbonTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    val ribbonStyleAdapter: JsonAdapter<RibbonStyle>

    val ribbonTypeAdapter: JsonAdapter<RibbonType>

    /**
     * Produces GeneratedJsonAdapter(PageData); the 30 is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PageData").append(')')
    }
    init {
        val emptySet = emptySet<Annotation>()
        // The last argument names the property for Moshi's error messages. Each delegate is
        // resolved once here and reused for every read and write.
        stringAdapter = moshi.adapter(String::class.java, emptySet, "alias")
        intAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "count")
        stringListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet, "customIds")
        stringMapAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet, "customParameters")
        booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "hasMore")
        ribbonStyleAdapter = moshi.adapter(RibbonStyle::class.java, emptySet, "style")
        ribbonTypeAdapter = moshi.adapter(RibbonType::class.java, emptySet, "type")
    }
    /**
     * Volatile, so a constructor cached by one thread is visible to the others, which lets later
     * decodes skip getDeclaredConstructor.
     */
    @Volatile
    var localConstructor: Constructor<PageData>? = null
}
