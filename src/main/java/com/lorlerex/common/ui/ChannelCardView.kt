/*
 * Channel card that shows a Playable's logo and describes it to accessibility services. The logo
 * loads from the playableItem setter only when bound is true, and from onViewInflated when an item
 * is already stored. Focus loss and deselection remove the stroke; selection restores the default
 * width.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.LayoutRes
import cy.com.cyta.cytavisiongo.databinding.TvItemChannelBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo
import com.lorlerex.common.extensions.loadChannelImage
import predicates.PlayablePredicates

class ChannelCardView(
    context: Context,
    attrs: AttributeSet?,
    @LayoutRes layoutResId: Int,
    isAsync: Boolean
) :
    BaseCardView(context, attrs, layoutResId, isAsync) {

    private lateinit var binding: TvItemChannelBinding

    var playableItem: Playable? = null
        set(value) {
            if (value != null && bound) {
                binding.imgChannelLogo.loadChannelImage(value.logo, crossfade = true)
            }
            field = value
        }

    var controlClickListener: View.OnClickListener? = null

    override fun onViewInflated(view: View) {
        binding = TvItemChannelBinding.bind(view)
        playableItem?.let {
            binding.imgChannelLogo.loadChannelImage(it.logo, crossfade = true)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // With no item, or a channelEpg that is null or empty, the channel itself is described;
        // otherwise the last EPG entry matching the predicate is, falling back to the channel if
        // none matches.
        val content = if (playableItem == null || playableItem?.channelEpg.isNullOrEmpty()) {
            playableItem
        } else {
            playableItem?.channelEpg?.lastOrNull(PlayablePredicates.predicate) ?: playableItem
        }
        info.contentDescription = content?.let {
            buildPlayableInfo(context, it)
        }
    }

    override fun setCurrentlyFocused(focused: Boolean) {
        if (!focused) {
            strokeWidth = 0
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        strokeWidth = if (selected) defaultStrokeWidth else 0
    }
}
