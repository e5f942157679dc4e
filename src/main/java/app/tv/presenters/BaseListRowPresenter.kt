/*
 * Base for leanback list rows that adds item focus highlighting when the zoom factor is
 * ZOOM_FACTOR_NONE and hides each attached row's parent from accessibility. Both overrides are
 * final and run the superclass work first.
 */
package app.tv.presenters

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.RowPresenter

abstract class BaseListRowPresenter(focusZoomFactor: Int) : ListRowPresenter(focusZoomFactor) {

    final override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)
        if (focusZoomFactor == FocusHighlight.ZOOM_FACTOR_NONE) {
            // The cast assumes the superclass created a ListRowPresenter.ViewHolder, and the
            // bridgeAdapter!! throws if super did not set the adapter up.
            val viewHolder = holder as ListRowPresenter.ViewHolder
            FocusHighlightHelper.setupBrowseItemFocusHighlight(
                viewHolder.bridgeAdapter!!, focusZoomFactor, isFocusDimmerUsed)
        }
    }

    final override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewAttachedToWindow(vh)
        (vh.view.parent as? ViewGroup)?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    }
}
