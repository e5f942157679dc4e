/*
 * Shows one catalogue item (movie, programme, series, season or episode) and drives what can be
 * done from it: playback, trailers, purchase and rating dialogs, parental PIN entry, tabs and
 * recommendation rows, and offline downloads. onCreate builds the view model. onViewCreated then
 * settles which Playable is shown, writes it to uiState().playable, wires the LiveData observers
 * and the Compose content, and starts the download service; later methods read the item back
 * through uiState(). The purchase, rating and PIN dialogs are shown by assigning an AppDialog to
 * GlobalState.dialogState and closed by setting it to null. Downloads run as a queue in
 * GlobalState.pendingDownloads: onDownloadStarted treats the head as running, and
 * onDownloadUpdated polls it on completion or failure and starts the next one.
 */
package com.lorlerex.details.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import com.lorlerex.details.view.composables.tablet.DetailsMetadataTablet
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.ui.ProductItemUI
import androidx.navigation.fragment.findNavController
import android.view.Gravity
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.extensions.defaultFontFamily
import com.lorlerex.common.extensions.getSubtitleTextSize as defaultTextSize
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogInputType
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.PurchaseType
import com.lorlerex.common.ui.composables.appdialog.RateDialogType
import com.lorlerex.common.ui.composables.appdialog.data.PaymentMethod
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.common.utils.MultipleStringsTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.metadata.DetailsBinding
import cy.com.cyta.cytavisiongo.R
import app.injection.MultiViewModelFactory
import dialog.AppDialog
import app.download.DownloadObserver
import app.download.DownloadTracker
import downloads.VodDownloadService
import app.crash.DownloadManagerHolder
import app.crash.GlobalState
import info.InfoDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import antenna.UiCallbackLambda
import app.list.RadioAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.lorlerex.details.data.models.DetailsItem
import com.lorlerex.details.view.composables.ertBookmarkEpisodeIndex
import com.lorlerex.details.view.composables.ertProgressPercent
import app.prefs.PrefsHelper

@UnstableApi
class DetailsFragment : BaseFragment(), View.OnClickListener, DownloadObserver, DownloadManager.Listener {

    /**
     * Must be assigned before onCreate runs, since onCreate passes it to ViewModelProvider;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory

    /**
     * Non-null only from onCreateView until onDestroyView, so code reaches it through ?. and does
     * nothing while the fragment has no view, for example while it sits on the back stack.
     */
    var binding: DetailsBinding? = null

    /**
     * Assigned in onCreate. uiState() reads through it, so no method that touches uiState() may
     * run before onCreate.
     */
    lateinit var viewModel: DetailsViewModel

    /**
     * Assigned in onViewCreated. Once set it survives view re-creation, and the isInitialized
     * checks there rely on that to keep the item last shown instead of rebuilding it from the
     * arguments.
     */
    lateinit var playable: Playable
    /**
     * Obtained from DownloadManagerHolder in onViewCreated and null until then, so every use goes
     * through ?.; the fragment registers with addObserver there and in onDownloadStarted, and
     * onStop removes it from listeners.
     */
    var downloadTracker: DownloadTracker? = null
    /**
     * The options menu last handed to onPrepareOptionsMenu; null until that first call.
     */
    var menu: Menu? = null
    var channelAndProperties: ChannelAndProperties? = null
    /**
     * The channel of the shown item, copied from uiState().playable in onViewCreated; null for
     * items without a channel.
     */
    var channel: ChannelSimple? = null
    /**
     * True when the arguments ask for the multiview shortcut. onCreate then starts playback at
     * once, and onViewCreated skips the rest of its setup one time and clears the flag, so a later
     * view creation runs the full setup. playItem passes the current value on to playChannel.
     */
    var fromMultiview: Boolean = false
    var flag = false
    var needsLayout = true
    /**
     * Its vodId decides, in onViewCreated, whether the item is built from an id (non-blank vodId)
     * or taken from the "playable" argument.
     */
    val navArgs: DetailsFragmentArgs by navArgs()

    val tabsList: ArrayList<TabItemUI> = arrayListOf()

    /**
     * Receives the view model's viewState; it is registered in onViewCreated through
     * observeLiveData.
     */
    val observer = DetailsStateObserver(this, 0)

    /** The buttons' handler (more button and the metadata buttons): deferred until signed in. */
    val buttonHandler = DetailsCallbackHandler(this, 1)

    /** Set when play was asked for, so playback follows a purchase or a PIN entry. */
    var playRequested = false

    /** Plays a programme on its channel (live, catch-up, scheduled or start-over). */
    fun playItem(
        playable: Playable,
        parentalPin: String? = null,
        isScheduled: Boolean = false,
        isFromStartOver: Boolean = false,
        onClickSuccess: () -> Unit = { },
        onClickFailure: (Any?) -> Unit = CarouselCallbacks(5)
    ) = playChannel(this, playable, parentalPin, isScheduled, isFromStartOver, fromMultiview, onClickSuccess, onClickFailure)

    /** Plays the shown VOD, or its trailer when trailerId is given, then opens the player. */
    fun playCurrent(
        parentalPin: String? = null,
        trailerId: String? = null,
        onClickPlay: () -> Unit = {},
        onClickFailure: (Any?) -> Unit = CarouselCallbacks(7)
    ) {
        // With no trailer the shown VOD is played through the companion's playNext, with no target
        // episode and the same pin and callbacks. The return only ends the method, since playNext
        // returns Unit.
        if (trailerId == null) return playNext(this, null, parentalPin, onClickPlay, onClickFailure)
        // A trailer is played by id against the current playable, with an empty pin when none was
        // given. The coroutine lives in lifecycleScope, so it is cancelled if the fragment is
        // destroyed before playVod finishes.
        lifecycleScope.launch {
            viewModel.playVod(trailerId, uiState().playable.value, parentalPin.orEmpty(), { onClickFailure(it) }) {
                onClickPlay()
                // The player opens only from the success callback; on failure onClickFailure runs
                // and the screen stays on the details.
                findNavController().navigate(ActionDetailsToPlayerDirections())
            }
        }
    }

    /** Buys a pay-per-view product: the purchase dialog for it. */
    fun startPurchase(product: ProductItemUI) = showAvailableProducts(listOf(product))

    /**
     * Fetches the products that unlock the playable and opens the purchase dialog with them,
     * through showSubscribeDialog.
     */
    fun showSubscriptionOptions(playable: Playable) = showSubscribeDialog(playable)

    /** The more button: the full description of the shown item in a pop-up. */
    fun handleMoreAction() {
        // The popup is built inside the coroutine, so getPlayableWithLargeDescription has returned
        // first. requireActivity and requireView throw if the fragment has lost its activity or
        // view by then.
        lifecycleScope.launch {
            val popup = DetailsPopup(requireActivity(), viewModel.getPlayableWithLargeDescription(uiState().playable.value))
            // The height is fixed by a dimension resource; the popup is centred on the fragment's
            // root view with no offset.
            popup.height = resources.getDimensionPixelSize(R.dimen.details_popup_height)
            popup.showAtLocation(requireView(), Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Entries that are not Playable are dropped by executeDownload; unlike the two-argument
     * overload, no progress observer is attached.
     */
    fun startDownload(list: List<*>) = executeDownload(list)

    /** Starts the playable's download and reports its progress to onProgress. */
    fun startDownload(onProgress: (Any?) -> Unit, playable: Playable) {
        // The progress observer is attached before the download starts, so onProgress is in place
        // before any progress for this playable is posted.
        observeDownloads(onProgress, playable)
        executeDownload(listOf(playable))
    }

    /**
     * Both suspend wrappers hand the fragment and the playable to pauseDownloadTask and
     * resumeDownloadTask; call them from a coroutine.
     */
    suspend fun pauseDownload(playable: Playable) = pauseDownloadTask(this, playable)

    suspend fun resumeDownload(playable: Playable) = resumeDownloadTask(this, playable)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment and built by factory. Every uiState() call depends on this line,
        // so it must stay ahead of the multiview block below.
        viewModel = ViewModelProvider(this, factory)[DetailsViewModel::class.java]

        // Results posted under "sendData" by other fragments go to DetailsCallbackHandler; the
        // fragment result API delivers them once this fragment is at least started.
        setFragmentResultListener("sendData", DetailsCallbackHandler(this, 0))

        // A missing arguments bundle or a missing key both count as false.
        fromMultiview = arguments?.getBoolean("fromMultiview") ?: false
        if (fromMultiview) {
            // The multiview path needs a "playable" argument. Without one, onCreate returns here
            // with fromMultiview still true, so onViewCreated also stops early and the screen gets
            // no further setup.
            uiState().playable.value = arguments?.getParcelable<Playable>("playable")
                ?: return
            val savedParentalPin = arguments?.getString("parentalPin")
            // Results still stored under these keys are dropped, so a listener registered later
            // for them does not receive the old values.
            clearFragmentResult("fromMultiview")
            clearFragmentResult("parentalPin")

            // Playback starts before any view exists, with isFromMultiview true, which playChannel
            // hands on to the success action.
            playChannel(
                this,
                uiState().playable.value,
                parentalPin = savedParentalPin,
                isScheduled = false,
                isFromStartOver = false,
                isFromMultiview = true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, as a fragment's view must be; the fragment manager
        // adds it to the container itself.
        val view = inflater.inflate(R.layout.fragment_details, container, false)
        // findChildViewById returns null when an id is not present in the inflated layout, so
        // every lookup here is nullable and later code must not assume a given view exists.
        val barrierButtonsTop = ViewBindings.findChildViewById<Barrier>(view, R.id.barrierButtonsTop)
        val barrierDescriptionTop = ViewBindings.findChildViewById<Barrier>(view, R.id.barrierDescriptionTop)
        val barrierRateButtonsTop = ViewBindings.findChildViewById<Barrier>(view, R.id.barrierRateButtonsTop)
        val barrierTxtDescriptionTop = ViewBindings.findChildViewById<Barrier>(view, R.id.barrierTxtDescriptionTop)
        val bgGradient = ViewBindings.findChildViewById<View>(view, R.id.bgGradient)
        val btnDislike = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnDislike)
        val btnDislikeToolTip = ViewBindings.findChildViewById<TextView>(view, R.id.btnDislikeToolTip)
        val btnFavorites = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnFavorites)
        val btnFavoritesToolTip = ViewBindings.findChildViewById<TextView>(view, R.id.btnFavoritesToolTip)
        val btnLike = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLike)
        val btnLikeToolTip = ViewBindings.findChildViewById<TextView>(view, R.id.btnLikeToolTip)
        val btnMore = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnMore)
        val btnMoreToolTip = ViewBindings.findChildViewById<TextView>(view, R.id.btnMoreToolTip)
        // The more button feeds the same buttonHandler that the Compose content receives as
        // onFlowButtonClick, with BtnMore and no extra value.
        btnMore?.setOnClickListener { buttonHandler(DetailButtonId.BtnMore, null) }
        val btnMultiView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnMultiView)
        val btnPlay = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnPlay)
        val btnRate = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnRate)
        val btnRecord = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnRecord)
        val btnReminder = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnReminder)
        val btnSeason = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSeason)
        val btnStartover = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnStartover)
        val btnSubscribe = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSubscribe)
        val btnTrailer = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnTrailer)
        val btnTrailerToolTip = ViewBindings.findChildViewById<TextView>(view, R.id.btnTrailerToolTip)
        val btnTuneToChannel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnTuneToChannel)
        val clDetails = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clDetails)
        val detailsComposeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.detailsComposeView)
        val flRows = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flRows)
        val flowButtons = ViewBindings.findChildViewById<Flow>(view, R.id.flowButtons)
        val focusCatcher = ViewBindings.findChildViewById<View>(view, R.id.focusCatcher)
        val grpRemaining = ViewBindings.findChildViewById<Group>(view, R.id.grpRemaining)
        val guideline30 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline30)
        val guideline70v = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline70v)
        val imgAppLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
        val imgAudioDescIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAudioDescIcon)
        val imgAudioIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAudioIcon)
        val imgHdIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgHdIcon)
        val imgLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgLogo)
        val imgPoster = ViewBindings.findChildViewById<ImageView>(view, R.id.imgPoster)
        val imgRating = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRating)
        val imgRatingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRatingIcon)
        val imgRecommendationRating = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRecommendationRating)
        val imgSubscriptionStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.imgSubscriptionStatus)
        val imgSubtitlesIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgSubtitlesIcon)
        val progressBar = ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.progressBar)
        val progressRemainingTime = ViewBindings.findChildViewById<TextView>(view, R.id.progressRemainingTime)
        val qualityIcons = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.qualityIcons)
        val rateButtonsFlow = ViewBindings.findChildViewById<Flow>(view, R.id.rateButtonsFlow)
        val txtActors = ViewBindings.findChildViewById<TextView>(view, R.id.txtActors)
        val txtDescription = ViewBindings.findChildViewById<TextView>(view, R.id.txtDescription)
        val txtDirector = ViewBindings.findChildViewById<TextView>(view, R.id.txtDirector)
        val txtEpisodeData = ViewBindings.findChildViewById<TextView>(view, R.id.txtEpisodeData)
        val txtMetadata = ViewBindings.findChildViewById<MultipleStringsTextView>(view, R.id.txtMetadata)
        val txtName = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
        val txtRating = ViewBindings.findChildViewById<TextView>(view, R.id.txtRating)
        val txtRecommendationDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.txtRecommendationDescription)
        val txtRecommendationDuration =
            ViewBindings.findChildViewById<MultipleStringsTextView>(view, R.id.txtRecommendationDuration)
        val txtRecommendationName = ViewBindings.findChildViewById<TextView>(view, R.id.txtRecommendationName)
        val txtRecommendationRating = ViewBindings.findChildViewById<TextView>(view, R.id.txtRecommendationRating)
        val txtRecommendationReplay = ViewBindings.findChildViewById<TextView>(view, R.id.txtRecommendationReplay)
        val txtRecommendationSeriesDetails =
            ViewBindings.findChildViewById<TextView>(view, R.id.txtRecommendationSeriesDetails)
        val txtReplay = ViewBindings.findChildViewById<TextView>(view, R.id.txtReplay)
        val txtSeriesDetails = ViewBindings.findChildViewById<TextView>(view, R.id.txtSeriesDetails)
        val verticalDivider = ViewBindings.findChildViewById<View>(view, R.id.verticalDivider)
        val viewAdvertisement = ViewBindings.findChildViewById<AdvertisementView>(view, R.id.viewAdvertisement)
        val viewDivider = ViewBindings.findChildViewById<View>(view, R.id.viewDivider)
        // The binding is built from the root view and a handful of the views found above; it holds
        // them until onDestroyView sets binding back to null.
        binding = DetailsBinding(
            view,
            bgGradient,
            view,
            detailsComposeView,
            focusCatcher,
            verticalDivider,
            viewDivider,
            3
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0 when the key is absent, and the whole value is null when there are no
        // arguments; either way it is sent back under "savedIndex" for whichever fragment listens
        // for it.
        val savedIndex = arguments?.getInt("savedIndex")
        setFragmentResult("savedIndex", bundleOf(Pair("savedIndex", savedIndex)))

        // The preference flag is reset on every view creation, before the multiview early return.
        PrefsHelper.saveBoolean("isInMultiview", false)
        // After the multiview shortcut in onCreate the rest of the setup is skipped this one time;
        // clearing the flag makes the next view creation run it in full.
        if (fromMultiview) {
            fromMultiview = false
            return
        }

        // Phones are locked to sensor portrait. A missing "isTablet" preference counts as false,
        // so the lock applies then too.
        if (!PrefsHelper.getPrefs().getBoolean("isTablet", false))
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // These observers are bound to viewLifecycleOwner, so they are removed at onDestroyView,
        // and a re-created view registers a fresh set rather than adding to the old ones.
        viewModel.seasonEpisodes.observe(viewLifecycleOwner, FunctionObserver(DetailsFragmentObserver(this, 5), 0))
        viewModel.scrollToRecommendation.observe(
            viewLifecycleOwner,
            FunctionObserver(DetailsFragmentObserver(this, 6), 0)
        )
        viewModel.viewState.observeLiveData(this, observer)
        viewModel.reminderStatus.observe(viewLifecycleOwner, FunctionObserver(DetailsEventHandler2(this, 6), 0))

        // Three cases. On first creation with a null or blank vodId, the "playable" argument is
        // required and its absence throws. On first creation with vodId "123", a bare
        // Playable("123", "", MOVIE) is built. On any later creation, whatever uiState() holds now
        // is kept. The !! cannot fail, since that branch is reached only when vodId is non-null
        // and non-blank.
        val vodId = navArgs.vodId
        playable =
            if (!this::playable.isInitialized && (vodId == null || vodId.isBlank())) {
                arguments?.getParcelable<Playable>("playable")
                    ?: throw IllegalStateException("You must provide a playable")
            } else if (!this::playable.isInitialized) {
                Playable(vodId!!, "", ItemType.MOVIE)
            } else {
                uiState().playable.value
            }

        // The Compose content, buildTabs, showRecommendations and the companion helpers all read
        // the item from here; the local property alone is not seen by them.
        uiState().playable.value = playable
        // A programme's channel is loaded by its channelId, falling back to the embedded channel's
        // id; with neither, no channel is loaded. The result goes to the observer created here for
        // the view lifecycle.
        if (this.playable.type == ItemType.PROGRAM) {
            val id = playable.channelId ?: this.playable.channel?.id
            id?.let {
                viewModel.loadChannel(it, viewLifecycleOwner, DetailsFragmentObserver(this, 1))
            }
        }

        // A missing argument gives null, which counts as false in the showRecommendations call
        // below.
        val isFromRecommendations = arguments?.getBoolean("isFromRecommendations")
        channel = uiState().playable.value.channel
        uiState().loaderStatus.value = GlobalState.profileFlagJ0
        showRecommendations(isFromRecommendations == true, DetailsCallback(this, 1))

        // DownloadService.start uses startService, which Android 8 and later refuse with
        // IllegalStateException while the app is in the background; the catch then starts the
        // service in the foreground instead.
        try {
            DownloadService.start(
                requireContext(), VodDownloadService::class.java
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            DownloadService.startForeground(
                requireContext(), VodDownloadService::class.java
            )
        }
        downloadTracker = DownloadManagerHolder.initDownloadManager(requireActivity())
        downloadTracker?.addObserver(this)

        // downloadRunning is true only between onDownloadStarted and the completion or failure of
        // that download. Only then is the download status observed; otherwise any stale error
        // state is cleared.
        if (GlobalState.downloadRunning) observeDialogs()
        else uiState().errorState.value = null

        // Runs the reminder lookup for the item in uiState() in a lifecycle-bound coroutine, so it
        // does not hold up the rest of the setup.
        lifecycleScope.launch { viewModel.checkIfAlreadyReminder(uiState().playable.value) }
        // The shown item's picture, title, metadata, play area and buttons; a button goes to DetailButtonAction.
        binding?.composeView?.setContent {
            // collectAsState makes this content re-run whenever the view model emits a new ui
            // state; shown is the item read from that state at that moment.
            val shown = viewModel.uiState.collectAsState().value.playable.value
            // The favourite drawable follows shown.isFavorite: true picks ic_favorite, false the
            // outline. The download click passes shown's current download state, or null when it
            // has no downloadInfo, to buttonHandler as BtnDownload.
            DetailsMetadataTablet(
                shown, isLive = true, isEnabled = uiState().reminderExists.value, showDescription = uiState().isChannelSubscribed.value,
                position = if (shown.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_outline,
                progress = null, showProgress = false, showActions = true,
                onFlowButtonClick = buttonHandler,
                onDownloadDialogClick = { buttonHandler(DetailButtonId.BtnDownload, shown.downloadInfo?.downloadState) }
            )
        }
    }

    /**
     * Dropping binding lets the view be collected while the fragment stays on the back stack;
     * needsLayout is set back to true for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        needsLayout = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The info dialog gets the shown item and mode 0 in its arguments and is added to the
            // child fragment manager, tagged with its class name. Returning true marks the item
            // handled; any other id returns false, so other handlers may take it.
            R.id.menuInfo -> {
                val recommendation = uiState().playable.value
                val infoDialog = InfoDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("playable", recommendation)
                bundle.putInt("mode", 0)
                infoDialog.arguments = bundle
                infoDialog.show(childFragmentManager, InfoDialogFragment::class.java.name)
                true
            }

            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        this.menu = menu
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The fragment stops getting tracker updates before it stops; onViewCreated and
     * onDownloadStarted register it again.
     */
    override fun onStop() {
        downloadTracker?.listeners?.remove(this)
        super.onStop()
    }

    override fun onClick(v: View) {
    }

    /**
     * Adds an observer on downloadProgress for the view lifecycle, with a handler tied to this
     * playable and onProgress. It needs a view, because viewLifecycleOwner throws when there is
     * none.
     */
    fun observeDownloads(onProgress: (Any?) -> Unit, playable: Playable) {
        viewModel.downloadProgress.observe(
            viewLifecycleOwner,
            FunctionObserver(DownloadProgressHandler(this, playable, onProgress, 0), 0)
        )
    }

    /**
     * filterIsInstance keeps only Playable entries and drops nulls and anything else. An empty or
     * all-foreign list still launches the download task, with an empty list.
     */
    fun executeDownload(list: List<*>) {
        lifecycleScope.launch {
            executeDownloadTask(list.filterIsInstance<Playable>())
        }
    }

    /**
     * Passes the shown item, its type, its channel and two localized labels to getRecommendations;
     * onFetched and onComplete are forwarded unchanged for the loader to act on.
     */
    fun showRecommendations(onFetched: Boolean, onComplete: () -> Unit) {
        viewModel.getRecommendations(
            uiState().playable.value,
            uiState().playable.value.type,
            uiState().playable.value.channel,
            getString(R.string.gen_program_similar_recommendations),
            getString(R.string.gen_season),
            onFetched,
            onComplete
        )
    }

    /**
     * Returns the view model's current DetailsUiState. Callers write its holders through .value,
     * as in uiState().playable.value = playable.
     */
    fun uiState(): DetailsUiState {
        return viewModel.uiState.value
    }

    /**
     * Builds the tabs for the shown item's type, each TabItemUI carrying an id and a label. The
     * result is a SnapshotStateList so Compose can observe it, and it comes back empty when the
     * fragment has no context. Which tabs appear also depends on the three device checks for
     * brand, manufacturer and model.
     */
    fun buildTabs(): SnapshotStateList<TabItemUI> {
        val tabsList = SnapshotStateList<TabItemUI>()
        context?.let { ctx ->
            when (uiState().playable.value.type) {
                // Series: Episodes (id 0) comes first. With recommendations, the brand check adds
                // Similar as id 1 and the manufacturer check adds the same label as id 3; the
                // manufacturer check then inserts Details (id 2) at position 1. With
                // recommendations and both checks true: [0 Episodes, 2 Details, 1 Similar, 3
                // Similar]. Without recommendations and with the manufacturer check true: [0
                // Episodes, 2 Details].
                ItemType.SERIES -> {
                    if (uiState().playable.value.recommendations.isNullOrEmpty()) {
                        tabsList.addAll(listOf(TabItemUI(0, ctx.getString(R.string.gen_episodes))))
                    } else {
                        tabsList.add(
                            0,
                            TabItemUI(0, ctx.getString(R.string.gen_episodes))
                        )
                        if (isHuaweiBrand()) {
                            tabsList.add(
                                TabItemUI(
                                    1,
                                    ctx.getString(R.string.gen_program_similar_recommendations)
                                )
                            )
                        }
                        if (isHuaweiManufacturer()) {
                            tabsList.add(
                                TabItemUI(
                                    3,
                                    ctx.getString(
                                        R.string.gen_program_similar_recommendations
                                    )
                                )
                            )
                        }
                    }
                    if (isHuaweiManufacturer()) {
                        tabsList.add(1, TabItemUI(2, ctx.getString(R.string.gen_details)))
                    }
                }

                // Programme: Details (id 2) comes first when the manufacturer check holds. It is
                // followed by Similar tabs on the same rules as a series, but only when the item
                // has recommendations.
                ItemType.PROGRAM -> {
                    if (isHuaweiManufacturer()) {
                        tabsList.add(TabItemUI(2, ctx.getString(R.string.gen_details)))
                    }
                    if (!uiState().playable.value.recommendations.isNullOrEmpty()) {
                        if (isHuaweiBrand()) {
                            tabsList.add(
                                TabItemUI(
                                    1,
                                    ctx.getString(R.string.gen_program_similar_recommendations)
                                )
                            )
                        }
                        if (isHuaweiManufacturer()) {
                            tabsList.add(
                                TabItemUI(
                                    3,
                                    ctx.getString(
                                        R.string.gen_program_similar_recommendations
                                    )
                                )
                            )
                        }
                    }
                }

                // Episode: Details (id 3) comes first when the manufacturer check holds. A
                // season-and-number pair adds one tab labelled with the more-from-season text, a
                // space and the pair's second value (a second value of 2 gives "… 2"). The list is
                // then returned at once, so no recommendation tab follows.
                ItemType.EPISODE -> {
                    if (isHuaweiManufacturer()) {
                        tabsList.add(TabItemUI(3, ctx.getString(R.string.gen_details)))
                    }

                    uiState().playable.value.playbillSeriesSeasonAndNumber?.let {
                        tabsList.add(
                            TabItemUI(
                                2,
                                "${ctx.getString(R.string.gen_more_from_season)} ${it.second}"
                            )
                        )
                        return tabsList
                    }

                    // Otherwise, recommendations give a Similar tab (id 1) unless the model check
                    // holds, and no recommendations give a single unlabelled tab with id 9.
                    if (!uiState().playable.value.recommendations.isNullOrEmpty()) {
                        if (!isHuaweiModel()) {
                            tabsList.add(
                                TabItemUI(
                                    1,
                                    ctx.getString(R.string.gen_program_similar_recommendations)
                                )
                            )
                        }
                    } else {
                        tabsList.add(TabItemUI(9, ""))
                    }
                }

                // Season: with the manufacturer check, Details (id 2) plus Similar (id 1) if there
                // are recommendations; without it, only the unlabelled id-9 tab, as for every
                // other type.
                ItemType.SEASON -> {
                    if (isHuaweiManufacturer()) {
                        tabsList.add(TabItemUI(2, ctx.getString(R.string.gen_details)))
                        if (!uiState().playable.value.recommendations.isNullOrEmpty()) {
                            tabsList.add(
                                TabItemUI(
                                    1,
                                    ctx.getString(R.string.gen_program_similar_recommendations)
                                )
                            )
                        }
                    } else {
                        tabsList.addAll(listOf(TabItemUI(9, "")))
                    }
                }

                else -> {
                    tabsList.addAll(listOf(TabItemUI(9, "")))
                }
            }
        }

        return tabsList
    }

    /**
     * A null id is ignored. renderBookmarkProgress stays true until onDownloadDeleted clears it,
     * and the id is recorded as text in GlobalState.removingMediaId before the deletion starts in
     * a coroutine.
     */
    fun onDeleteDownload(id: Int?) {
        id?.let {
            uiState().renderBookmarkProgress.value = true
            GlobalState.removingMediaId = id.toString()
            lifecycleScope.launch { viewModel.deleteDownloadedVod(downloadTracker, id) }
        }
    }

    /**
     * The head of pendingDownloads is taken as the download now running. Its mediaId is recorded
     * and downloadRunning is set, before progress is observed and the head is marked downloading.
     */
    fun onDownloadStarted() {
        // peek leaves the head in the queue; only onDownloadUpdated removes it. An empty queue
        // records null.
        GlobalState.runningDownloadMediaId = (GlobalState.pendingDownloads.peek()?.playable?.mediaId)

        downloadTracker?.addObserver(this)
        GlobalState.downloadRunning = true
        // postValue queues the empty value for the main thread, so it reaches observers after this
        // method has returned, not at once.
        viewModel.downloadProgress.postValue("")
        GlobalState.pendingDownloads.peek()?.playable?.let {
            observeDownloads(DetailsFragmentObserver(this, 7), it)
        }
        // state is an Int field, so the enum's ordinal is stored; with an empty queue nothing is
        // marked.
        GlobalState.pendingDownloads.peek()?.state = DownloadState.STATUS_DOWNLOADING.ordinal
    }

    /**
     * An error left from an earlier dialog is cleared first. A subscriber whose pay type is
     * exactly "PrePaid" gets error 114020005 through handleError instead of a purchase dialog.
     */
    fun showAvailableProducts(list: List<*>) {
        uiState().dialogError.value = null
        if (GlobalState.subscriberPayType == "PrePaid") {
            val message = getString(R.string.PlayChannel_114020005)
            handleError(ErrorItemUI(errorCode = "114020005", errorMessage = message))
            return
        }
        // The state holders from here on are shared by the dialog and its handlers.
        // isButtonEnabled gates the primary button, the flow starts at SELECT_PRODUCT with BILL as
        // the payment method, and couponTxt, validateButtonEnabled and packageView go to
        // CouponChangeHandler.
        val isButtonEnabled = mutableStateOf(true)
        // A VOD gets the subscribe label and anything else the select-product title; the same text
        // becomes the primary button label and is passed to PurchaseDialogAction.
        val titlePurchase =
            if (uiState().playable.value.isVod) getString(R.string.gen_subscribe) else getString(
                R.string.purchase_select_product_title
            )
        val primaryButton = DialogButton(text = titlePurchase, isEnabled = isButtonEnabled)
        val selectedPurchaseType = mutableStateOf(PaymentMethod.BILL)
        val purchaseTypeOptions = listOf(PaymentMethod.BILL, PaymentMethod.COUPON)
        val purchaseStep = mutableStateOf(PurchaseStep.SELECT_PRODUCT)
        // Only ProductItemUI entries are kept in uiState().products, while the dialog below
        // receives every non-null entry of the list.
        uiState().products.value = list.filterIsInstance<ProductItemUI>()
        val couponTxt = mutableStateOf("")
        val validateButtonEnabled = mutableStateOf<Boolean?>(null)
        val packageView = mutableStateOf<View?>(null)

        // Moves the purchase flow to its next step when the payment method changes
        // On the product step the option picks the product, afterwards the payment method.
        val onPurchaseTypeChange: (Int) -> Unit = { index ->
            if (purchaseStep.value == PurchaseStep.SELECT_PRODUCT) uiState().productItem.value = list.getOrNull(index) as? ProductItemUI
            else selectedPurchaseType.value = purchaseTypeOptions[index]
        }
        // Coupon edits go to CouponChangeHandler, which shares the coupon text, the step and the
        // button states with the dialog.
        val onCouponChange = CouponChangeHandler(
            couponTxt,
            this,
            purchaseStep,
            packageView,
            isButtonEnabled,
            validateButtonEnabled
        )

        // Assigning the dialog state shows the dialog. PurchaseDialogAction handles the primary
        // button with the step, the coupon and pin holders, the chosen payment method and the
        // button itself; Cancel calls closeDialog.
        GlobalState.dialogState.value = AppDialog(
            type = PurchaseType(
                products = list.filterNotNull(),
                textFieldText = couponTxt,
                paymentTypes = purchaseTypeOptions,
                purchaseStep = purchaseStep,
                onOptionChanged = onPurchaseTypeChange,
                onPinChanged = onCouponChange
            ),
            title = DialogTitle(
                titlePurchase
            ),
            message = DialogText(text = getString(R.string.purchase_select_product_msg)),
            errorText = uiState().dialogError,
            positiveButton = primaryButton,
            negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
            icon = DialogIcon(R.drawable.ic_shopping_cart),
            isCancelable = true,
            onPositiveClick = PurchaseDialogAction(
                purchaseStep,
                this,
                uiState().coupon,
                couponTxt,
                isButtonEnabled,
                uiState().pin,
                selectedPurchaseType,
                primaryButton,
                titlePurchase
            ),
            onNegativeClick = ::closeDialog
        )
    }

    /**
     * The repository's liveData is observed for the view lifecycle, with a DownloadStatusHandler
     * working against the view model. onViewCreated calls this only while a download is running.
     */
    fun observeDialogs() {
        viewModel.downloadRepository.liveData.observe(
            viewLifecycleOwner,
            FunctionObserver(DownloadStatusHandler(viewModel, 0), 1)
        )
    }

    fun showRateDialog() {
        // The star count starts from the user's own rating, raised to 1 when it is missing or
        // below 1: null or 0 gives 1, and 4 stays 4. DetailsActionHandler shares starCount, so it
        // sees the stars picked in the dialog when Submit is pressed.
        val myRating = uiState().playable.value.myRating
        val initRating = if (myRating == null || myRating < 1) 1 else myRating
        val starCount = mutableStateOf<Int?>(initRating)

        GlobalState.dialogState.value = AppDialog(
            type = RateDialogType(currentRating = starCount),
            title = DialogTitle(getString(R.string.gen_rate)),
            positiveButton = DialogButton(text = getString(R.string.gen_vod_rate_submit)),
            negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
            isCancelable = true,
            onPositiveClick = DetailsActionHandler(this, starCount, 0),
            onNegativeClick = ::closeDialog
        )
    }

    fun showSubscribeDialog(playable: Playable) {
        // Dispatchers.Main keeps the dialog-state writes in showAvailableProducts on the main
        // thread, after getProducts has returned.
        lifecycleScope.launch(Dispatchers.Main) {
            showAvailableProducts(viewModel.getProducts(playable))
        }
    }

    /**
     * The message for each purchase step: the GDPR text for validation, the coupon text for the
     * coupon step, the add-to-bill text for the buy-option step, and an empty text for any other
     * step, such as SELECT_PRODUCT. requireContext throws if the fragment is detached.
     */
    fun purchaseTxt(purchaseStep: PurchaseStep): DialogText = DialogText(
        text = when (purchaseStep) {
            PurchaseStep.VALIDATE_PURCHASE -> requireContext().getString(R.string.purchase_gdpr)
            PurchaseStep.VALIDATE_COUPON -> requireContext().getString(R.string.purchase_add_coupon_msg)
            PurchaseStep.SELECT_BUY_OPTION -> requireContext().getString(
                R.string.purchase_add_to_my_bill_msg
            )

            else -> ""
        },
        colorRes = R.color.textColorPrimary,
        fontSize = defaultTextSize(),
        fontFamily = defaultFontFamily
    )

    override fun getTitleText(): String = ""

    /**
     * GlobalState.dialogState is app-wide, so setting it to null hides whichever dialog it holds,
     * not only one opened here.
     */
    override fun closeDialog() {
        GlobalState.dialogState.value = null
    }

    /**
     * A null error does nothing, and any Throwable that is not an ErrorItemUI goes to the base
     * handling. An ErrorItemUI that errorMapper classifies as Locked opens the parental PIN
     * dialog; every other ErrorItemUI also goes to the base handling.
     */
    override fun handleError(e: Throwable?) {
        if (e !is ErrorItemUI) {
            if (e == null) return
            super.handleError(e)
            return
        }
        if (viewModel.errorMapper.classifyError(e) is ErrorTypeUI.Locked) {
            // The PIN field takes up to four characters and OK starts disabled; UiCallbackLambda
            // receives the button state, the text and the input item. The dialog cannot be
            // cancelled when the error's additionalData is the string "isFromParental", and OK
            // runs DetailButtonAction with the typed text and the original error.
            val textState = mutableStateOf("")
            uiState().dialogError.value = null
            val numInputItem = DialogInputItem(
                text = textState,
                placeHolder = getString(R.string.gen_parental_pin),
                isPinCode = true,
                maxLength = 4
            )
            val isButtonEnabled = mutableStateOf(false)
            GlobalState.dialogState.value = AppDialog(
                type = DialogInputType(
                    inputItem = numInputItem,
                    onDone = UiCallbackLambda(
                        isButtonEnabled,
                        textState,
                        numInputItem,
                        this,
                        4
                    )
                ),
                title = DialogTitle(
                    getString(R.string.gen_locked),
                    textAlign = TextAlign.Center
                ),
                message = DialogText(text = e.errorMessage.orEmpty()),
                positiveButton = DialogButton(
                    text = getString(R.string.gen_ok),
                    isEnabled = isButtonEnabled
                ),
                negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
                icon = DialogIcon(R.drawable.ic_baseline_lock_24),
                errorText = uiState().dialogError,
                isCancelable = (e.additionalData as? String) != "isFromParental",
                onNegativeClick = ::closeDialog,
                onPositiveClick = DetailButtonAction(
                    this,
                    textState,
                    0,
                    e
                )
            )
            return
        }
        super.handleError(e)
    }

    /**
     * pendingDownloads works as a download queue whose head is the current item. On completion or
     * failure the head is polled, and the next item, if any, is started. Other download states are
     * ignored.
     */
    override fun onDownloadUpdated(download: Download, finalException: Exception?) {
        // Example with queue [A, B]: when A completes, A is polled, the running flags are cleared,
        // A leaves failedPendingDownloads if it was there, and B, now the head, starts through
        // onDownloadStarted. If A fails instead, the failure goes to handleError, A is polled,
        // added to failedPendingDownloads and deleted, and then B starts the same way.
        when (download.state) {
            Download.STATE_STOPPED -> {
                // A stopped download only clears the error state; the queue and the running flags
                // are kept.
                uiState().errorState.value = null
            }

            Download.STATE_COMPLETED -> {
                val deqItem = GlobalState.pendingDownloads
                val dlItem = deqItem.poll()

                GlobalState.runningDownloadMediaId = null
                GlobalState.downloadRunning = false
                uiState().errorState.value = null

                dlItem?.let {
                    if (GlobalState.failedPendingDownloads.contains(it.playable)) GlobalState.failedPendingDownloads.remove(
                        it.playable
                    )
                }
                if (deqItem.peek() != null) onDownloadStarted()
            }

            Download.STATE_FAILED -> {
                GlobalState.downloadRunning = false
                GlobalState.runningDownloadMediaId = null
                uiState().errorState.value = null
                // A null finalException makes handleError return without showing anything.
                handleError(finalException)
                val deqItem = GlobalState.pendingDownloads
                val dlItem = deqItem.poll()
                dlItem?.let {
                    // A failed item goes back into failedPendingDownloads, while a completed one is
                    // removed from it.
                    GlobalState.failedPendingDownloads.add(it.playable)
                    // The mediaId is parsed with Integer.parseInt, so it must be decimal digits; a
                    // null mediaId passes null, which onDeleteDownload ignores.
                    val id = dlItem.playable.mediaId
                    onDeleteDownload(id?.let { Integer.parseInt(it) })
                }
                if (deqItem.peek() != null) onDownloadStarted()
            }
        }
    }

    /**
     * Resets the text input, the selected product and the selected items held in the ui state.
     */
    fun clearState() {
        uiState().inputText.value = ""
        uiState().selectedProduct.value = null
        uiState().selectedItems.clear()
    }

    /**
     * The last argument is DownloadService's foreground flag: false sends the pause, and in
     * resumeDownloads the resume, to the service without starting it as a foreground service.
     */
    override fun pauseDownloads() {
        DownloadService.sendPauseDownloads(
            requireContext(),
            VodDownloadService::class.java,
            false
        )
    }

    override fun resumeDownloads() {
        DownloadService.sendResumeDownloads(
            requireContext(),
            VodDownloadService::class.java,
            false
        )
    }

    /**
     * Ends the progress indicator that onDeleteDownload turned on.
     */
    override fun onDownloadDeleted() {
        uiState().renderBookmarkProgress.value = false
    }

    /**
     * Each of these DownloadManager.Listener callbacks only forwards to the interface's default
     * through the qualified super; the queue is handled in onDownloadUpdated.
     */
    override fun onInitialized(downloadManager: DownloadManager) {
        super<DownloadManager.Listener>.onInitialized(downloadManager)
    }

    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int
    ) {
        super<DownloadManager.Listener>.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements)
    }

    override fun onDownloadRemoved(
        downloadManager: DownloadManager,
        download: Download
    ) {
        super<DownloadManager.Listener>.onDownloadRemoved(downloadManager, download)
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        super<DownloadManager.Listener>.onDownloadChanged(downloadManager, download, finalException)
    }

    override fun onDownloadsPausedChanged(
        downloadManager: DownloadManager,
        downloadsPaused: Boolean
    ) {
        super<DownloadManager.Listener>.onDownloadsPausedChanged(downloadManager, downloadsPaused)
    }

    override fun onWaitingForRequirementsChanged(
        downloadManager: DownloadManager,
        waitingForRequirements: Boolean
    ) {
        super<DownloadManager.Listener>.onWaitingForRequirementsChanged(downloadManager, waitingForRequirements)
    }

    override fun onIdle(downloadManager: DownloadManager) {
        super<DownloadManager.Listener>.onIdle(downloadManager)
    }

    /** Set when another item was picked on the screen; loadDetails then shows it. */
    var playableChanged = false

    /** The rows of the Compose details screens (metadata and buttons first). */
    val detailsItems = SnapshotStateList<DetailsItem>()

    /** Loads the rows of the shown item again (after a purchase, say). */
    fun reloadData() = showRecommendations(false) { }

    /** Loads the details and rows of the shown item, then runs [onLoaded]. */
    fun loadDetails(refresh: Boolean, onLoaded: () -> Unit) {
        // A refresh clears playableChanged before the load starts; without refresh the flag keeps
        // its value.
        if (refresh) playableChanged = false
        // onFetched true makes the loader run onLoaded once the details are loaded.
        showRecommendations(true, onLoaded)
    }

    /** The device-limit dialog: the account's devices, one of which this device is to replace. */
    fun showReplaceDeviceDialog() {
        // The dialog is created with the fragment's context before the coroutine. The suspend
        // showReplaceDeviceDialog overload then fills it, using a RadioAdapter whose lambda
        // returns its argument, and the dialog is shown only after that returns.
        val dialog = MaterialDialog(requireContext())
        lifecycleScope.launch {
            showReplaceDeviceDialog(dialog, RadioAdapter { it })
            dialog.show()
        }
    }

    /** Starts the download that is now first in the queue (after the one before it was removed). */
    fun refreshDownloads() = onDownloadStarted()

    /** Shows download [id] afresh on this screen: its progress starts again from 0. */
    fun updateDownloadId(id: Int?) {
        // A null id leaves the progress as it is.
        if (id != null) uiState().downloadProgress.value = 0f
    }

    /** The rate button of the details tabs: the rating dialog. */
    fun onRateClicked() = showRateDialog()

    /** The download button of an episode in the details tabs. */
    fun onEpisodeDownload(playable: Playable) = startDownload(listOf(playable))

    /** The download button of a season: every episode of the selected season. */
    fun onSeasonDownload() = ShowSeasonDownloads(this)()

    /** Set while the details are being reloaded (pull to refresh); cleared once they are shown again. */
    @JvmField
    var isRefreshing = false

    /** The rows the details screen lists under its header, and whether they are still loading. */
    val rowsState = DetailsRowsState()

    /** The recommendation rows of the shown item (its recommendations and, for a series, its seasons). */
    fun getRecommendationRows(): List<Playable> =
        uiState().playable.value.recommendations.orEmpty() + uiState().playable.value.seasons.orEmpty()

    /** Loads the shown item's details and rows again. */
    fun resetContent() = reloadData()

    /** Loads the shown item's details and rows. */
    fun loadContent() = showRecommendations(false) { }

    /** Plays the shown item (a series its target episode). */
    fun startPlayback() = playCurrent()

    /** Starts the next download of the queue. */
    fun downloadNext() = onDownloadStarted()

    /**
     * These helpers take the fragment as a parameter and work through its view model and ui state,
     * so they need a fragment that has passed onCreate.
     */
    companion object {
        /** Loads the details of the shown item again (after a purchase, say). */
        @JvmStatic
        fun refreshDetails(fragment: DetailsFragment) = fragment.reloadData()

        /** Closes the purchase dialogs and forgets their errors. */
        fun resetDialogs(fragment: DetailsFragment) {
            // Both error holders are cleared before the dialog closes, so the next purchase dialog
            // does not show the old errors.
            fragment.uiState().dialogError.value = null
            fragment.uiState().couponError.value = null
            fragment.closeDialog()
        }

        fun openRecommendations(
            fragment: DetailsFragment
        ) {
            fragment.showRecommendations(onFetched = false) { }
        }

        fun playChannel(
            fragment: DetailsFragment,
            playable: Playable,
            parentalPin: String? = null,
            isScheduled: Boolean = false,
            isFromStartOver: Boolean = false,
            isFromMultiview: Boolean = false,
            onClickSuccess: () -> Unit = { },
            onClickFailure: (Any?) -> Unit = CarouselCallbacks(5)
        ) {
            // isScheduled is passed as forceLive and isFromStartOver as shouldStartOver; a null
            // pin becomes "" and no camera is set. Failures go through a DetailsErrorHandler
            // around onClickFailure, and success through DetailsDialogAction, which gets the
            // multiview flag. The call runs in the fragment's lifecycleScope.
            fragment.lifecycleScope.launch { fragment.viewModel.playChannel(
                playable = playable,
                forceLive = isScheduled,
                shouldStartOver = isFromStartOver,
                pin = parentalPin ?: "",
                cameraId = null,
                onError = DetailsErrorHandler(
                    onClickFailure,
                    fragment,
                    1
                ),
                onSuccess = DetailsDialogAction(
                    onClickSuccess,
                    isFromMultiview,
                    fragment
                )
            ) }
        }

        fun playNext(
            fragment: DetailsFragment,
            targetEpisodeId: String? = null,
            parentalPin: String? = null,
            onClickPlay: () -> Unit = {},
            onClickFailure: (Any?) -> Unit = CarouselCallbacks(7)
        ) {
            // Only a series on a device that passes the model check picks an episode here; every
            // other case plays the shown item itself.
            val playable =
                if (fragment.uiState().playable.value.type == ItemType.SERIES && isHuaweiModel()) {
                    // A non-SEASON first entry means the recommendations are episodes. The
                    // bookmarked one is played, or the first when the index is -1. A non-null but
                    // empty list gives no playable.
                    if (fragment.uiState().playable.value.recommendations?.firstOrNull()?.type != ItemType.SEASON) {
                        val index =
                            fragment.uiState().playable.value.ertBookmarkEpisodeIndex(fragment.uiState().playable.value.recommendations)
                        if (index != -1) fragment.uiState().playable.value.recommendations?.get(index)
                        else fragment.uiState().playable.value.recommendations?.firstOrNull()
                    } else {
                        // Season recommendations: take the first season holding an episode for
                        // which ertBookmarkEpisodeIndex over that season's episodes is not -1,
                        // else season 0. Within it, take the first episode with an
                        // ertProgressPercent, else episode 0. With no bookmark and no progress
                        // anywhere, the first episode of the first season is played.
                        val indexOfFirst = fragment.uiState().playable.value.recommendations
                            ?.indexOfFirst {
                                it.episodes?.find { playable ->
                                    playable.ertBookmarkEpisodeIndex(
                                        it.episodes
                                    ) != -1
                                } != null
                            }?.coerceAtLeast(0) ?: 0

                        val indexWithData = fragment.uiState().playable.value.recommendations
                            ?.get(indexOfFirst)?.episodes?.indexOfFirst {
                                it.ertProgressPercent != null
                            }?.coerceAtLeast(0) ?: 0

                        fragment.uiState().playable.value.recommendations?.get(indexOfFirst)
                            ?.episodes?.get(indexWithData)
                    }
                } else fragment.uiState().playable.value

            // Published before the null check, so observers also see null when nothing can be
            // played. Series and episodes publish their targetEpisode, and other types publish the
            // item itself.
            GlobalState.playableItemLiveData.value =
                if (listOf(ItemType.SERIES, ItemType.EPISODE)
                        .contains(playable?.type)
                ) playable?.targetEpisode else playable

            if (playable == null) return

            // play runs with the chosen item and the optional target episode and pin. On success
            // onClickPlay runs and then the player opens; failures go to a DetailsErrorHandler
            // around onClickFailure.
            fragment.viewModel.play(
                playable = playable,
                targetEpisodeId = targetEpisodeId,
                parentalPin = parentalPin,
                onSuccess = {
                    onClickPlay()
                    fragment.findNavController().navigate(ActionDetailsToPlayerDirections())
                },
                onError = DetailsErrorHandler(
                    onClickFailure,
                    fragment,
                    0
                )
            )
        }

        // Step order: SELECT_PRODUCT goes to SELECT_BUY_OPTION. From there BILL goes to
        // VALIDATE_PURCHASE, and COUPON goes to VALIDATE_COUPON, which then goes to
        // VALIDATE_PURCHASE. Any other step or method, VALIDATE_PURCHASE included, maps to
        // VALIDATE_PURCHASE. Coupon trace: SELECT_PRODUCT, SELECT_BUY_OPTION, VALIDATE_COUPON,
        // VALIDATE_PURCHASE.
        fun nextPurchaseStep(
            purchaseStep: PurchaseStep,
            selectedPurchaseType: PaymentMethod
        ): PurchaseStep {
            return when {
                purchaseStep == PurchaseStep.SELECT_PRODUCT -> PurchaseStep.SELECT_BUY_OPTION
                purchaseStep == PurchaseStep.SELECT_BUY_OPTION && selectedPurchaseType == PaymentMethod.BILL -> PurchaseStep.VALIDATE_PURCHASE
                purchaseStep == PurchaseStep.SELECT_BUY_OPTION && selectedPurchaseType == PaymentMethod.COUPON -> PurchaseStep.VALIDATE_COUPON
                purchaseStep == PurchaseStep.VALIDATE_COUPON -> PurchaseStep.VALIDATE_PURCHASE
                else -> PurchaseStep.VALIDATE_PURCHASE
            }
        }
    }
}
