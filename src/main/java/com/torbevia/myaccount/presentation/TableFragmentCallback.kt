/*
 * Table callback whose type decides what value is. Type 0 takes a clicked Playable and navigates
 * to profile selection with it. Any other type takes the adapter's CombinedLoadStates and updates
 * the no-data text and the delete action.
 */
package com.torbevia.myaccount.presentation

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections

/**
 * Handles item clicks and load state changes of a table
 */
class TableFragmentCallback(private val fragment: BaseTableFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val playable = value as Playable

                fragment.findNavController().navigate(
                    CreateProfileNavDirections.actionGlobalSelectProfileFragment(
                        playable
                    )
                )
            }
            else -> {
                // Empty means the source refresh has finished, paging has reached its end and the
                // adapter holds no item. For example, NotLoading, end reached and 0 items shows
                // txtNoData and hides delete; delete also needs isRatesPage() to show.
                val isEmpty: Boolean = with(value as CombinedLoadStates) {
                    source.refresh is LoadState.NotLoading &&
                            append.endOfPaginationReached && fragment.adapter.itemCount < 1
                }

                fragment.binding!!.txtNoData.isVisible = isEmpty

                fragment.setDeleteMenuVisible(!isEmpty && fragment.run { isRatesPage() })
            }
        }
    }

}
