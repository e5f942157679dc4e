/*
 * Holds the details screen's state for one playable item and runs its actions on viewModelScope.
 * The loaders dispatch events for details with recommendations, errors, favourites, ratings,
 * bookmarks and products, and reduce folds them into the view state. rowsLiveData turns that state
 * into a single row-or-error stream for the TV screens, while the Compose screen reads uiState.
 * The playback paths write the current item and play type into the video repository before any
 * asynchronous lookup. Failures in the coroutines and suspend helpers are printed and dispatched
 * as ErrorState instead of being thrown.
 */
package com.lorlerex.details.view

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import mvi.BaseViewModel
import app.crash.GlobalState
import app.crash.LocalizedResources
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.repositoriesimpl.RepositoryState
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl
import com.lorlerex.common.data.dao.ChannelDao_Impl
import com.lorlerex.common.data.dao.ChannelQueryCallable
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.responses.QueryVoucherResponse
import com.lorlerex.common.data.models.ui.DetailsAndRecommendationsUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.formatCents
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.repositories.DownloadsRepository
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.subscriptions.SubscriptionDialogs
import com.lorlerex.recommendations.domain.usecase.RecommendationsUseCase
import data.repository.CheckIfRecordUseCase
import data.repository.CheckIfReminderUseCase
import data.repository.DeleteDeviceUseCase
import data.repository.FavoriteActionUseCase
import data.repository.GetClearKeyUseCase
import data.repository.GetDevicesUseCase
import data.repository.GetPlayableLargeDescriptionUseCase
import data.repository.GetPlaybillRecommendationsUseCase
import data.repository.GetRecordsProductsUseCase
import data.repository.GetSeasonEpisodesUseCase
import data.repository.GetVodRecommendationsUseCase
import usecase.PlayChannelForIconUseCase
import data.repository.PlayChannelToGetProductsUseCase
import usecase.RateUseCase
import data.repository.RecordActionUseCase
import data.repository.ReminderActionUseCase
import usecase.SeriesReminderUseCase
import java.math.RoundingMode
import com.lorlerex.common.data.models.ReminderStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The view state starts with loading set to true. The screen stays in its loading state until an
 * event that clears the flag reaches reduce.
 */
class DetailsViewModel(
    val application: Application,
    val vodRecommendationsUseCase: GetVodRecommendationsUseCase,
    val playbillRecommendationsUseCase: GetPlaybillRecommendationsUseCase,
    val favoriteActionUseCase: FavoriteActionUseCase,
    val reminderActionUseCase: ReminderActionUseCase,
    val learningActionUseCase: RecommendationsUseCase,
    val checkIfReminderUseCase: CheckIfReminderUseCase,
    recordActionUseCase: RecordActionUseCase,
    checkIfRecordUseCase: CheckIfRecordUseCase,
    getRecordsProductsUseCase: GetRecordsProductsUseCase,
    getSeasonEpisodesUseCase: GetSeasonEpisodesUseCase,
    getClearKeyUseCase: GetClearKeyUseCase,
    val playChannelToGetProductsUseCase: PlayChannelToGetProductsUseCase,
    private val getDevicesUseCase: GetDevicesUseCase,
    val deleteDeviceUseCase: DeleteDeviceUseCase,
    val rateUseCase: RateUseCase,
    val playChannelForIconUseCase: PlayChannelForIconUseCase,
    private val getPlayableLargeDescriptionUseCase: GetPlayableLargeDescriptionUseCase,
    val videoRepository: VideoRepository,
    val channelRepository: ChannelRepository,
    val playbillRepository: PlaybillListRepository,
    val errorMapper: ErrorRepository,
    val downloadsRepository: DownloadsRepository,
    val subscriptionRepository: SubscriptionRepositoryImpl,
    val seriesReminderUseCase: SeriesReminderUseCase,
    private val resourceProvider: LocalizedResources
) : BaseViewModel<DetailsEvent, DetailsViewState>(DetailsViewState(loading = true)) {

    var title: String? = null

    private val actionLiveData = MutableLiveData<Any>()
    val progressLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val resultLiveData = MutableLiveData<Any>()

    /** The reminder state of the shown programme, as the reminders repository reports it. */
    val reminderStatus = MutableLiveData<ReminderStatus>()

    /** The episodes of the season picked on the details screen. */
    val seasonEpisodes = MutableLiveData<Any?>()

    /** A recommendation the details screen is to show. */
    val scrollToRecommendation = MutableLiveData<Any?>()

    /** The progress of the running download ("" as a download starts). */
    val downloadProgress = MutableLiveData<Any?>()

    /** The rows of the TV details screens: the loaded row, or the error that stopped the loading. */
    val rowsLiveData: LiveData<Any> = MediatorLiveData<Any>().apply {
        // Emits the error whenever the state has one, otherwise the row. When both are null
        // nothing is emitted, so observers keep the last value they received.
        addSource(viewState) { state -> (state.error ?: state.row)?.let { value = it } }
    }

    /** The download service's status (an error to show, or null). */
    val downloadRepository = RepositoryState()

    // Both names refer to the one MutableStateFlow below. Its first value is a fixed sample movie
    // with one season holding one episode, and it stays there until something replaces it.
    val uiState get() = _uiState

    // хранит состояние для Compose UI
    val _uiState = MutableStateFlow(
        DetailsUiState(
            // initial sample item
            mutableStateOf(
                Playable(
                    "000",
                    "Fight Club",
                    ItemType.MOVIE,
                    description = "An insomniac office worker and a devil-may-care soap maker form an underground fight club that evolves into much more.",
                    year = "1999",
                    duration = 139,
                    genres = listOf("Action", "Comedy", "Fantasy"),
                    directors = listOf("David Fincher"),
                    actors = listOf("Edward Norton", "Brad Pitt", "Meat Loaf"),
                    isFavorite = true,
                    ratingName = "123",
                    portraitPicture = "https://media.newyorker.com/photos/5dbafcc91b4a6700085a7a9b/master/w_2560%2Cc_limit/Baker-FightClub.jpg",
                    seasons = listOf(
                        Playable(
                            "001",
                            "Example",
                            ItemType.SEASON,
                            episodes = listOf(Playable("002", "Example Episode", ItemType.EPISODE))
                        )
                    )
                )
            )
        )
    )

    /** Asks for the VOD's stream and plays it (a series plays its target episode). */
    fun play(playable: Playable, targetEpisodeId: String?, parentalPin: String?, onSuccess: () -> Unit, onError: (Throwable?) -> Unit) {
        // Picks the episode to play. It is the episode whose id equals targetEpisodeId, else the
        // series' own targetEpisode, else the playable itself. For example, a null targetEpisodeId
        // on a series whose targetEpisode is set plays that targetEpisode.
        val toPlay = playable.episodes?.find { it.id == targetEpisodeId } ?: playable.targetEpisode ?: playable
        // The player's current item: a series with the episode played as its target (the next episode follows that one).
        videoRepository.currentPlayable = if (toPlay === playable) playable else playable.copy(targetEpisode = toPlay)
        viewModelScope.launch { playVod(null, toPlay, parentalPin.orEmpty(), onError, onSuccess) }
    }

    // Every state event except BookmarkLoaded and the two product events also clears loading.
    // Events not matched here leave the state as it is.
    override fun reduce(action: DetailsEvent): DetailsViewState = when (action) {
        is DetailsAndRecommendationsLoaded -> currentState().copy(
            loading = false,
            details = action.details?.details,
            row = action.details?.recommendations
                ?: action.details?.seasonEpisodes, // if recommendations are null, use seasonEpisodes as row
            seasons = action.details?.seasonsInfo,
            forceUserToRate = action.details?.forceUserToRate,
        )

        is ErrorState -> currentState().copy(error = action.error, loading = false)
        is PlayableState -> currentState().copy(recommended = action.playable, loading = false)
        is BooleanState -> currentState().copy(isFavorite = action.value, loading = false)
        is IntegerState -> currentState().copy(rating = action.value, loading = false)
        is BookmarkLoaded -> currentState().copy(bookmarkInfo = action.bookmarkInfo)
        is ProductsListState -> currentState().copy(products = action.products)
        is ProductsState -> currentState().copy(ppvProducts = action.products)
        else -> currentState()
    }

    private fun renderBookmarkProgress(playable: Playable) {
        // Only the bookmark changes; loading keeps whatever value it had.
        dispatch(BookmarkLoaded(playable.bookmarkInfo))
    }

    // Returns the formatted price pair for the voucher attached to the response
    fun voucherPrices(
        product: ProductItemUI,
        response: QueryVoucherResponse
    ): Pair<String?, String?> {
        val voucher = response.promoCode?.voucher
        val voucherType = voucher?.voucherType
        val price = (product.price ?: "0").toDouble()
        val amount: Double
        val remaining: Double
        // Type 1 treats discount as a percent, so amount is the price after the discount and
        // remaining is the discount itself. For example, price 200 with discount 25 gives amount
        // 150 and remaining 50.
        if (voucher != null && voucherType == 1) {
            // percentage voucher
            amount = price - voucher.discount.toDouble() / 100 * price
            remaining = price - amount
        } else if (voucher != null && voucherType == 2) {
            // Type 2 treats discount as a fixed sum, so amount is that sum and remaining is what
            // is left of the price. For example, price 200 with discount 30 gives amount 30 and
            // remaining 170.
            amount = voucher.discount.toDouble()
            remaining = price - amount
        } else {
            // Without a voucher, or with any other voucher type, both values are zero.
            amount = 0.0
            remaining = 0.0
        }
        // A negative remaining is shown as zero. For example, a type 2 discount of 250 on a price
        // of 200 leaves -50, which is shown as 0, and its amount of 250 is then capped to 200
        // below.
        val shownRemaining = if (remaining > 0.0) remaining else 0.0
        // When amount exceeds the price, the full price is shown. In the percentage example, 150 <
        // 200, so 150 is shown.
        val shownAmount = if (amount > price) price else amount
        // The amount is formatted rounding down and the remaining sum rounding up, so neither
        // shown figure overstates the discount.
        return Pair(
            shownAmount.toString().formatCents(RoundingMode.DOWN),
            shownRemaining.toString().formatCents(RoundingMode.UP)
        )
    }

    fun showSubscriptionProducts(
        products: List<ProductItemUI>,
        playable: Playable? = _uiState.value.playable.value,
        callback: ((Any?) -> Unit)?,
        manager: FragmentManager?
    ) {
        // The playable defaults to the item the Compose state holds when the call is made. A null
        // manager returns before the dialog is shown, and a null callback becomes a no-op.
        SubscriptionDialogs.showProductSelectionDialog(
            products,
            resourceProvider.createLocalizedContext(),
            subscriptionRepository,
            manager ?: return,
            callback ?: {},
            {},
            playable
        )
    }

    /** The recording packages the user can subscribe to (other than [currentProduct], the one held now). */
    fun showRecordPackages(
        products: List<ProductItemUI>,
        fragmentManager: FragmentManager,
        onSelected: (Any?) -> Unit,
        currentProduct: ProductItemUI? = null,
        playable: Playable? = null
    ) = SubscriptionDialogs.showProductSelectionDialog(
        products.filter { it != currentProduct },
        resourceProvider.createLocalizedContext(),
        subscriptionRepository,
        fragmentManager,
        onSelected,
        {},
        playable
    )

    /** Puts the download queue as it is now into the screen's downloads list. */
    fun notifyDownloadsChanged() {
        // Clearing and then refilling replaces the whole list. Downloads that have left the
        // pending queue therefore disappear from the screen at each call.
        uiState.value.downloadsList.clear()
        uiState.value.downloadsList.addAll(GlobalState.pendingDownloads)
    }

    fun loadChannel(
        channelId: String,
        lifecycleOwner: LifecycleOwner,
        callback: (Any?) -> Unit
    ) {
        // Reaches the Room DAO directly. The casts throw ClassCastException unless the repository
        // and its DAO are these exact implementation classes.
        val dao = (channelRepository as ChannelRepositoryImpl).channelDao as ChannelDao_Impl
        // The query declares one argument slot, which the next line fills with the channel id.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId WHERE channels.id = ?",
            1
        )
        query.bindString(1, channelId)

        // Room re-runs the callable whenever either listed table changes, and false means the
        // query is not run inside a transaction.
        val liveData = dao.database.invalidationTracker.createLiveData(
            arrayOf("channels", "channelDynamicProperties"),
            false,
            ChannelQueryCallable(dao, query, 6)
        )

        // The callback gets the first result and every later change, but only while lifecycleOwner
        // is at least started. Observation stops when the owner is destroyed.
        liveData.observe(lifecycleOwner) { callback(it) }
    }

    // On failure an ErrorState is dispatched and null is returned, so callers must read null as a
    // failed load and not as an empty device list.
    suspend fun getDevices(): List<*>? = try {

        getDevicesUseCase.execute()

    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
        null
    }

    // On failure the error is dispatched and the playable passed in is returned unchanged, so
    // callers can carry on with the short description.
    suspend fun getPlayableWithLargeDescription(playable: Playable): Playable = try {

        getPlayableLargeDescriptionUseCase.execute(playable)

    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
        playable
    }

    fun getRecommendations(
        playable: Playable,
        type: ItemType,
        channel: ChannelSimple?,
        headerTitle: String,
        seasonTitle: String,
        ppvItem: Boolean = false,
        play: (() -> Unit)? = {}
    ) {

        viewModelScope.launch {

            try {

                // Only movies and episodes get recommendations. A failed Result becomes an empty
                // list without dispatching an error.
                // A movie (or a VOD known only by its id) is loaded with its details, seasons and recommendations.
                val loaded = if (type == ItemType.MOVIE || type == ItemType.SERIES) vodRecommendationsUseCase.repository.getDetailsAndComplimentaryData(playable, headerTitle) else null
                // For episodes and other non-VOD types nothing is loaded, so the playable itself
                // serves as the details.
                val details = loaded?.details ?: playable
                // Movies and series take the recommendations from the same call that loaded their
                // details. Episodes ask the playbill use case, whose failed Result falls back to
                // an empty list. Every other type gets no recommendations.
                val recommendations = when (type) {
                    ItemType.MOVIE, ItemType.SERIES -> loaded?.recommendations?.items.orEmpty()
                    ItemType.EPISODE -> playbillRecommendationsUseCase(playable, channel).getOrDefault(emptyList())
                    else -> emptyList()
                }

                // The recommendations row is always built here, even when empty. reduce therefore
                // always takes it as the row and does not fall back to the season-episodes row for
                // this event.
                dispatch(
                    DetailsAndRecommendationsLoaded(
                        DetailsAndRecommendationsUI(
                            details = details,
                            recommendations = RowItems(
                                title = headerTitle,
                                items = recommendations,
                                rowType = RowType.RECOMMENDATIONS
                            ),
                            seasonsInfo = loaded?.seasonsInfo ?: playable.seasons,
                            seasonEpisodes = RowItems(
                                title = seasonTitle,
                                items = details.episodes ?: emptyList(),
                                rowType = RowType.SEASONS
                            ),
                            forceUserToRate = false
                        )
                    )
                )

                // The play callback runs only after the state holding the loaded details has been
                // dispatched. It is skipped entirely if loading threw.
                if (ppvItem) {
                    play?.invoke()
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                dispatch(ErrorState(ex))
            }
        }

    }

    fun playVod(
        playable: Playable,
        id: String?,
        simpleName: String?,
        replay: (() -> Unit)?,
        pauseCallback: ((Boolean) -> Unit)?
    ) {
        // Set current playable and current play type
        videoRepository.apply {
            // These are set synchronously before the coroutine starts. The player sees this item
            // as current even if the channel lookup below fails.
            currentPlayable = playable
            currentPlayType = PlayType.VOD
        }

        viewModelScope.launch {
            try {
                // A null id skips the lookup, so neither callback runs.
                val channel = id?.let { channelRepository.channel(it) }

                // Only a channel that is found pauses with true and then triggers the replay; a
                // null channel does nothing further.
                if (channel != null) {
                    pauseCallback?.invoke(true)
                    replay?.invoke()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                dispatch(ErrorState(e))
            }
        }
    }

    fun reminderAction(playable: Playable, manager: FragmentManager?, strings: MutableList<String>) {

        // the exception handler
        val coroutineExceptionHandler =
            CoroutineExceptionHandler { _, error ->
                error.printStackTrace()
                dispatch(ErrorState(error))
            }

        // The handler also catches anything thrown outside the try block, so every failure ends up
        // as an ErrorState.
        viewModelScope.launch(coroutineExceptionHandler) {

            try {
                // Fetches the full description first. That helper already swallows its own
                // failure, so a failed fetch still lets the reminder go ahead with the original
                // item.
                val details = getPlayableWithLargeDescription(playable)

                // A null manager ends the coroutine here, after the description has been fetched,
                // and no reminder status is posted.
                val isSet = reminderActionUseCase.execute(
                    application.applicationContext,
                    details,
                    manager ?: return@launch,
                    strings
                )

                // postValue is used so the status can be written from whatever thread the use case
                // returns on. The observer receives it on the main thread.
                reminderStatus.postValue(if (isSet) ReminderStatus.Exists else ReminderStatus.NotExists)

            } catch (e: Exception) {
                // Sends the caught exception through the same handler, which prints it and
                // dispatches an ErrorState.
                coroutineExceptionHandler.handleException(coroutineContext, e)
            }

        }
    }
}
