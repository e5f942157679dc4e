/*
 * Waterfall screen of search results, shown without the search menu, that forwards page events to
 * the search view model.
 */
package com.lorlerex.search.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import com.lorlerex.common.ui.WaterfallScreenFragment
import kotlinx.coroutines.launch

class SearchWaterfallFragment: WaterfallScreenFragment() {

    lateinit var viewModel: SearchViewModel
    override fun showsSearchMenu(): Boolean = false

    override fun onScreenReady() { }

    override fun onPageEvent(event: String, properties: Properties) {
        // lifecycleScope cancels the send if the fragment's lifecycle is destroyed first.
        lifecycleScope.launch {
            viewModel.sendLearningAction(event, properties)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the parent with the shared factory gives the same SearchViewModel instance to
        // any fragment requesting it from that parent. The parent must be a SearchParentFragment,
        // or the cast throws.
        viewModel =
            ViewModelProvider(this.parentFragment as SearchParentFragment, factory)[SearchViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenType = WaterfallScreenType.SEARCH
    }
}
