/*
 * Passes received USRegulationData to the callback set on ChoiceCmp. If the data is null or no
 * callback is set, it reports ERROR_WHILE_SAVING_CONSENT to that callback instead, if one exists.
 * It always returns Unit.
 */
package app.consent2

import com.inmobi.cmp.ChoiceCmp
import com.inmobi.cmp.core.model.mspa.USRegulationData
import com.inmobi.cmp.model.ChoiceError
import kotlin.jvm.internal.Lambda

internal object ConsentCallbackDispatcher : Lambda<Any>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any {
        // A non-null argument of any other type fails this cast before any callback runs.
        val usRegulationData = p0 as USRegulationData?
        var unhandled: Unit? = null
        val inMobiSdkCallback = if (usRegulationData != null) ChoiceCmp.callback else null
        if (usRegulationData != null && inMobiSdkCallback != null) {
            inMobiSdkCallback.onReceiveUSRegulationsConsent(usRegulationData)
            unhandled = Unit
        }
        // Reached when the data is null or the callback was null. The callback is read again here,
        // so the error is also dropped if it is still null.
        if (unhandled == null) {
            ChoiceCmp.callback?.onCmpError(ChoiceError.ERROR_WHILE_SAVING_CONSENT)
        }
        return Unit
    }
}
