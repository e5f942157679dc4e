/*
 * Handles clicks on the consent settings dialog by action code: 0 closes the dialog, 1 clears and
 * any other code sets the same group of consent bits in the repository held by the dialog's view
 * model. Each bulk branch changes purpose, special-feature, vendor and current-item link bits,
 * saves the action name, then has the dialog redraw its purposes.
 */
package consent.dialog

import config.ConsentConfig
import actions.ConsentAction
import storage.ConsentIds
import android.view.View

/**
 * The action code is fixed at construction, and codes other than 0 and 1, such as 2 or -1, fall to
 * the setting branch.
 */
class ConsentPurposeClickListener(private val dialog: ConsentSettingsFragment,
                                  private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> dialog.dismiss()
            // Objects to every legitimate interest
            1 -> {
                dialog.viewModel.apply {
                    repository.run {
                        // Nothing changes here if consentData or its purposes is null, and a
                        // purpose with an empty vendorIds list keeps its current bit.
                        consentData?.purposes?.forEach { (_, purpose) ->
                            if (purpose.vendorIds.isNotEmpty()) {
                                legPurposeConsents.unset(purpose.id)
                            }
                        }

                        specialFeatures.items.forEach { specialFeature ->
                            if (specialFeature.vendors.isNotEmpty()) {
                                specialFeatureConsents.unset(specialFeature.id)
                            }
                        }

                        // Every key in the vendor map is converted with toInt and cleared whatever
                        // its value; a null map skips this step.
                        vendorMap()?.forEach { (id, _) ->
                            vendorConsents.unset(id.toInt())
                        }

                        // The link's bit is cleared only when both currentItem() and its link are
                        // non-null.
                        currentItem()?.apply {
                            link?.apply {
                                specialConsents.unset(id)
                            }
                        }

                        ConsentIds.id
                        val consentAction = ConsentAction.OBJECT_ALL_LEGITIMATE
                        ConsentConfig.ensureInitialized()
                        // Both bulk branches save under this same key, differing only in the
                        // action name stored.
                        ConsentIds.store.save(consentAction.toString(), "_legitimatePurposesConsents")
                    }
                }

                // Runs after the bits change so the purpose list shows the new state.
                dialog.refreshPurposes()
            }
            // Accepts every legitimate interest
            else -> {
                dialog.viewModel.apply {
                    // Mirrors the branch above step for step, calling set where it calls unset,
                    // with the same null skips and non-empty filters.
                    repository.run {
                        consentData?.purposes?.forEach { (_, purpose) ->
                            if (purpose.vendorIds.isNotEmpty()) {
                                legPurposeConsents.set(purpose.id)
                            }
                        }

                        specialFeatures.items.forEach { specialFeature ->
                            if (specialFeature.vendors.isNotEmpty()) {
                                specialFeatureConsents.set(specialFeature.id)
                            }
                        }

                        vendorMap()?.forEach { (id, _) ->
                            vendorConsents.set(id.toInt())
                        }

                        currentItem()?.apply {
                            link?.apply {
                                specialConsents.set(id)
                            }
                        }

                        ConsentIds.id
                        val consentAction = ConsentAction.ACCEPT_ALL_LEGITIMATE
                        ConsentConfig.ensureInitialized()
                        ConsentIds.store.save(consentAction.toString(), "_legitimatePurposesConsents")
                    }
                }

                dialog.refreshPurposes()
            }
        }
    }
}
