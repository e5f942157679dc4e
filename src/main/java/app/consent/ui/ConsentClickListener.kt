/*
 * Handles clicks on the consent screen's controls, and the kind number fixed at construction picks
 * the action. Kind 0 closes the host. Kinds 1 and 2 write consent through the host's view model,
 * then observe a LiveData from ConsentIds with a ConsentObserver that refreshes the host. Any
 * other kind adds a further fragment on the activity. The Google basic consent step runs only when
 * ConsentFlags.enabled is set and a ConsentDialogFragment is attached under tag "d".
 */
package app.consent.ui

import android.view.View
import com.inmobi.cmp.ChoiceCmp
import com.inmobi.cmp.model.ActionButton
import gbc.ConsentDialogFragment
import gbc.ConsentFlags
import config.ConsentConfig
import items.ChildFragmentItem
import action.ConsentAction
import preferences.ConsentStringKey
import events.ConsentIds
import z.VendorType
import java.util.Locale

class ConsentClickListener(val fragment: ConsentViewModelHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0-> fragment.dismiss()


            1-> {
                // Before the repository-wide accept, accept-all marks every owned item in the
                // shared ConsentFlags vector. It passes that vector with the stored GBC vector to
                // copyVector, stores the result and reports the new Google basic consent to the
                // callback.
                if (ConsentFlags.enabled) {
                    (fragment.childFragmentManager.findFragmentByTag("d") as? ConsentDialogFragment)?.let { dialog ->
                        val vm = dialog.viewModel
                        if (ConsentFlags.enabled) {
                            val vector = ConsentFlags.vector
                            vector.setAllOwnedItems()
                            val key = ConsentStringKey.GBC_CONSENT_STRING

                            ConsentFlags.copyVector(vm.preferences.getVectorPreference(key), vector)
                            vm.preferences.putVector(key, vector)
                            vm.callback?.onGoogleBasicConsentChange(ConsentFlags.googleBasicConsent())
                        }
                    }
                }


                // acceptAll runs before saveConsent, so the save sees the accepted state. The
                // ACCEPT_ALL LiveData is then observed with kind 2, which only refreshes the host.
                fragment.viewModel.run {
                    repository.acceptAll()

                    saveConsent()

                  ConsentIds.liveDataFor(ConsentAction.ACCEPT_ALL).observe(fragment, ConsentObserver(fragment, 2))
                }
            }



            2-> {
                if (ConsentFlags.enabled) {
                    (fragment.childFragmentManager.findFragmentByTag("d") as? ConsentDialogFragment)?.saveChoices()
                }


                fragment.viewModel.run {
                    // The labelled block yields the LiveData to observe. It is the action button
                    // one stream when the custom flow applies, and otherwise the save-and-exit
                    // stream after saveConsent. The early return therefore skips saveConsent.
                    run action@{
                        // Uppercasing with Locale.ROOT keeps the language match independent of the
                        // device locale.
                        if (ConsentConfig.instance().config.featureFlags.enabled == true &&
                            ConsentConfig.LANGUAGE in ConsentConfig.instance().config.vendorSettings.names.map { it.uppercase(
                                Locale.ROOT) }
                        ) {


                   val clientVendorItems = ArrayList<ChildFragmentItem>()
                   clientVendorItems.addAll(items())
                   val advConsents = ArrayList<ChildFragmentItem>()
                   // For each tag whose id has a purpose state, this counts how often the id
                   // appears across unrestricted purposes, non-IAB vendors and core config ids.
                   // For example, two purposes plus one vendor and no core ids give 3. Tags that
                   // count 0 are left out.
                   repository.consentData?.tagNames?.filter { repository.purposeStates.contains(it.value.id) }?.forEach { (_, tag) ->
                       var subVendorCount = 0

                       repository.consentData?.purposes?.filter { it.value.restriction == null }?.values?.forEach { purpose ->
                           subVendorCount += purpose.tagIds.count { it == tag.id }
                       }

                       subVendorCount += portalConfig.nonIabVendorsInfo.vendors.map { it.ids.count { t -> t == tag.id } }.sum()
                       subVendorCount += portalConfig.coreConfig.ids.count { t -> t == tag.id }

                       if (subVendorCount > 0) {
                           advConsents.add(ChildFragmentItem(tag, repository.purposeStates[tag.id], null, VendorType.PURPOSE, count = subVendorCount, oldVersion = vendorListProvider.vendorList().name))
                       }
                   }
                   clientVendorItems.addAll(advConsents)

                   // Any enabled item turns the save into the custom action button flow
                   if (clientVendorItems.any { it.enabled == true }) {
                       ChoiceCmp.callback?.onActionButtonClicked(ActionButton.ACTION_BUTTON_1)
                       return@action ConsentIds.actionButtonLiveData(ConsentAction.ACTION1)
                   }
                        }

                   saveConsent()
                   ConsentIds.liveDataFor(ConsentAction.SAVE_AND_EXIT)
                    }


}.observe(fragment, ConsentObserver(fragment, 1))




            }

            3-> fragment.activity?.supportFragmentManager?.beginTransaction()?.add(app.partners.ConsentFragment(), "V7.c")?.commit()

            else-> fragment.activity?.supportFragmentManager?.beginTransaction()?.add(app.consent.ConsentSettingsFragment(), "X.d")?.commit()
        }
    }
}
