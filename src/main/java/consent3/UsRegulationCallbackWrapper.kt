/*
 * Adapts a ConsentListenerAdapter into a function taking USRegulationData; invoking the wrapper
 * passes the data unchanged to that listener.
 */
package consent3

import app.consent2.ConsentListenerAdapter
import com.inmobi.cmp.core.model.mspa.USRegulationData

class UsRegulationCallbackWrapper(
    callback: ConsentListenerAdapter
) : (USRegulationData) -> Unit {

    @JvmField
    val callback: (USRegulationData) -> Unit = callback

    override fun invoke(data: USRegulationData) {
        callback.invoke(data)
    }
}
