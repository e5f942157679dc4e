/*
 * Holds process-wide UI, session, search, player and download state in one object that screens
 * read and write directly. Values come in three observable kinds: Compose MutableState for
 * composables, LiveData for lifecycle observers, and MutableStateFlow, which is often paired with
 * a read-only asStateFlow view and a @JvmStatic setter. Some fields read shared preferences or the
 * manufacturer check once, when the object is first touched, and do not follow later changes.
 * clearSelectionState, resetPlayerState and isUserAuthorizedOrProceed are the methods that touch
 * more than one field.
 */
package app.crash

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.AdLocationUI
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.data.models.DownloadQueueItem
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentLinkedQueue

object GlobalState {
    @JvmField
    val castDialogState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val selectedProfileState: MutableState<Any?> = mutableStateOf(null)

    /** A pending profile-field change, sent after the password change of an online profile. */
    var subscriberUpdateValue: com.lorlerex.common.data.models.requests.ModifyProfileRequest? = null

    /** The IP-blocking configuration; VideoController.checkIpBlocking skips the check while null. */
    var ipBlockingConfig: Any? = null

    /** The account's payment type (QuerySubscriber's Subscriber.payType, e.g. "PrePaid"), set at login. */
    @JvmField
    var subscriberPayType: String? = null

    @JvmField
    val voBrandKey = "vo"
    @JvmField
    val huaweiBrandKey = "huawei"
    @JvmField
    val inHouseBrandKey = "arx"
    @JvmField
    val ertflixBrandKey = "ertflix"
    @JvmField
    val brightcoveBrandKey = "brightcove"


    @JvmField
    var profileItems: List<ProfileItemUI>? = null
    @JvmField
    val pendingChannelState: MutableState<Any?> = mutableStateOf(null)
    /**
     * Holds an Int resource id rather than a view or fragment instance, starting at
     * R.id.homeFragment.
     */
    @JvmField
    val homeFragmentIdState = mutableIntStateOf(R.id.homeFragment)
    @JvmField
    val castActiveState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read from preferences once, when the object is created. Writing this state later does not
     * store the new value back into preferences.
     */
    @JvmField
    val fingerprintPromptShownState = mutableStateOf(
        PrefsHelper.getPrefs().getBoolean("fingerPrintAvailableNotEnrolledDisplayed", false)
    )
    /**
     * These plain fields have no observers or logic here, so a change is seen only by code that
     * reads the field again.
     */
    @JvmField
    var profileFieldOne: String? = null
    @JvmField
    var profileFieldTwo: String? = null
    @JvmField
    var profileFieldThree: String? = null
    @JvmField
    var downloadRunning = false
    @JvmField
    var profileFlagU = false
    @JvmField
    var profileFieldFour: String? = null
    @JvmField
    var profileFieldP0: String? = null
    @JvmField
    var profileFieldI: String? = null
    @JvmField
    var profileFieldS0: String? = null
    @JvmField
    var profileFieldQ0: String? = null
    @JvmField
    var profileFlagJ0 = false
    @JvmField
    var profileFieldR0: String? = null
    @JvmField
    var profileFieldG0: String? = null
    @JvmField
    var profileFieldH: String? = null
    @JvmField
    var profileFieldG: String? = null

    @JvmField
    val selectionState: MutableState<Any?> = mutableStateOf(null)

    @JvmField
    val playerControlsState = mutableStateOf(false)

    @JvmField
    val playbackResetState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Starts with a placeholder Playable, so currentPlayable is not null until a null value is
     * set.
     */
    @JvmField
    val playableItemLiveData = MutableLiveData<Playable>(
        Playable(
            "",
            "",
            ItemType.MOVIE
        )
    )

    @JvmField
    val pendingNavigationEvent = MutableLiveData<Any>()

    /**
     * Each asStateFlow view below is declared after its source. Object fields initialize in
     * declaration order, so a view declared before its source would call asStateFlow on a field
     * that is not yet set and fail at start-up.
     */
    @JvmField
    val visibilityFlow = MutableStateFlow(false)

    @JvmField
    val offlineModeState: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val selectedMenuItemState: MutableState<MenuItemType> = mutableStateOf(MenuItemType.HOME)

    @JvmField
    val selectedItemFlow = MutableStateFlow<ProfileItemUI?>(null)


    /**
     * ArrayDeque and ArrayList do no locking of their own. downloadQueue further down is the
     * concurrent queue.
     */
    @JvmField
    val pendingDownloads = ArrayDeque<DownloadQueueItem>()
    @JvmField
    val failedPendingDownloads = ArrayList<Playable>()
    @JvmField
    val visibilityStateFlow = visibilityFlow.asStateFlow()

    @JvmField
    val adLocationFlow = MutableStateFlow(AdLocationUI.Home)
    @JvmField
    val adLocationStateFlow = adLocationFlow.asStateFlow()

    /**
     * Null means there is no error. MutableStateFlow skips a value equal to the current one, so
     * posting the same Throwable again emits nothing until clearErrorFlow has reset it to null.
     */
    @JvmField
    val errorFlow = MutableStateFlow<Throwable?>(null)
    @JvmField
    val errorStateFlow = errorFlow.asStateFlow()


    @JvmField
    val toolbarVisibleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Starts as true, unlike the other flag flows here, which start as false.
     */
    @JvmField
    val enabledFlow = MutableStateFlow(true)
    @JvmField
    val enabledStateFlow = enabledFlow.asStateFlow()

    @JvmField
    val dialogFlow = MutableStateFlow(false)
    @JvmField
    val dialogStateFlow = dialogFlow.asStateFlow()

    @JvmField
    val menuVisibleState: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val menuExpandedState = mutableStateOf(false)

    @JvmField
    val loadingEvent = MutableLiveData(false)

    /**
     * setLoadingFlag writes only this flow. loadingEvent above is a separate LiveData and is not
     * kept in step with it.
     */
    @JvmField
    val loadingFlow = MutableStateFlow(false)


    @JvmField
    val refreshFlow = MutableStateFlow(false)
    @JvmField
    val refreshStateFlow = refreshFlow.asStateFlow()

    @JvmField
    val successFlow = MutableStateFlow(false)
    @JvmField
    val successStateFlow = successFlow.asStateFlow()

    @JvmField
    val tvModeState: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val searchEnabledState: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val subtitlesEnabledState: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val autoPlayEnabledState: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val bannerEnabledState: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val searchQueryState = mutableStateOf("")

    @JvmField
    val selectedItemStateFlow = selectedItemFlow.asStateFlow()

    @JvmField
    val bannerVisibleState = mutableStateOf(true)

    @JvmField
    val activeProfileState = mutableStateOf(true)

    /**
     * Starts at page 1.
     */
    @JvmField
    val pageNumberLiveData = MutableLiveData<Int?>(1)

    @JvmField
    val errorState = mutableStateOf(false)

    /**
     * Fixed at object creation from the manufacturer check. brandKey further down is derived from
     * the same check.
     */
    @JvmField
    val favoritesModeEnabled: Boolean = isHuaweiManufacturer()

    @JvmField
    val channelsModeLiveData = MutableLiveData(ChannelsUiMode.MODE_FAVORITES)

    /**
     * Computed once at creation and true only when both the stored profilePassword and
     * profileUserName exist. Later logins or logouts are reflected here only when code assigns
     * this var.
     */
    @JvmField
    var profileCredentialsPresent = PrefsHelper.getStringPref("profilePassword", null) != null &&
            PrefsHelper.getStringPref("profileUserName", null) != null


    /** The dialog shown over the screen (null: none); rendered by the activity's first dialog view. */
    @JvmField
    val dialogState = MutableStateFlow<AppDialog?>(null)

    /** A second dialog shown over the first one (errors, confirmations); the second dialog view. */
    @JvmField
    val appDialogState = MutableStateFlow<AppDialog?>(null)

    /** Set once the start-up (login or auto-login) has finished. */
    @Volatile
    @JvmField
    var appReady = false

    /** The item the player shows. */
    @JvmStatic
    val currentPlayable: Playable?
        get() = playableItemLiveData.value

    @JvmField
    val tablet: MutableState<Boolean> = mutableStateOf(false)

    /** The brand key of this device (see the *BrandKey constants). */
    @JvmField
    val brandKey: String = if (isHuaweiManufacturer()) huaweiBrandKey else inHouseBrandKey

    @JvmField
    val busyState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val blurEnabledState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val disableClicksState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val overlayVisibleState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val autoPlayBlocked: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val isFullScreenEnabled: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val isLocked: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val sideMenuState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val sideMenuOpenState: MutableState<Boolean> = mutableStateOf(false)

    // Search screen
    @JvmField
    val isQueryEmpty: MutableState<Boolean> = mutableStateOf(true)
    @JvmField
    val isSearchLoading = MutableStateFlow(false)
    @JvmField
    val noResultsState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    var searchKeyNotFound = false
    @JvmField
    var searchActive = false

    @JvmStatic
    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    // Session and navigation flags
    @JvmField
    var isSessionActive = false
    @JvmField
    var profileActive = false
    @JvmField
    var profileFlag = false
    @JvmField
    var canNavigateUp = true
    @JvmField
    var playbackAllowed = true
    @JvmField
    var isPlayerVisible = false
    @JvmField
    var loadingIndicatorVisible = false
    @JvmField
    var isHeavenReminderScheduled = false
    @JvmField
    var isOnChUplayER = false
    @JvmField
    var selectedRowTitle: String? = null
    @JvmField
    var inSplash = false

    @JvmStatic
    fun setInSplash(splash: Boolean) {
        inSplash = splash
    }

    /** The signed-in subscriber and profile. */
    @JvmField
    var userId: String? = null
    @JvmField
    var profileId: String? = null

    // Downloads
    @JvmField
    val downloadQueue = ConcurrentLinkedQueue<DownloadQueueItem>()
    @JvmField
    var currentDownload: DownloadQueueItem? = null
    @JvmField
    val failedDownloads: MutableList<Playable> = mutableListOf()
    @JvmField
    var activeDownloadId: String? = null
    @JvmField
    var runningDownloadMediaId: String? = null
    /** The media whose download is being removed. */
    @JvmField
    var removingMediaId: String? = null
    @JvmField
    var downloadSelected = false
    @JvmField
    var downloadStarted = false

    // Ad areas of the TV details screen
    @JvmField
    val centerAdArea = "TV_Center"
    @JvmField
    val leftAdArea = "TV_Left"
    @JvmField
    val rightAdArea = "TV_Right"
    @JvmField
    val bottomLineAdArea = "TV_Bottom_Line"

    @JvmStatic
    fun updateAdLocationFlow(location: AdLocationUI) {
        adLocationFlow.value = location
    }

    @JvmStatic
    fun isUserAuthorizedOrProceed(proceedCallback: () -> Unit) {
        // When credentials were found at start-up or the model check passes, the callback runs
        // right away on the calling thread. Otherwise only dialogFlow is raised and the callback
        // is not kept.
        if (profileCredentialsPresent || isHuaweiModel()) {
            proceedCallback.invoke()
        } else {
            setDialogFlag(true)
        }
    }


    @JvmStatic
    fun postError(error: Throwable?) {
        errorFlow.value = error
    }

    @JvmStatic
    fun setSuccessFlag(success: Boolean) {
        successFlow.value = success
    }

    @JvmStatic
    fun clearErrorFlow() {
        errorFlow.value = null
    }

    @JvmStatic
    fun setRefreshFlag(refresh: Boolean) {
        refreshFlow.value = refresh
    }

    @JvmStatic
    fun setLoadingFlag(loading: Boolean) {
        loadingFlow.value = loading
    }

    @JvmStatic
    fun setDialogFlag(dialog: Boolean) {
        // Because equal values are not re-emitted, a second request made while the flag is still
        // true never reaches collectors; the flag has to return to false in between.
        dialogFlow.value = dialog
    }

    @JvmStatic
    fun setEnabledFlag(enabled: Boolean) {
        enabledFlow.value = enabled
    }

    @JvmStatic
    fun setProfileItem(selectedItem: ProfileItemUI?) {
        // Collectors see this value through selectedItemStateFlow.
        selectedItemFlow.value = selectedItem
    }

    @JvmStatic
    fun clearSelectionState() {
        selectionState.value = null
        playbackResetState.value = false
    }
    /**
     * Closes the dialogs and clears the error, selection, playback reset flag and pending channel in
     * one step.
     */
    @JvmStatic
    fun resetPlayerState() {
        // Both dialog layers are cleared, so any dialog shown by either the first or the second
        // dialog view is dismissed.
        dialogState.value = null
        appDialogState.value = null
        clearErrorFlow()
        clearSelectionState()
        playbackResetState.value = false
        // In this object, pendingChannelState is cleared only here.
        pendingChannelState.value = null
    }
}
