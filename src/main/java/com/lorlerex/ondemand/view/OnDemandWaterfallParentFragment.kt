package com.lorlerex.ondemand.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.cachedIn
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import com.lorlerex.common.ui.WaterfallScreenFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnDemandWaterfallParentFragment : WaterfallScreenFragment() {

    lateinit var onDemandViewModel: OnDemandViewModel

    override fun showsSearchMenu(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The child grid fragment gets this same instance through
        // ViewModelProvider(parentFragment, ...), so both fragments share one state.
        onDemandViewModel = ViewModelProvider(this, viewModel!!).get(OnDemandViewModel::class.java)

        // Fetch category API data mobile
        arguments?.getString("subjectId")?.let { id ->
            onDemandViewModel.fetchCategoryDataMob(id)

            lifecycleScope.launch {
                // cachedIn(this) ties the paging cache to this coroutine. collectLatest drops an
                // unfinished submitData when newer paging data arrives.
                onDemandViewModel._playablesFlow.cachedIn(this).collectLatest { pagingData ->
                    pagingFlow.value = pagingData
                }
            }
        }

        screenType = WaterfallScreenType.ON_DEMAND
    }
}
