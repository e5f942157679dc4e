package com.lorlerex.details.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lorlerex.common.data.models.Playable

/**
 * MutableState and SnapshotStateList fields let Compose observe changes, and the function-typed
 * fields are callbacks. playVod and onEpisodesClick share the five-argument shape that
 * FiveArgAdapter implements.
 */
data class DetailsUiState(
    val playable: MutableState<Playable>,
    val selectedSeasonIndex: MutableState<Int>,
    val selectedProduct: MutableState<Any?>,
    val renderBookmarkProgress: (Any?) -> Any?,
    val downloadProgress: MutableState<Float>,
    val isRemovingDownload: MutableState<Boolean>,
    val onFlowButtonClick: (Any?) -> Unit,
    val playVod: (Playable, String?, String?, () -> Unit, (Any?) -> Unit) -> Unit,
    val onEpisodesClick: (Playable?, String?, String?, () -> Unit, (Any?) -> Unit) -> Unit,
    val onDownloadDialogClick: (String?) -> Unit,
    val loaderStatus: MutableState<Boolean>,
    val reminderExists: MutableState<Boolean>,
    val isChannelSubscribed: MutableState<Boolean>,
    val dialogData: MutableState<Any?>,
    val products: SnapshotStateList<Any?>,
    val pin: MutableState<String>,
    val finalPrices: MutableState<List<Pair<Double, String>>>,
    val coupon: MutableState<String>,
    val dialogError: MutableState<Boolean>,
    val ppvProducts: SnapshotStateList<Any?>,
    val tabs: SnapshotStateList<String>,
    val downloadsList: SnapshotStateList<Any?>
)
