/*
 * Converts MenuData to and from JSON through Moshi's streaming API. fromJson reads keys into
 * locals and clears one mask bit for each property it finds. If all seven arrived it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic defaults constructor with the mask,
 * which is found by reflection once and then cached. toJson writes all seven keys in declaration
 * order.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class MenuDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alias", "customParameters", "icon", "iconCode", "id", "title", "type"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alias")
    /**
     * The parameterized type makes Moshi resolve an adapter for Map<String, String> rather than
     * for a raw Map.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "customParameters"
        )
    private val pageTypeAdapter: JsonAdapter<PageType?> = moshi.adapter(PageType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<MenuData>? = null

    override fun fromJson(reader: JsonReader): MenuData {
        var alias: String? = null
        var customParameters: Map<String, String>? = null
        var icon: String? = null
        var iconCode: String? = null
        var id: String? = null
        var title: String? = null
        var type: PageType? = null
        // Bit i stands for the i-th property in declaration order. Starting at -1 sets every bit,
        // meaning every property still takes its default. For example, finding only id and title
        // clears 0x10 and 0x20, leaving 0xffffffcf.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { alias = stringAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { customParameters = mapAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { icon = stringAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { iconCode = stringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { id = stringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { title = stringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { type = pageTypeAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Every property was present: no defaults needed
        if (mask == 0xffffff80.toInt()) {
            // When all seven low bits are cleared, the mask equals 0xffffff80, so no property
            // needs a default and reflection is skipped.
            return MenuData(alias, customParameters, icon, iconCode, id, title, type)
        }

        val ctor = constructorRef ?: run {
            // The defaults constructor takes the seven properties, then an Int whose set bits
            // select the defaulted parameters, then a DefaultConstructorMarker. This list must
            // match it exactly, or getDeclaredConstructor throws NoSuchMethodException.
            MenuData::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                PageType::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        }
        // With mask 0xffffffcf, bits 0–3 and 6 are set, so alias, customParameters, icon, iconCode
        // and type take their defaults. The marker argument is null.
        return ctor.newInstance(
            alias, customParameters, icon, iconCode, id, title, type, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: MenuData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias"); stringAdapter.toJson(writer, value.alias)
        writer.name("customParameters"); mapAdapter.toJson(writer, value.customParameters)
        writer.name("icon"); stringAdapter.toJson(writer, value.icon)
        writer.name("iconCode"); stringAdapter.toJson(writer, value.iconCode)
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("type"); pageTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MenuData)"
}
