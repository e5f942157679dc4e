/*
 * Suspends while i.c runs with g_2.MSPA and the view model's d_3.
 */
package consent.mspa

import Wa.i
import com.inmobi.cmp.presentation.mspa.MSPAPrivacyViewModel
import p.g_2

class MspaNavigationTracker(private val viewModel: MSPAPrivacyViewModel) {
    suspend fun trackNavigationOfMSPA() {
        i.c(g_2.MSPA, viewModel.d_3)
    }
}
