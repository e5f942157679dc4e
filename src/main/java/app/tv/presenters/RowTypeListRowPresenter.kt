/*
 * List row presenter whose horizontal grid alignment depends on the row type given at
 * construction: on-demand rows pin the focused item at a fixed left offset with a fading left
 * edge, proposal rows keep it centred, and other rows align it to the start padding. The list and
 * row select effects are off, and a select level of 0 is raised back to 1.
 */
package app.tv.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import com.lorlerex.common.data.models.RowType
import cy.com.cyta.cytavisiongo.R

class RowTypeListRowPresenter(focusZoomFactor: Int, val rowType: RowType):
BaseListRowPresenter(focusZoomFactor) {
    override fun isUsingDefaultListSelectEffect(): Boolean {
        return false
    }


    override fun onSelectLevelChanged(holder: RowPresenter.ViewHolder?) {
        super.onSelectLevelChanged(holder)
        if ((holder?.selectLevel)?.compareTo(0f) == 0 && holder != null){
            setSelectLevel(holder, 1f)
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val rowHolder = super.createRowViewHolder(parent)
        val grid = (rowHolder.view as ListRowView).gridView!!

        when (rowType) {
            RowType.ON_DEMAND -> {
                grid.windowAlignment = HorizontalGridView.WINDOW_ALIGN_LOW_EDGE
                grid.windowAlignmentOffsetPercent = 0f
                // This is the big on-demand card width minus 110 pixels; with a width of 400, the
                // focused item's left edge sits 290 pixels from the grid's left.
                grid.windowAlignmentOffset =
                    grid.resources.getDimensionPixelSize(R.dimen.tv_on_demand_card_big_row_width) - 110
                grid.itemAlignmentOffsetPercent = 0f
                grid.setFadingLeftEdge(true)
            }

            RowType.PROPOSALS -> {
                grid.windowAlignment = HorizontalGridView.WINDOW_ALIGN_NO_EDGE
                grid.windowAlignmentOffsetPercent = 50f
                grid.windowAlignmentOffset = 0

                grid.itemAlignmentOffsetPercent = 50f
            }

            else -> {
                grid.windowAlignment = HorizontalGridView.WINDOW_ALIGN_LOW_EDGE
                grid.windowAlignmentOffsetPercent = 0f
                grid.windowAlignmentOffset = grid.paddingStart

                grid.itemAlignmentOffsetPercent = 0f
            }
        }
        selectEffectEnabled = false
        return rowHolder
    }

}
