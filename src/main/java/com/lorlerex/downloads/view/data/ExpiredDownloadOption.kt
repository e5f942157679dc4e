package com.lorlerex.downloads.view.data

import cy.com.cyta.cytavisiongo.R

/** One row of a download's bottom sheet: the action it sends, its icon and its title. */
enum class ExpiredDownloadOption(
    val optionType: ExpiredDownloadButtonId,
    val iconRes: Int,
    val titleRes: Int
) {
    RENEW(ExpiredDownloadButtonId.RENEW, R.drawable.ic_renew, R.string.gen_renew),
    PLAY(ExpiredDownloadButtonId.PLAY, R.drawable.ic_baseline_play_arrow_24, R.string.gen_play),
    DELETE(ExpiredDownloadButtonId.DELETE, R.drawable.ic_baseline_delete_24, R.string.gen_delete),
    DETAILS(ExpiredDownloadButtonId.WATCH, R.drawable.ic_info_circle, R.string.gen_details)
}
