/*
 * Shows a shimmer placeholder in the channel layout for one lazy list item, passing the stored
 * modifier; the index is unused.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ChannelItemContent(
    val modifier: Modifier
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        AnimatedShimmer(AnimatedLayoutType.CHANNEL, modifier)
    }
}
