/*
 * Handles a tap on a promotion header for a PromotionBaseFragment, which the receiver must be or
 * the cast throws ClassCastException. A header without actionItem does nothing; otherwise
 * hasChildren decides between a playable destination and a page destination.
 */
package com.lorlerex.common.ui

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.extensions.navigateWithAnimationTo
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Click listener for Promotion header views
 */

internal class PromotionHeaderClickHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity,
    receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<HeaderItem, Any?> {
    override fun invoke(header: HeaderItem): Unit = (receiver as PromotionBaseFragment).run {
        header.actionItem?.let {
            if (it.hasChildren) {
                // The row title is stored in GlobalState before navigating, so it is already set
                // when the destination opens.
                GlobalState.selectedRowTitle = it.rowTitle

                findNavController().navigateWithAnimationTo(PlayableNavDirections(it.subjectId,1))
            } else {
            findNavController().navigateWithAnimationTo(PageNavDirections(it.subjectId,
                it.rowTitle,
                if (it.rowTitle == getString(R.string.gen_my_list)) {
                    R.id.myListFragment
                } else {
                    R.id.onDemandWaterfallParentFragment
                }
            ))
        }}
    }
}
