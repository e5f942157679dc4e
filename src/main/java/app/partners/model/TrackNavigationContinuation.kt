package app.partners.model

import app.partners.PartnersViewModel
import kotlinx.coroutines.CoroutineScope
import privacy.PrivacyRegulation
import tracking.Tracker

// Coroutine body that reports the navigation for GDPR
internal fun PartnersViewModel.trackNavigationTask(): suspend CoroutineScope.() -> Unit = {
    Tracker.track(PrivacyRegulation.GDPR, screenId)
}
