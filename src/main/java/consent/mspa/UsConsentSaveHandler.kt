/*
 * Routes results like UsConsentResultHandler, but first calls the view model's d() on every
 * invocation, null included, then sends data to callback c or reports ERROR_WHILE_SAVING_CONSENT.
 */
package consent.mspa

import com.inmobi.cmp.core.model.mspa.USRegulationData
import com.inmobi.cmp.model.ChoiceError
import com.inmobi.cmp.presentation.mspa.MSPAPrivacyViewModel

class UsConsentSaveHandler(private val viewModel: MSPAPrivacyViewModel) :
    (USRegulationData?) -> Unit {
    override fun invoke(it: USRegulationData?) {
        viewModel.d()
        val consent = it
        val callback = viewModel.c
        consent?.let { i -> callback?.onReceiveUSRegulationsConsent(i) }
            ?: callback?.onCmpError(ChoiceError.ERROR_WHILE_SAVING_CONSENT)
    }
}
