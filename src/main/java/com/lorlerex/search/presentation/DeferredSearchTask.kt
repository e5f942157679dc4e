/*
 * A Runnable that, when run, either starts a search or resets the search title on the fragment's
 * binding, chosen by type. For type 0 it checks the query against a minimum length read from
 * resources and against the fragment's current item. It then stores copies of the item in the view
 * model and the fragment before calling fetchSearchResults.
 */
package com.lorlerex.search.presentation

import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.extensions.isHuaweiModel
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding

/**
 * The type code picks the payload: 0 runs a search from a SearchItem, any other value resets the
 * title on a NewSearchParentFragmentBinding.
 */
class DeferredSearchTask(
    private val payload: Any,
    private val fragment: NewSearchParentFragment,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val newSearchItem = payload as SearchItem
                val text = newSearchItem.query

                val minLength = try {
                    fragment.resources.getInteger(R.integer.search_query_minimum_length)
                } catch (e: Exception) {
                    // Default to 2 for non-Huawei models, 3 for Huawei
                    e.printStackTrace()
                    if (isHuaweiModel()) 3 else 2
                }

                // Example: with minLength 2, the query "a" does nothing, and "ab" searches only if
                // the item differs from fragment.currentSearchItem, so the same item again does
                // not refetch.
                if (text.length >= minLength && fragment.currentSearchItem != newSearchItem) {
                    fragment.searchViewModel.apply {
                        searchItem = SearchItem(
                            text,
                            newSearchItem.filterItem,
                            newSearchItem.programType,
                            newSearchItem.startPage
                        )

                        // This is a second, separate instance, so when WaterfallGridFragment
                        // advances the view model's searchItem.startPage in place, this one does
                        // not change.
                        fragment.currentSearchItem =
                            SearchItem(
                                text,
                                newSearchItem.filterItem,
                                newSearchItem.programType,
                                newSearchItem.startPage
                            )

                        fetchSearchResults()
                    }
                }
            }

            else -> {
                (payload as NewSearchParentFragmentBinding).txtTitle.text =
                    fragment.getString(R.string.gen_search)
            }
        }
    }
}
