/*
 * Passes the consent view model's current screen index to ConsentIds.trackNavigation under the
 * GDPR regulation.
 */
package app.cmp.options

import app.consent.ui.ConsentViewModel
import privacy.PrivacyRegulation
import consent.ConsentIds
import java.util.UUID

suspend fun trackNavigationCoroutine(viewModel: ConsentViewModel) {
    val sessionId: UUID = ConsentIds.sessionId
    ConsentIds.trackNavigation(PrivacyRegulation.GDPR, viewModel.screenIndex)
}
