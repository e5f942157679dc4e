package com.lorlerex.details.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.lorlerex.common.data.models.Playable

internal fun DetailsFragment.showSubscribeDialogTask(vod: Playable) {
    // Failures go to the fragment's error handling (DetailsEventHandler2 12); the products to the purchase dialog.
    lifecycleScope.launch { viewModel.getVodProducts(
        vod,
        DetailsEventHandler2(this@showSubscribeDialogTask, 12),
        { ShowSubscribeProducts(this@showSubscribeDialogTask)(it.orEmpty().filterNotNull()) },
        parentFragmentManager,
        DetailsEventHandler2(this@showSubscribeDialogTask, 11),
    ) }
}
