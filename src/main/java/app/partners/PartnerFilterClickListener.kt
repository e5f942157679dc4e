/*
 * Handles a click on one of the partner filter choices shown in a popup. The index given at
 * construction picks the filter: 0 for all vendors, 1 for IAB, 2 for non-IAB, and any other value
 * for Google. Each branch closes the popup, sets the fragment's toolbar title, stores the filter
 * on the view model and then calls onVendorFilterChanged.
 */
package app.partners

import android.view.View
import android.widget.PopupWindow
import app.partners.model.VendorFilter
import cy.com.cyta.cytavisiongo.R

class PartnerFilterClickListener(val popupWindow: PopupWindow,
                                 val mConsentFragment: ConsentFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val popupWindow = popupWindow
        val consentFragment = mConsentFragment
        // Any index outside 0 to 2, negative ones included, falls to the Google branch.
        when (index) {
            0 -> {
                popupWindow.dismiss()

                // The title is skipped when the fragment has no toolbarTitle view.
                consentFragment.toolbarTitle?.text = consentFragment.getString(R.string.all_partners_toolbar_title)
                consentFragment.viewModel.vendorFilter = VendorFilter.ALL_VENDORS
                // Called after the filter is stored, so the fragment reads the new value.
                consentFragment.onVendorFilterChanged()
            }

            1 -> {
                popupWindow.dismiss()

                consentFragment.toolbarTitle?.text = consentFragment.getString(R.string.iab_partners_toolbar_title)
                // The button triggers the "IAB vendors" filter.
                consentFragment.viewModel.vendorFilter = VendorFilter.IAB_VENDORS
                consentFragment.onVendorFilterChanged()
            }

            2 -> {
                popupWindow.dismiss()

                consentFragment.toolbarTitle?.text = consentFragment.getString(R.string.non_iab_partners_toolbar_title)
                // The button triggers the "NON_IAB_VENDORS" filter.
                consentFragment.viewModel.vendorFilter = VendorFilter.NON_IAB_VENDORS
                consentFragment.onVendorFilterChanged()
            }

            else -> {
                popupWindow.dismiss()

                consentFragment.toolbarTitle?.text = consentFragment.getString(R.string.google_partners_toolbar_title)
                // The button triggers the "GOOGLE_VENDORS" filter.
                consentFragment.viewModel.vendorFilter = VendorFilter.GOOGLE_VENDORS
                consentFragment.onVendorFilterChanged()
            }
        }
    }
}
