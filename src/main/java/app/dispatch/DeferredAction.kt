package app.dispatch

import app.crash.GlobalState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.fragment.findNavController
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.data.models.ui.AppBarMenuActionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.restartWithFlavorTheme
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.ondemand.view.OnDemandFragment
import com.lorlerex.settings.view.SettingsFragment
import cy.com.cyta.cytavisiongo.R
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.StateFlow

// Runs one of several deferred actions, selected by kind, against target.
class DeferredAction(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * kind picks both the cast applied to target and the action; a target of the wrong type throws
     * ClassCastException. Other kinds, negatives included, fall to the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0-2, 5-13 and 18-24 were library lambdas (Compose, savedstate, WorkManager,
            // kotlin iterators, kotlinx-serialization descriptors) that R8 merged in here; they are
            // the libraries' own.
            3 -> {
                // The click runs only while auto-play is enabled; Unit is returned either way.
                if (GlobalState.autoPlayEnabledState.value as Boolean) {
                    (target as AppBarMenuActionItem).onClick.invoke()
                }
                Unit
            }
            4 -> {
                // A new decoration is built on every call from the host's current context.
                val context = (target as Fragment).requireContext()
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            }
            14 -> (target as LazyListState).layoutInfo.visibleItemsInfo
            15 -> {
                val fragment = target as KidsProfilesFragment
                // A null selection is treated as a non-admin profile, so no theme restart happens.
                val profile = GlobalState.selectedItemStateFlow.value as ProfileItemUI?
                if (profile?.profileType == ProfileTypeUI.Admin) {
                    val activity = fragment.requireActivity()
                    // The theme restart runs before navigation, and only for an admin profile.
                    activity.restartWithFlavorTheme()
                }
                // Navigation to home always runs, whatever the profile type.
                fragment.findNavController().navigateAndClearStack(R.id.homeFragment)
                Unit
            }

            16 -> {
                (target as OnDemandFragment).findNavController().navigate(R.id.playerParentFragment)
                Unit
            }

            17 -> {
                val fragment = target as SettingsFragment
                // While the fragment is recreating, the back navigation is skipped.
                if (!fragment.isRecreating) {
                    fragment.findNavController().navigateUp()
                }
                Unit
            }

            else -> {
                val relay = target as AdvertisementView
                // Completion and error end the ad: hide it, stop the video and polling, report Skip.
                AdvertisementView.skip(relay)
            }
        }
    }
}
