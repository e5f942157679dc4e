/*
 * Supplies card presenters for the list: each invocation builds a new CardStylePresenter with
 * overlay styling from the fragment's context.
 */
package com.torbevia.myaccount.presentation.mylist

import app.tv.presenters.CardStylePresenter
import com.lorlerex.common.data.models.general.TvCardStyle

class CardPresenterFactory(
    private val fragment: MyListWaterfallFragment
) : (() -> CardStylePresenter) by {
    CardStylePresenter(
        fragment.requireContext(),
        TvCardStyle.WITH_OVERLAY
    )
}
