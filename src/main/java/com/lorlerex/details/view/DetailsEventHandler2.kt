/*
 * Single-argument callback for DetailsFragment where kind picks the call site, and each branch
 * casts the argument to the type that site delivers. The branches handle subscription results,
 * channel properties, download failures, recording packages, reminder status, playable changes,
 * episode playback, download options and recommendations, with a fallback error handler. Most
 * branches write into the fragment's uiState or pass errors to handleError. The download branches
 * also take the head item off the shared GlobalState.downloadQueue and add its playable to
 * failedDownloads.
 */
package com.lorlerex.details.view

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.crash.GlobalState
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.DownloadQueueItem
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderStatus
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.states.RecordPackagesState
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.ui.composables.DownloadOption
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.details.data.models.DetailsItem
import com.lorlerex.details.data.models.DetailsStyle
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog

// Callbacks of DetailsFragment; kind selects the call site.
class DetailsEventHandler2(
    private val fragment: DetailsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val event = p1 as SubscriptionStatusItem
                // On success the code refreshes channel info, clears the selected product and
                // reloads data. It then shows a payment-success dialog, marks the playable
                // subscribed and no longer a PPV purchase, and empties the product list.
                if (event.success != null) {
                    // A PROGRAM gets an extra updateChannelsInfo launch besides the one below;
                    // other item types reset the open dialogs instead.
                    if (fragment.uiState().playable.value.type == ItemType.PROGRAM) {
                        fragment.lifecycleScope.launch { fragment.viewModel.updateChannelsInfo() }
                    } else {
                        DetailsFragment.resetDialogs(fragment)
                    }
                    fragment.uiState().selectedProduct.value = null
                    fragment.reloadData()
                    fragment.lifecycleScope.launch { fragment.viewModel.updateChannelsInfo() }
                    val state = GlobalState.dialogState
                    state.value = AppDialog(
                        type = MessageType,
                        title = DialogTitle(fragment.getString(R.string.gen_info)),
                        message = DialogText(fragment.getString(R.string.payment_success)),
                        positiveButton = DialogButton(text = fragment.getString(R.string.gen_ok)),
                        onPositiveClick = DetailsFragmentAction(fragment, 3),
                        onNegativeClick = DetailsFragmentAction(fragment, 4))
                    // The state receives a new copy of the playable with both flags changed,
                    // rather than a change to the held object.
                    fragment.uiState().playable.value =
                        fragment.uiState().playable.value.copy(isSubscribed = true, isPPVAndNeedsToBeBought = false)
                    fragment.viewModel.sendAction(ProductsListState(emptyList()))
                }
                // This check is separate from success, so an event carrying both runs both blocks.
                if (event.error != null) {
                    DetailsFragment.resetDialogs(fragment)
                    event.error?.let { GlobalState.postError(it) }
                }
            }
            // Kind 1 only stores the properties and leaves uiState untouched.
            1 -> fragment.channelAndProperties = p1 as ChannelAndProperties
            2 -> {
                val properties = p1 as ChannelAndProperties
                fragment.channelAndProperties = properties
                fragment.uiState().isSubscribed.value = properties.properties.isSubscribed
                // Read back through the field just set; a null channel counts as not PPV.
                val isPpv = fragment.channelAndProperties?.channel?.isPPV == true
                if (!isPpv) {
                    val item = DetailsItem(
                        DetailsStyle.METADATA_AND_BUTTONS,
                        fragment.uiState().playable.value
                    )
                    val items = fragment.detailsItems
                    // Replace the existing metadata row, if present.
                    val index = items.indexOfFirst { it.style == item.style }
                    // When no METADATA_AND_BUTTONS row exists the list stays as it is; only the
                    // first matching row is replaced.
                    if (index >= 0) {
                        items[index] = item
                    }
                }
            }
            3 -> fragment.handleError(p1 as ErrorItemUI)
            4 -> {
                fragment.handleError(p1 as Exception)
                // The failed download is taken off the queue head and its playable recorded. With
                // two items queued, for example, the first is marked failed and the second starts
                // through downloadNext.
                val queue = GlobalState.downloadQueue
                val item: DownloadQueueItem? = queue.poll()
                if (item != null) {
                    GlobalState.failedDownloads.add(item.playable)
                }
                if (queue.peek() != null) {
                    fragment.downloadNext()
                }
            }
            5 -> {
                // Having some or no packages leads to a package picker; having all packages, or
                // when none are found, shows an error message.
                when (val state = p1 as RecordPackagesState) {
                    is RecordPackagesState.SubscribedToSome -> {
                        fragment.viewModel.showRecordPackages(
                            products = state.availablePackages,
                            currentProduct = state.currentProduct,
                            onSelected = CarouselCallbacks(3),
                            fragmentManager = fragment.parentFragmentManager,
                        )
                    }
                    is RecordPackagesState.SubscribedToNone -> {
                        // Unlike the SubscribedToSome case, this passes the current playable
                        // instead of a current product.
                        fragment.viewModel.showRecordPackages(
                            products = state.availablePackages,
                            playable = fragment.uiState().playable.value,
                            onSelected = CarouselCallbacks(4),
                            fragmentManager = fragment.parentFragmentManager,
                        )
                    }
                    is RecordPackagesState.SubscribedToAll ->
                        fragment.handleError(Throwable(fragment.getString(R.string.npvr_no_space_msg)))
                    is RecordPackagesState.NoSubscriptionsFound ->
                        fragment.handleError(Throwable(fragment.getString(R.string.npvr_no_products)))
                }
            }
            6 -> {
                // A null status, like any status other than Exists, sets reminderExists to false.
                val status = p1 as ReminderStatus?
                fragment.uiState().reminderExists.value = status == ReminderStatus.Exists
            }
            // Kind 7 matches kind 4, except the next queued download is not started.
            7 -> {
                fragment.handleError(p1 as Exception)
                val item: DownloadQueueItem? = GlobalState.downloadQueue.poll()
                if (item != null) {
                    GlobalState.failedDownloads.add(item.playable)
                }
            }
            8 -> {
                val playable = p1 as Playable
                // The flag is set on every device, but only on a Huawei device are refreshing
                // shown and the new playable written to state before loading.
                fragment.playableChanged = true
                if (isHuaweiManufacturer()) {
                    fragment.uiState().isRefreshing.value = true
                    fragment.uiState().playable.value = playable
                }
                // Details reload on every device, with DetailsFragmentAction kind 5 passed to
                // loadDetails.
                fragment.loadDetails(true, DetailsFragmentAction(fragment, 5))
            }
            9 -> {
                val playable = p1 as Playable
                // Without profile credentials on a non-Huawei model, only the dialog flag is set
                // and playback does not start.
                if (!GlobalState.profileCredentialsPresent && !isHuaweiModel()) {
                    GlobalState.setDialogFlag(true)
                } else {
                    fragment.uiState().playable.value.targetEpisode = playable
                    fragment.startPlayback()
                }
            }
            // The download option runs through DetailsActionHandler kind 2 only after the
            // authorization check.
            10 -> GlobalState.isUserAuthorizedOrProceed(DetailsActionHandler(fragment, p1 as DownloadOption, 2))
            11 -> {
                val event = p1 as SubscriptionStatusItem
                if (event.success != null) {
                    val viewModel = fragment.viewModel
                    // Recommendations are requested for the current playable's type and channel,
                    // with two localized labels.
                    viewModel.getRecommendations(
                        fragment.uiState().playable.value,
                        fragment.uiState().playable.value.type,
                        fragment.uiState().playable.value.channel,
                        fragment.getString(R.string.gen_program_similar_recommendations),
                        fragment.getString(R.string.gen_season)
                    )
                }
                // This check is separate from success, so one event can both load recommendations
                // and show an error.
                if (event.error != null) {
                    fragment.handleError(event.error)
                }
            }
            else -> {
                // Any other kind needs a Throwable; its stack trace is printed before the error is
                // shown.
                val error = p1 as Throwable
                error.printStackTrace()
                fragment.handleError(error)
            }
        }
    }
}
