/*
 * Shows the item's longer description in a DetailsPopup placed at the description text of the
 * metadata view, and fades the detail buttons while it is open. launchDescriptionPopup starts the
 * suspend function in the fragment's lifecycleScope. The dismiss listener gets the same anchor
 * view and binding.
 */
package com.lorlerex.details.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.lorlerex.common.ui.MetadataSwitcher
import com.lorlerex.common.ui.MetadataView
import com.lorlerex.details.view.DetailsMetadataFragment.Companion.updateButtonFocus
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.DetailsMetadataFragmentBinding

internal suspend fun DetailsMetadataFragment.showDescriptionPopup(
    viewBinding: DetailsMetadataFragmentBinding
) {
    val metadataSwitcher =
        metadataFragment.view?.findViewById<MetadataSwitcher>(R.id.metadataView)
    // Null when the metadata fragment has no view or its current child is not a MetadataView; loc
    // then stays at 0, 0.
    val view = (metadataSwitcher?.currentView as? MetadataView)
        ?.findViewById<TextView>(R.id.txtDescription)
    val popup =
        DetailsPopup(
            activity = requireActivity(),
            item =
                detailsViewModel.getPlayableWithLargeDescription(viewModel.focused.value ?: playable),
        )
    val loc = IntArray(2)
    view?.getLocationInWindow(loc)
    popup.popupView.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED,
    )
    popup.height = popup.activity.resources.getDimensionPixelSize(R.dimen.details_popup_height)
    popup.showAtLocation(
        view,
        Gravity.TOP or Gravity.START,
        loc[0],
        loc[1]
    )
    // Buttons are faded only after the popup is shown.
    updateButtonFocus(view, true)
    popup.setOnDismissListener(PopupDismissListener(this, view, viewBinding))
}

/** The more button of the TV details: the description pop-up, shown from the fragment's lifecycle scope. */
fun DetailsMetadataFragment.launchDescriptionPopup(viewBinding: DetailsMetadataFragmentBinding) {
    lifecycleScope.launch { showDescriptionPopup(viewBinding) }
}
