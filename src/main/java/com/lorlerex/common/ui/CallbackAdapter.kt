/*
 * Adapts a one-argument callback to WaterfallScreenFragment: kind 0 treats the value as a
 * Playable, reports a search page event and navigates to it, and any other kind replaces the
 * fragment's itemsState with the given list.
 */
package com.lorlerex.common.ui

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties

class CallbackAdapter(
    private val owner: WaterfallScreenFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as Playable
                owner.onPageEvent(
                    item.id, Properties(search = true)
                )
                owner.findNavController().navigate(
                    PlayableNavDirections(item, 6)
                )
            }
            else -> {
                val items = value as List<Any>
                // Clearing first means an empty list leaves itemsState empty.
                owner.itemsState.clear()
                owner.itemsState.addAll(items)
            }
        }
    }
}
