/*
 * A Moshi factory that hands EnumJsonAdapter only to plain enum classes and returns null for
 * anything else, so Moshi moves on to its next factory.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object EnumJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Types that carry any qualifier annotation are left to other factories.
        if (annotations.isNotEmpty()) return null
        if (type !is java.lang.Class<*>) return null
        if (!type.isEnum) return null

        @Suppress("UNCHECKED_CAST")
        return EnumJsonAdapter(type as Class<Enum<*>>).nullSafe()
    }
}
