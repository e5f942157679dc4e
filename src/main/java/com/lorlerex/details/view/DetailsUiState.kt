package com.lorlerex.details.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ProductItemUI

/**
 * MutableState and SnapshotStateList fields let Compose observe changes, and the function-typed
 * fields are callbacks. playVod and onEpisodesClick share the five-argument shape that
 * FiveArgAdapter implements. Every field but playable starts empty.
 */
data class DetailsUiState(
    val playable: MutableState<Playable>,
    val selectedSeasonIndex: MutableState<Int> = mutableIntStateOf(0),
    val selectedProduct: MutableState<ProductItemUI?> = mutableStateOf(null),
    val selectedVariation: MutableState<ProductItemUI?> = mutableStateOf(null),
    val productItem: MutableState<ProductItemUI?> = mutableStateOf(null),
    /** True while the resume progress of the playable is shown. */
    val renderBookmarkProgress: MutableState<Boolean> = mutableStateOf(false),
    val downloadProgress: MutableState<Float> = mutableFloatStateOf(0f),
    val isRemovingDownload: MutableState<Boolean> = mutableStateOf(false),
    val onFlowButtonClick: (Any?) -> Unit = {},
    val playVod: (Playable, String?, String?, () -> Unit, (Any?) -> Unit) -> Unit = { _, _, _, _, _ -> },
    val onEpisodesClick: (Playable?, String?, String?, () -> Unit, (Any?) -> Unit) -> Unit = { _, _, _, _, _ -> },
    val onDownloadDialogClick: (String?) -> Unit = {},
    val loaderStatus: MutableState<Boolean> = mutableStateOf(false),
    val reminderExists: MutableState<Boolean> = mutableStateOf(false),
    /** True when the reminder request came from the series flow, so no choice dialog is shown. */
    val reminderFromFlow: MutableState<Boolean> = mutableStateOf(false),
    val isChannelSubscribed: MutableState<Boolean> = mutableStateOf(false),
    val isSubscribed: MutableState<Boolean> = mutableStateOf(false),
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false),
    /** Set when an item of the screen's lists is picked. */
    val isItemSelected: MutableState<Boolean> = mutableStateOf(false),
    /** Set when a recommendation of the details screen is clicked, before its click callback runs. */
    val itemClicked: MutableState<Boolean> = mutableStateOf(false),
    val dialogData: MutableState<Any?> = mutableStateOf(null),
    val products: MutableState<List<ProductItemUI>> = mutableStateOf(emptyList()),
    val productItems: SnapshotStateList<ProductItemUI> = SnapshotStateList(),
    val pin: MutableState<String> = mutableStateOf(""),
    /** The shown price and the remaining price after a coupon. */
    val finalPrices: MutableState<Pair<String?, String?>> = mutableStateOf(Pair("", "")),
    val coupon: MutableState<String> = mutableStateOf(""),
    val inputText: MutableState<String> = mutableStateOf(""),
    val dialogError: MutableState<String?> = mutableStateOf(null),
    val couponError: MutableState<String?> = mutableStateOf(null),
    val errorState: MutableState<Any?> = mutableStateOf(null),
    val ppvProducts: SnapshotStateList<ProductItemUI> = SnapshotStateList(),
    val selectedItems: SnapshotStateList<Any?> = SnapshotStateList(),
    val tabs: SnapshotStateList<com.lorlerex.common.data.models.ui.TabItemUI> = SnapshotStateList(),
    val downloadsList: SnapshotStateList<Any?> = SnapshotStateList()
)
