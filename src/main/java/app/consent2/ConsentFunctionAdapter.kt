/*
 * Casts the single argument to USRegulationData?, passes it to the wrapped function, and returns
 * Unit whatever that function returns.
 */
package app.consent2

import com.inmobi.cmp.core.model.mspa.USRegulationData
import kotlin.jvm.internal.Lambda

internal class ConsentFunctionAdapter(
    private val handler: Function1<Any?, Any?>,
) : Lambda<Any>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any {
        val usRegulationData = p0 as USRegulationData?
        handler.invoke(usRegulationData)
        return Unit
    }
}
