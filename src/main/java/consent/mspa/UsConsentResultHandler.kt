/*
 * Callback for a nullable US regulation result: data goes to the view model's callback c, null
 * reports ERROR_WHILE_SAVING_CONSENT instead, and with c unset nothing happens.
 */
package consent.mspa

import com.inmobi.cmp.core.model.mspa.USRegulationData
import com.inmobi.cmp.model.ChoiceError
import com.inmobi.cmp.presentation.mspa.MSPAPrivacyViewModel

class UsConsentResultHandler(private val viewModel: MSPAPrivacyViewModel) :
    (USRegulationData?) -> Unit {
    override fun invoke(it: USRegulationData?) {
        val consent = it
        val callback = viewModel.c
        consent?.let { i -> callback?.onReceiveUSRegulationsConsent(i) }
            ?: callback?.onCmpError(ChoiceError.ERROR_WHILE_SAVING_CONSENT)
    }
}
