/*
 * Lets a UsRegulationFlow.Receiver be called as a one-argument function. The argument is cast to
 * USRegulationData? first, and the result is always Unit.
 */
package app.consent2

import app.usregulation.UsRegulationFlow
import com.inmobi.cmp.core.model.mspa.USRegulationData
import kotlin.jvm.internal.Lambda

class ConsentListenerAdapter(
    handler: UsRegulationFlow.Receiver
) : Lambda<Any>(1), Function1<Any?, Any?> {
    /**
     * This assignment compiles only if UsRegulationFlow.Receiver is a Function1 subtype.
     */
    private val handler: Function1<Any?, Any?> = handler

    override fun invoke(p1: Any?): Any {
        val usRegulationData = p1 as USRegulationData?
        handler.invoke(usRegulationData)
        return Unit
    }
}
