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
     * When p3 is true the item's externalId is opened as a URI by any app handling ACTION_VIEW.
     * Nothing opens if p1 is not a Playable or externalId is null.
     */
    override fun invoke(p1: Any?, p2: RowType, p3: Boolean): Unit =
        (receiver as PromotionBaseFragment).run {
            val maybePlayable = (p1 as? Playable)

            if (p3) {
                maybePlayable?.externalId?.also {
                    requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                        // The view intent is launched in its own task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            } else if (!isAllowed()) {
                // p1 must be a Playable here, because this hard cast throws otherwise. Records
                // skip the type routing and go to onItemClick.
                if ((p1 as Playable).type != ItemType.RECORD) {
                    maybePlayable?.run {
                        // Recommendation rows pass this flag on to the destination.
                        val isRecommendation = p2 == RowType.RECOMMENDATIONS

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
