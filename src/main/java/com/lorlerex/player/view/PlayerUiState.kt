package com.lorlerex.player.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.exoplayer.BasePlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every field is a Compose state holder, so writing its value causes recomposition of readers.
 * copy() and equals() work on the holder references. A copy shares the same holders, and mutating
 * one is seen through both. The two allowed-channel lambdas have no default and must be passed.
 * playType is read once from the player given at construction, so assigning player later leaves it
 * unchanged. previews (written by the preview loader) and previewThumbnailResult start at null.
 * isPlayerFullScreen and shouldInitializeSelectedSeason start true. Every other flag starts false,
 * lists start empty, numbers start at zero and the remaining holders start null or empty.
 */
data class PlayerUiState(
    val playable: MutableState<Playable?> = mutableStateOf(null),
    val metadata: MutableState<String> = mutableStateOf(""),
    val miniEpgUIList: SnapshotStateList<Any?> = mutableStateListOf(),
    val playingNowChannelCurrentIndex: MutableIntState = mutableIntStateOf(0),
    val channelsList: SnapshotStateList<Any?> = mutableStateListOf(),
    val playableList: SnapshotStateList<Any?> = mutableStateListOf(),
    val listOfCheckedItems: SnapshotStateList<Any?> = mutableStateListOf(),
    val shouldInitializeSelectedSeason: MutableState<Boolean> = mutableStateOf(true),
    val nextEpisode: MutableState<Playable?> = mutableStateOf(null),
    val remainingTime: MutableIntState = mutableIntStateOf(0),
    val isPopUpVisible: MutableState<Boolean> = mutableStateOf(false),
    val isEpisodeListVisible: MutableState<Boolean> = mutableStateOf(false),
    val isPlayerFullScreen: MutableState<Boolean> = mutableStateOf(true),
    val playerVars: MutableState<Any?> = mutableStateOf(null),
    val allChannelsList: SnapshotStateList<Any?> = mutableStateListOf(),
    val favoriteChannelsList: SnapshotStateList<Any?> = mutableStateListOf(),
    val isInfoDialogVisible: MutableState<Boolean> = mutableStateOf(false),
    val isMultiviewVisible: MutableState<Boolean> = mutableStateOf(false),
    val duration: MutableLongState = mutableLongStateOf(0L),
    val timePosition: MutableFloatState = mutableFloatStateOf(0F),
    val cachedChannel: MutableState<Any?> = mutableStateOf(null),
    val player: MutableState<BasePlayer?> = mutableStateOf(null),
    val settingsOptions: SnapshotStateList<app.player.option.PlayerOption> = mutableStateListOf(),
    val selectedPlayerOption: MutableState<Any?> = mutableStateOf(null),
    val isLocked: MutableState<Boolean> = mutableStateOf(false),
    val isIdInStatsAllowedChannelIds: (String) -> Boolean,
    val isIdInPollsAllowedChannelIds: (String) -> Boolean,
    val programRemainingTime: MutableState<String> = mutableStateOf(""),
    val isPlayerPaused: MutableState<Boolean> = mutableStateOf(false),
    val playType: MutableState<Any?> = mutableStateOf(player.value?.state?.playType),
    val dialogData: MutableState<Any?> = mutableStateOf(null),
    val dialogPin: MutableState<String> = mutableStateOf(""),
    val error: MutableState<Any?> = mutableStateOf(null),
    val selectedChannelId: MutableState<Any?> = mutableStateOf(null),
    val advertisementWrapper: MutableState<Any?> = mutableStateOf(null),
    val tvGuideItem: MutableState<Any?> = mutableStateOf(null),
    val daysList: SnapshotStateList<Any?> = mutableStateListOf(),
    val dialogError: MutableState<Any?> = mutableStateOf(null),
    val isPlayingAd: MutableState<Boolean> = mutableStateOf(false),
    val isSkipAdAvailable: MutableState<Boolean> = mutableStateOf(false),
    val isSkipIntroAvailable: MutableState<Boolean> = mutableStateOf(false),
    val isScreenClicked: MutableState<Boolean> = mutableStateOf(false),
    val previews: MutableStateFlow<Any?> = MutableStateFlow(null),
    val previewThumbnailResult: StateFlow<Any?> = MutableStateFlow(null),
    val isLockUiVisible: MutableState<Boolean> = mutableStateOf(false),
    val isAppBarVisible: MutableState<Boolean> = mutableStateOf(true),
    val isNextEpisodePopUpVisible: MutableState<Boolean> = mutableStateOf(false),
    val isInfoLoading: MutableState<Boolean> = mutableStateOf(false),
    val overlayVisible: MutableState<Boolean> = mutableStateOf(false),
    val isFavorite: MutableState<Boolean> = mutableStateOf(false),
    /** The programs airing now, index-aligned with miniEpgUIList (null where none airs). */
    val playingNowPrograms: SnapshotStateList<Playable?> = mutableStateListOf(),
    val dialogMessage: MutableState<Any?> = mutableStateOf(null),
    /** The playable waiting for the outro to end before it plays. */
    val pendingPlayable: MutableState<Playable?> = mutableStateOf(null),
    val showOutro: MutableState<Boolean> = mutableStateOf(false),
    val lastPositionSeconds: MutableIntState = mutableIntStateOf(0),
    val position: MutableLongState = mutableLongStateOf(0L),
    /** Seconds the next-episode pop-up counts down before the next episode plays. */
    val autoPlayDuration: Int = 10,
)
