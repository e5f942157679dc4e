package com.lorlerex.details.view

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.crash.GlobalState
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep

/** Puts each details view state on the screen: the loaded item and its rows, flags, products, errors. */
class DetailsStateObserver(private val fragment: DetailsFragment, private val kind: Int) : Observer<DetailsViewState> {
    override fun onChanged(value: DetailsViewState) {
        val ui = fragment.uiState()
        ui.loaderStatus.value = value.loading
        value.details?.let { details ->
            ui.playable.value = details.copy(
                recommendations = value.row?.items?.filterIsInstance<Playable>() ?: details.recommendations,
                seasons = value.seasons?.filterIsInstance<Playable>() ?: details.seasons,
                isFavorite = value.isFavorite ?: details.isFavorite,
                myRating = value.rating ?: details.myRating
            )
            ui.tabs.clear()
            ui.tabs.addAll(fragment.buildTabs())
        }
        value.products?.let { ui.products.value = it.filterIsInstance<ProductItemUI>() }
        value.ppvProducts?.let { ui.ppvProducts.clear(); ui.ppvProducts.addAll(it.filterIsInstance<ProductItemUI>()) }
        value.error?.let { fragment.handleError(it) }
    }
}

/** After-the-fact actions of the details screen: 0 closes the PIN dialog once playback started, 1 plays the shown item. */
class DetailsCallback(private val fragment: DetailsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.closeDialog()
            else -> fragment.playCurrent()
        }
    }
}

/**
 * Observers of the details screen: 1 the programme's channel from Room, 5 the episodes of the
 * chosen season, 6 a recommendation to show, 7 the progress of the running download.
 */
class DetailsFragmentObserver(private val fragment: DetailsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val ui = fragment.uiState()
        when (kind) {
            1 -> (p1 as ChannelAndProperties?)?.let {
                fragment.channelAndProperties = it
                ui.isChannelSubscribed.value = it.properties.isSubscribed == true
                // A programme is as subscribed as its channel (the details buttons offer tune or subscribe by it).
                if (ui.playable.value.type == ItemType.PROGRAM) ui.playable.value = ui.playable.value.copy(isSubscribed = it.properties.isSubscribed)
            }
            5 -> ui.playable.value = ui.playable.value.copy(episodes = (p1 as List<*>?)?.filterIsInstance<Playable>())
            6 -> (p1 as Playable?)?.let { ui.playable.value = it; ui.isItemSelected.value = true }
            else -> (p1 as? Float)?.let { ui.downloadProgress.value = it }
        }
    }
}

/** Hands the download progress of [playable] to [onProgress] while it is the running download. */
class DownloadProgressHandler(
    private val fragment: DetailsFragment,
    private val playable: Playable,
    private val onProgress: (Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 is Float && playable.mediaId == GlobalState.runningDownloadMediaId) onProgress(p1)
    }
}

/** Shows the download service's status (an error, or null once it is over) on the details screen. */
class DownloadStatusHandler(private val viewModel: DetailsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        viewModel.uiState.value.errorState.value = p1
    }
}

/** The coupon field of the purchase dialog: keeps the typed code and enables the buttons while it is not blank. */
class CouponChangeHandler(
    private val couponTxt: MutableState<String>,
    private val fragment: DetailsFragment,
    private val purchaseStep: MutableState<PurchaseStep>,
    private val packageView: MutableState<View?>,
    private val isButtonEnabled: MutableState<Boolean>,
    private val validateButtonEnabled: MutableState<Boolean?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        couponTxt.value = text
        fragment.uiState().couponError.value = null
        validateButtonEnabled.value = text.isNotBlank()
        if (purchaseStep.value == PurchaseStep.VALIDATE_COUPON) isButtonEnabled.value = text.isNotBlank()
    }
}

/** The rows of the details screen under its header, and whether they are still loading. */
class DetailsRowsState {
    @JvmField
    val rows = androidx.compose.runtime.mutableStateListOf<Playable>()

    @JvmField
    val loading = androidx.compose.runtime.mutableStateOf(true)
}
