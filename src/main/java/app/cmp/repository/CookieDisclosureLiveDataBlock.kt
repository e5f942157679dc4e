/*
 * Returns a suspend block for a LiveData builder that fetches cookie disclosures for a consent
 * string, parses them with the repository mapper and emits a single DisclosureResponse.
 */
package app.cmp.repository

import androidx.lifecycle.LiveDataScope
import com.inmobi.cmp.ChoiceCmp
import com.inmobi.cmp.model.ChoiceError
import consent.error.ConsentChoiceException
import mapper.ChannelClickAction
import model.DisclosureResponse
import repository.ChannelRepositoryImpl

internal fun cookieDisclosureBlock(
    repository: ChannelRepositoryImpl, consentString: String
): suspend LiveDataScope<DisclosureResponse>.() -> Unit = {
    // Any failure while loading or parsing falls back to an empty response
    val disclosureResponse = try {
        // Fetching needs both a network and a non-empty consent string; if either is missing,
        // NO_CONNECTION is reported and an empty response is emitted.
        if (repository.networkUtil.isNetworkAvailable() && consentString.isNotEmpty()) {
            val mapper: ChannelClickAction = repository.mapper
            val consentResponse = repository.api.getCookieDisclosure(consentString)
            mapper.parse((consentResponse))
        } else {
            ChoiceCmp.callback?.onCmpError(ChoiceError.NO_CONNECTION)
            DisclosureResponse()
        }
    } catch (ce: ConsentChoiceException) {
        DisclosureResponse()
    }
    emit(disclosureResponse)
}
