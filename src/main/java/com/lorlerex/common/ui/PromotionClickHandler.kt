package com.lorlerex.common.ui

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.navigateWithAnimationTo
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Click listener for Promotion views
 */

internal class PromotionClickHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity,
    receiver, owner, name, signature, flags), kotlin.jvm.functions.Function3<Any?, RowType, Boolean, Any?> {
    /**
     * When openExternally is true the item's externalId is opened as a URI by any app handling ACTION_VIEW.
     * Nothing opens if item is not a Playable or externalId is null.
     */
    override fun invoke(item: Any?, rowType: RowType, openExternally: Boolean): Unit =
        (receiver as PromotionBaseFragment).run {
            val maybePlayable = (item as? Playable)

            if (openExternally) {
                maybePlayable?.externalId?.also {
                    requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                        // The view intent is launched in its own task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            } else if (!isAllowed()) {
                // item must be a Playable here, because this hard cast throws otherwise. Records
                // skip the type routing and go to onItemClick.
                if ((item as Playable).type != ItemType.RECORD) {
                    maybePlayable?.run {
                        // Recommendation rows pass this flag on to the destination.
                        val isRecommendation = rowType == RowType.RECOMMENDATIONS

                        when (type) {
                            ItemType.MOVIE -> findNavController().navigateWithAnimationTo(
                                PlayableNavDirections(this, isRecommendation))

                            ItemType.CHANNEL -> {
                                // When isHuaweiManufacturer() is true, channels are played
                                // directly instead of opening an EPG entry.
                                if (isHuaweiManufacturer()) {
                                    onPlayableClick(this)
                                } else {
                                    // Opens the first entry of the channel's EPG
                                    channelEpg?.let {
                                        // first() throws on an empty list, so a null or empty EPG
                                        // does nothing.
                                        if(it.isNotEmpty()) {
                                            it.first().let { playableToShow ->
                                                findNavController().navigateWithAnimationTo(
                                                    PlayableNavDirections(
                                                        playableToShow,
                                                        isRecommendation
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // Handle ERT items by playing them directly
                            ItemType.ERT_PROGRAM, ItemType.ERT_CHANNEL -> {
                                onPlayableClick(this)
                            }

                            else -> {
                                // Every other type opens its own Playable destination.
                                findNavController().navigateWithAnimationTo(
                                    PlayableNavDirections(this, isRecommendation))
                            }
                        }
                    }
                } else {
                    maybePlayable?.let { onItemClick(it) }
                }
            } else {
                // When isAllowed() is true, every item, records included, goes to onItemClick.
                maybePlayable?.let { onItemClick(it) }
            }
        }
}
