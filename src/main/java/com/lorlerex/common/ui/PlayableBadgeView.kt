/*
 * A portrait poster card with a mark overlay and a subscription lock mask. Views are bound in
 * onViewInflated, then bindPlayable draws the image and onMarkChanged switches the overlays. Both
 * compute the mask visibility with the same rule.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.databinding.TvItemPlayablePortraitCardWithOverlayBinding
import com.lorlerex.common.extensions.applyGuestLockStyle
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.loadPortraitImage

class PlayableBadgeView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : MarkableCardView(context, attrs, defStyleAttr) {

    private var _viewBinding: TvItemPlayablePortraitCardWithOverlayBinding? = null
    /**
     * Throws until onViewInflated has run, so no method reading it may be called before inflation.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onViewInflated(view: View) {
        _viewBinding = TvItemPlayablePortraitCardWithOverlayBinding.bind(view)
        // An item that was set before inflation is drawn here.
        playableItem?.let { bindPlayable(it) }
    }

    override fun bindPlayable(playable: Playable) = viewBinding.run {
        pic.loadPortraitImage(playable.portraitPicture, false)
        subscriptionMask?.applyGuestLockStyle()
        // The mask shows only on Huawei devices for an item whose isSubscribed is exactly false,
        // not null, while marked is null; a marked or unmarked card hides it.
        subscriptionMask?.visibility = if (isHuaweiManufacturer() && playable.isSubscribed == false && this@PlayableBadgeView.marked == null) View.VISIBLE else View.GONE
    }

    /**
     * marked acts as three states: true shows the marked icon, false the unmarked icon, and null
     * hides both and lets the mask rule apply.
     */
    override fun onMarkChanged() {
        viewBinding.unmarked.visibility = if (marked == false) View.VISIBLE else View.GONE
        viewBinding.marked.visibility = if (marked == true) View.VISIBLE else View.GONE
        viewBinding.subscriptionMask.visibility = if (isHuaweiManufacturer() && playableItem?.isSubscribed == false && marked == null) View.VISIBLE else View.GONE
    }
}
