/*
 * Applies one of three partner filters chosen from a popup. The action code picks both the toolbar
 * title string and the VendorFilter value: 0 gives all vendors, 1 gives IAB vendors, and any other
 * code gives non-IAB vendors.
 */
package consent.dialog

import android.view.View
import android.widget.PopupWindow
import app.partners.model.VendorFilter
import cy.com.cyta.cytavisiongo.R

class PartnerFilterClickListener(private val popupWindow: PopupWindow, private val dialog: ConsentSettingsFragment,
                                 private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each branch closes the popup, then sets the title and the view model's filter before
        // refreshPartners, so the refreshed list reads the new filter.
        when (action) {
            0 -> {
                popupWindow.dismiss()
                dialog.toolbarTitle?.text = dialog.getString(R.string.leg_interest_all_partners_toolbar_title)
                dialog.viewModel.vendorFilter = VendorFilter.ALL_VENDORS
                dialog.refreshPartners()
            }
            1 -> {
                popupWindow.dismiss()
                dialog.toolbarTitle?.text = dialog.getString(R.string.leg_interest_iab_partners_toolbar_title)
                dialog.viewModel.vendorFilter = VendorFilter.IAB_VENDORS
                dialog.refreshPartners()
            }
            else -> {
                popupWindow.dismiss()
                dialog.toolbarTitle?.text = dialog.getString(R.string.leg_interest_non_iab_partners_toolbar_title)
                dialog.viewModel.vendorFilter = VendorFilter.NON_IAB_VENDORS
                dialog.refreshPartners()
            }
        }
    }
}
