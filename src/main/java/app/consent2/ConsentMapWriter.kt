/*
 * Stores a Boolean under the decimal text of a numeric key in the caller's map. For example, (3,
 * true) or (3.7, true) both set "3" to true, and a repeated index overwrites.
 */
package app.consent2

import kotlin.jvm.internal.Lambda

internal class ConsentMapWriter(
    values: LinkedHashMap<String, Boolean>,
) : Lambda<Any>(2), Function2<Any?, Any?, Any?> {
    private val values: MutableMap<String, Boolean> = values

    override fun invoke(p0: Any?, p1: Any?): Any {
        val index = (p0 as Number).toInt()
        val value = p1 as Boolean
        values[index.toString()] = value
        return Unit
    }
}
