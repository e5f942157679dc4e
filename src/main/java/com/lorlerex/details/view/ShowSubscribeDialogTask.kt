package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable

internal fun DetailsFragment.showSubscribeDialogTask(vod: Playable) {
    // The two DialogDismissAction callbacks differ only by their codes, 11 and 12.
    viewModel.getVodProducts(
        vod,
        parentFragmentManager,
        DialogDismissAction(this, 11),
        ShowSubscribeProducts(this),
        DialogDismissAction(this, 12),
    )
}
