/*
 * Packs the arguments of several Compose callbacks into one callable. Each constructor stores its
 * arguments in the shared owner and state slots and fixes caseIndex, and invoke casts the slots
 * back for that kind. Kind 0 handles a voucher variation chosen in the purchase dialog: it
 * advances the purchase step and updates the global dialog. Kind 1 handles typed coupon or PIN
 * text and sets a flag that enables the next step once the text reaches the required length. Both
 * kinds write Compose MutableState objects shared with the dialog, so their changes reach the UI
 * on recomposition.
 */
package com.lorlerex.details.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatCents
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.data.PaymentMethod
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import java.math.RoundingMode
import coil.request.ImageRequest

/**
 * One callable whose behaviour depends on the constructor that built it. Each constructor fixes
 * caseIndex and fills the slots, and invoke casts them back, so the slot used for each argument
 * must match between constructor and branch. The purchase dialog's kinds (0, 1) are kept; the
 * lazy-list item kinds (2-4) were the compiler's form of the lists' own items blocks.
 */
class DetailsComposeLambda : (Any?) -> Unit {
    val caseIndex: Int

    /**
     * The slots are untyped and take a different meaning per constructor; for example, stateE
     * holds the dialog title String in kind 0 but the PIN state in kind 1.
     */
    val stateA: Any?
    val owner: Any?
    val stateB: Any?
    val stateC: Any?
    val stateD: Any?
    val stateE: Any?

    constructor(
        playable: Playable?,
        seasons: SnapshotStateList<*>,
        selectedSeasonIndex: State<*>,
        onSeasonSelected: Function2<*, *, *>,
        onDownloadStarted: Function2<*, *, *>,
        onEpisodeSelected: Function3<*, *, *, *>
    ) {
        caseIndex = 2
        this.owner = playable
        this.stateA = seasons
        this.stateB = selectedSeasonIndex
        this.stateC = onSeasonSelected
        this.stateD = onDownloadStarted
        this.stateE = onEpisodeSelected
    }

    /**
     * In this kind stateE takes the title and stateD the validity flag, the reverse of the
     * argument order, and invoke reads them the same way.
     */
    constructor(fragment: DetailsFragment, input: MutableState<*>, purchaseStep: MutableState<*>, paymentMethod: MutableState<*>, title: String, isValid: MutableState<*>) {
        caseIndex = 0
        this.owner = fragment
        this.stateA = input
        this.stateB = purchaseStep
        this.stateC = paymentMethod
        this.stateE = title
        this.stateD = isValid
    }

    /**
     * Unlike kind 0, input comes first and the fragment second, so callers must not swap them;
     * stateC holds the coupon and stateE the PIN.
     */
    constructor(input: MutableState<*>, fragment: DetailsFragment, purchaseStep: MutableState<*>, coupon: MutableState<*>, isValid: MutableState<*>, pin: MutableState<*>) {
        caseIndex = 1
        this.stateA = input
        this.owner = fragment
        this.stateB = purchaseStep
        this.stateC = coupon
        this.stateD = isValid
        this.stateE = pin
    }

    constructor(pagingItems: LazyPagingItems<*>, isGridMode: Boolean?, onDownloadClicked: Function1<*, *>, onItemClicked: Function1<*, *>, selectedIndexState: MutableState<*>, gridState: MutableIntState) {
        caseIndex = 4
        this.owner = pagingItems
        this.stateB = isGridMode
        this.stateC = onDownloadClicked
        this.stateD = onItemClicked
        this.stateA = selectedIndexState
        this.stateE = gridState
    }

    constructor(episodes: List<*>, imageRequest: ImageRequest.Builder, selectedEpisode: MutableState<*>, onEpisodeSelected: Function1<*, *>, downloadState: MutableState<*>, selectedIndex: MutableIntState) {
        caseIndex = 3
        this.owner = episodes
        this.stateC = imageRequest
        this.stateA = selectedEpisode
        this.stateD = onEpisodeSelected
        this.stateB = downloadState
        this.stateE = selectedIndex
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                (owner as DetailsFragment).apply {
                    // p1 must be a Pair. Its two values fill the last placeholders of the voucher
                    // message, after the selected variation's description and its price formatted
                    // by formatCents rounding up.
                    val variation = (p1 as Pair<*, *>)
                    val vars = uiState().selectedVariation.value?.description
                    // With no selected variation, both description and price are null and are
                    // passed to getString as null arguments.
                    val subtitle = uiState().selectedVariation.value?.price?.formatCents(RoundingMode.UP)

                    val message = getString(
                        R.string.purchase_voucher_information_android,
                        vars,
                        subtitle,
                        variation.first,
                        variation.second
                    )
                    (stateA as MutableState<String>).value = ""
                    // The step advances from its current value and the chosen payment method, so
                    // purchaseTxt below receives the new step.
                    val purchaseStep = stateB as MutableState<PurchaseStep>
                    purchaseStep.value = DetailsFragment.nextPurchaseStep(
                        purchaseStep.value,
                        (stateC as MutableState<*>).value as PaymentMethod
                    )
                    // A null dialog stays null, and a shown dialog keeps its other fields while
                    // title, subtitle and message are replaced; the validity flag is then cleared
                    // for the new step.
                    GlobalState.dialogState.value = GlobalState.dialogState.value?.copy(
                        title = DialogTitle(stateE as String),
                        subtitle = DialogText(message, R.color.colorAccent),
                        message = purchaseTxt(purchaseStep.value)
                    )

                    (stateD as MutableState<Boolean>).value = false
                }
            }

            1 -> {
                // p1 must be the String the user typed, and it is mirrored into the input state
                // first.
                val coupon = p1 as String
                (stateA as MutableState<String>).value = coupon
                (owner as DetailsFragment).apply {
                    // An earlier coupon error is cleared as soon as the user types again, and the
                    // dialog is copied with the error state, whose value is now null.
                    if (uiState().couponError.value != null) {
                        uiState().couponError.value = null
                        GlobalState.dialogState.value = GlobalState.dialogState.value?.copy(errorText = uiState().couponError)
                    }

                    // The step picks the target and the length: during coupon validation the text
                    // is a coupon and needs 8 characters, otherwise it is the PIN and needs 4. For
                    // example, "1234" sets the flag true in the PIN step but false during coupon
                    // validation.
                    val triggerForMovingToNextStep = if ((stateB as MutableState<*>).value == PurchaseStep.VALIDATE_COUPON) {
                        (stateC as MutableState<String>).value = coupon
                        coupon.length == 8
                    } else {
                        (stateE as MutableState<String>).value = coupon
                        coupon.length == 4
                    }

                    (stateD as MutableState<Boolean>).value = triggerForMovingToNextStep
                }
            }

        }
    }
}
