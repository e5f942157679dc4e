/*
 * Leanback title adapter that forwards only the title text to a CustomTitleView; it reports no
 * search affordance view and ignores badge, search listener and visibility flag updates.
 */
package com.lorlerex.common.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.leanback.widget.TitleViewAdapter

class TitleAdapter(private val titleView: CustomTitleView) : TitleViewAdapter() {
    override fun getSearchAffordanceView(): View? {
        return null
    }

    override fun setTitle(titleText: CharSequence?) {
        titleView.setTitle(titleText)
    }

    override fun setBadgeDrawable(drawable: Drawable?) {
        // No badge to display.
    }

    override fun setOnSearchClickedListener(listener: View.OnClickListener) {
        // No search bar to display.
    }

    override fun updateComponentsVisibility(flags: Int) {
    }
}
