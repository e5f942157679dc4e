/*
 * Converts enum constants to and from JSON strings. Each constant is written under its @Json name
 * when it has one and under its constant name otherwise. The init block builds names in ordinal
 * order, and toJson and fromJson both index into that array by position.
 */
package app.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EnumJsonAdapter<T : Enum<*>>(val enumType: Class<T>) : JsonAdapter<T>() {
    /**
     * enumConstants come back in ordinal order, so names[i] belongs to the constant whose ordinal
     * is i. The !! throws when enumType is not an enum.
     */
    private val constants = enumType.enumConstants!!
    private val names: Array<String>
    private val options: JsonReader.Options

    init {
        names =
            try {
                Array(constants.size) { i ->
                    val constant: T = constants[i]
                    // Each constant is a public static field named after itself, so reflection can
                    // read its @Json annotation. For example, a constant A marked @Json(name =
                    // "a") is written as "a".
                    enumType.getField(constant.name)
                        .getAnnotation(Json::class.java)
                        ?.name
                        ?: constant.name
                }
            } catch (e: NoSuchFieldException) {
                throw AssertionError("Missing field in " + enumType.name, e)
            }

        options = JsonReader.Options.of(*names)
    }

    override fun fromJson(reader: JsonReader): T? {
        val value = reader.nextString()
        // The match is an exact, case-sensitive linear search over the names, and the index it
        // finds is also the constant's ordinal.
        val index = options.strings().indexOf(value)
        if (index == -1) {
            // An unknown string is rejected rather than mapped to null, and the message lists
            // every accepted name along with the JSON path.
            throw JsonDataException(
                "Expected one of ${listOf(*names)} but was $value at path ${reader.path}",
            )
        }
        return constants[index]
    }

    override fun toJson(
        writer: JsonWriter,
        value: T?,
    ) {
        // value!! throws on null, which is why the factory wraps this adapter in nullSafe().
        writer.value(names[value!!.ordinal])
    }

    override fun toString(): String = "JsonAdapter(${enumType.name})"
}
