/*
 * Builds one object per call, chosen by caseId: a card presenter or presenter selector for the
 * owner's context, or, for case 0, the owner's parent fragment. Each invoke makes a new presenter,
 * and the selector and carousel cases also receive the owner's promotionFragment and its
 * focusEnabled flag.
 */
package com.lorlerex.common.ui

import com.lorlerex.common.data.models.general.TvCardStyle
import app.tv.presenters.CardStyleSelector
import app.tv.presenters.CarouselPresenter
import app.tv.presenters.PlayableCardPresenter
import app.tv.presenters.CardStylePresenter
import android.content.Context
import app.tv.presenters.Top10CardPresenter
import app.tv.presenters.PlayablePresenterSelector
import app.tv.presenters.PromoCardPresenter
import app.tv.presenters.SimpleCardPresenter

class RowFactory(private val owner: PromotionRowsFragment, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any {
        // Any caseId not listed, such as 11 or -1, falls to the small card style.
        return when(caseId) {
            10 -> PlayableCardPresenter((owner.requireContext()))
            9 -> PlayablePresenterSelector(owner.requireContext(), owner.promotionFragment)
            8 -> CardStyleSelector(owner.requireContext(), owner.promotionFragment, TvCardStyle.JUMBO_CARD, owner.promotionFragment.focusEnabled)
            7 -> CardStyleSelector(owner.requireContext(), owner.promotionFragment, owner.promotionFragment.focusEnabled)
            6 -> CarouselPresenter(owner.requireContext(), owner.promotionFragment)
            5 -> PromoCardPresenter(owner.requireContext())
            4 -> SimpleCardPresenter(owner.requireContext())
            3 -> Top10CardPresenter(owner.requireContext())
            2 -> PlayableCardPresenter(owner.requireContext(), TvCardStyle.PROGRAM_CARD)
            1 -> PlayableCardPresenter(owner.requireContext(), TvCardStyle.JUMBO_CARD)
            // Throws if the owner has no parent or the parent is not a BaseRowsFragment.
            0 -> owner.parentFragment as BaseRowsFragment
            else -> PlayableCardPresenter(owner.requireContext(), TvCardStyle.SMALL_CARD)
        }
    }
}

/** The card presenter of a given card style. */
private fun PlayableCardPresenter(context: Context, style: TvCardStyle) = CardStylePresenter(context, style)
