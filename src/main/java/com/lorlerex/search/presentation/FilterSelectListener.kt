/*
 * Handles selection of a filter by reapplying filters and setting the search hint, with a
 * different text for type 7. It returns the result grid to its first item, rebuilds the grid
 * through applyFilter and then hands the fragment a copy of the search item with the new program
 * type.
 */
package com.lorlerex.search.presentation

import androidx.leanback.widget.VerticalGridView
import com.lorlerex.common.data.models.FilterItem
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding

class FilterSelectListener(
    private val fragment: NewSearchParentFragment,
    private val binding: NewSearchParentFragmentBinding,
) : (FilterItem, Int) -> Unit {
    override fun invoke(filterItem: FilterItem, position: Int) {
        fragment.applyFilters(true)
        binding.edtSearchInput.hint =
            if (filterItem.type == 7) {
                fragment.getString(R.string.search_search_bar_text_alt_channels)
            } else {
                fragment.getString(R.string.search_search_bar_text_alt)
            }

        // Move the grid selection back to the first item
        fragment.rowsFragment.view
            ?.findViewById<VerticalGridView>(R.id.browse_grid)
            ?.setSelectedPosition(0)
        fragment.rowsFragment.applyFilter(filterItem)

        val oldItem = fragment.searchViewModel.searchItem

        // A startPage of 0 restarts paging, which makes WaterfallGridFragment.isPagingEnabled true
        // again; filterItem becomes null when filteredResults is null or empty.
        fragment.updateSearchItem(
            oldItem.copy(
                filterItem = fragment.filteredResults?.getOrNull(0),
                programType = filterItem,
                startPage = 0,
            )
        )
    }
}
