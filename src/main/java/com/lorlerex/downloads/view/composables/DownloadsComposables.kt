/*
 * Renders the downloads screen: a scrollable list of downloaded playables, where each row shows a
 * thumbnail, the title, an info line, an optional rating icon, a coloured status label and a
 * circular download/delete button. DownloadsParentScreen hands its arguments to DownloadsContent,
 * which reads DownloadsUiState and shows the list only while downloadsList is non-empty. It also
 * shows AssetBottomSheet for expired items. DownloadsListContent builds one DownloadsItem per
 * playable and routes taps: expired rows open the sheet, other rows go to onClick with their
 * download state. An edit-mode flag in the UI state, copied from GlobalState.playerControlsState,
 * decides whether the row button deletes the item or acts on the download.
 */
@file:JvmName("DownloadsComposables")

package com.lorlerex.downloads.view.composables

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import coil.compose.AsyncImage
import app.prefs.PrefsHelper
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDayMonth
import com.lorlerex.common.extensions.formatFileSize
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.CircleDownloadIconButton
import com.lorlerex.common.ui.composables.MultipleStringsText
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.downloads.view.DownloadsUiState
import cy.com.cyta.cytavisiongo.R

/**
 * Maps this screen's parameter names onto CircleDownloadIconButton: bgColorRes becomes the
 * progress colour and hasBorder the stroke flag.
 */
@Composable
fun DownloadIconButton(
    modifier: Modifier,
    iconRes: Int,
    bgColorRes: Int,
    hasBorder: Boolean,
    borderDashed: Boolean,
    hasProgress: Boolean,
    progress: Float?,
    onClick: () -> Unit
) {
    CircleDownloadIconButton(
        modifier = modifier,
        iconRes = iconRes,
        progressColorRes = bgColorRes,
        dashed = borderDashed,
        showStroke = hasBorder,
        showProgress = hasProgress,
        progress = progress,
        onClick = onClick
    )
}

/**
 * A list row's expired option only stores the playable and opens the sheet, so the outer
 * onExpiredOptionClicked fires later, from the sheet, with the chosen option.
 */
@Composable
fun DownloadsContent(
    state: State<DownloadsUiState>,
    onClick: (Playable, DownloadState?) -> Unit,
    onDeleteClicked: (Playable) -> Unit,
    onExpiredOptionClicked: (Playable, Int) -> Unit,
) {
    // The sheet's visibility and its target playable are remembered together, so they survive
    // recomposition and are reset together on dismiss.
    var showBottomSheet = remember { mutableStateOf(false) }
    var selectedPlayable = remember { mutableStateOf<Playable?>(null) }

    if (showBottomSheet.value) {
        // The option callback ignores a null playable and passes id.ordinal, so the caller gets
        // the option's position as an Int rather than the enum value.
        AssetBottomSheet(
            selectedPlayable.value,
            remember<() -> Unit> {
                {
                    // Clearing the selection as well as the flag means the next opening cannot
                    // show a stale playable.
                    showBottomSheet.value = false
                    selectedPlayable.value = null
                }
            },
            { id, item -> item?.let { onExpiredOptionClicked(it, id.ordinal) } }
        )
    }

    // Holds the blur state that blurEffect reports through onShouldBlurChanged.
    val showDialog = remember { mutableStateOf(false) }

    val hasItems = state.value.downloadsList.isNotEmpty()

    // The animation is keyed on the boolean, not the list, so it runs only when the list turns
    // empty or non-empty; when it is empty, the false branch draws nothing.
    AnimatedContent(
        targetState = hasItems,
        modifier = Modifier.blurEffect(
            onShouldBlurChanged = remember<(Boolean) -> Unit> { { isBlurred -> showDialog.value = isBlurred } }
        )
    ) { hasDownloads ->
        if (hasDownloads) {
            // Edit mode is read from the nested state object each time this content recomposes.
            DownloadsListContent(
                downloads = state.value.downloadsList,
                isEditMode = state.value.isInEditMode.value,
                onClick = onClick,
                onExpiredOptionClicked = { playable, _ ->
                    selectedPlayable.value = playable
                    showBottomSheet.value = true
                },
                onDeleteClicked = onDeleteClicked
            )
        }
    }

    // Runs again whenever the player-controls value changes and copies it into the UI state's
    // edit-mode flag, so edit mode follows that global value.
    LaunchedEffect(GlobalState.playerControlsState.value) {
        state.value.isInEditMode.value = GlobalState.playerControlsState.value
    }
}

/**
 * Builds one row: it derives a status label and colour from expiry and download state, lays out
 * the thumbnail and text, and sends button taps to delete or download depending on isEditMode.
 */
@Composable
fun DownloadsItem(
    modifier: Modifier,
    playable: Playable,
    isEditMode: Boolean,
    onRowClicked: (Playable) -> Unit,
    onDownloadButtonClick: (DownloadState?) -> Unit,
    onDeleteClicked: () -> Unit,
) {
    val downloadInfo = playable.downloadInfo
    val state = downloadInfo?.downloadState
    val downloadIconStyle = playable.getDownloadIconStyle()
    // STATUS_ERROR is grouped with downloading and waiting, so a failed download is also labelled
    // as downloading.
    val inProgressState = state in listOf(
        DownloadState.STATUS_DOWNLOADING,
        DownloadState.STATUS_WAITING,
        DownloadState.STATUS_ERROR
    )
    val isPaused = state == DownloadState.STATUS_PAUSED
    val isExpired = playable.isExpired()

    // The first matching case wins: expired, then in progress, then paused, then an expiry date
    // for movies and episodes. Example: a movie that is not expired, not in progress and not
    // paused, with an endTime, gets the "expires" text with its day and month in borderActive.
    // Without an endTime it gets (null, white), and no status line is drawn.
    val translatedDownloadState = when {
        isExpired -> stringResource(R.string.gen_expired) to R.color.yellow
        inProgressState -> stringResource(R.string.gen_downloading) to R.color.orangePantone
        isPaused -> stringResource(R.string.gen_download_paused) to R.color.orangePantone
        playable.type in listOf(ItemType.MOVIE, ItemType.EPISODE) -> {
            playable.endTime?.let { it.formatDayMonth() }
                ?.let { stringResource(R.string.gen_expires, it) to R.color.borderActive }
                ?: (null to R.color.white)
        }

        else -> null to R.color.white
    }

    // The builder is remembered across compositions, and apply sets new data on it before each
    // build.
    val requestBuilder = ImageRequests.rememberPlaceholderRequest(R.drawable.ic_placeholder_playable)

    // Row that displays playable thumbnail, name, rating, runtime and download button functionality
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = remember<() -> Unit>(onRowClicked, playable) { { onRowClicked(playable) } })
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val density: Density = LocalDensity.current
        // Starts at 0.dp and is updated from onGloballyPositioned, so the text column takes the
        // measured row height, and its centred spacing centres the lines inside that height.
        val targetUITextSize = remember { mutableStateOf(0.dp) }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .weight(1f)
                .onGloballyPositioned(
                    remember<(LayoutCoordinates) -> Unit>(density) {
                        { coordinates ->
                            targetUITextSize.value = with(density) { coordinates.size.height.toDp() }
                        }
                    }
                )
        ) {
            // Read from preferences on every composition, defaulting to phone. Tablets give the
            // thumbnail 20% of the remaining width and indent the text by 32dp; phones give it 40%
            // and no indent.
            val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
            val thumbnailWeight = if (isTablet) 0.2f else 0.4f

            AsyncImage(
                model = requestBuilder.apply {
                    // Uses the background image when the playable has no thumbnail.
                    data(playable.thumbnail ?: playable.backgroundImage)
                }.build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxWidth(thumbnailWeight),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .height(targetUITextSize.value)
                    .padding(start = if (isTablet) 32.dp else 0.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    color = colorResource(R.color.white),
                    text = playable.name,
                    fontSize = getTitleTextSize(),
                    fontFamily = regularFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                val context = LocalContext.current
                // Keyed on the playable. Movies and episodes get duration and size; every other
                // type gets a season summary.
                val infoLines = remember(playable) {
                    derivedStateOf {
                        when (playable.type) {
                            ItemType.MOVIE, ItemType.EPISODE -> buildDurationAndSizeLines(context, playable)
                            else -> buildSeasonSummaryLines(context, playable)
                        }
                    }
                }
                val ratingIcon = remember(playable.ratingIcon) { playable.ratingIcon }
                // Without a rating icon the painter is null, which also turns off the trailing
                // slot below.
                val ratingPainter = ratingIcon?.let { painterResource(it) }

                MultipleStringsText(
                    modifier = Modifier.padding(vertical = 4.dp),
                    strings = infoLines.value.filterNotNull(),
                    fontSize = getSmallTextSize(),
                    fontFamily = regularFontFamily,
                    color = colorResource(R.color.white),
                    slotContent = ratingPainter != null,
                    slotAtStart = false
                ) {
                    ratingPainter?.let { Image(painter = it, contentDescription = null) }
                }

                // The status line appears only when the label text is non-null.
                translatedDownloadState.first?.let {
                    Text(
                        text = it,
                        color = colorResource(translatedDownloadState.second),
                        fontSize = getSmallTextSize(),
                        fontFamily = regularFontFamily
                    )
                }
            }
        }

        // Delete and Download button
        DownloadIconButton(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            iconRes = downloadIconStyle.iconRes,
            bgColorRes = downloadIconStyle.bgColorRes,
            hasBorder = downloadIconStyle.hasBorder,
            borderDashed = downloadIconStyle.isBorderDashed,
            hasProgress = downloadIconStyle.hasProgress,
            progress = playable.downloadInfo?.downloadProgress,
            onClick = remember<() -> Unit>(isEditMode, onDeleteClicked, onDownloadButtonClick, state) {
                {
                    // The remember keys include state and isEditMode, so the lambda is rebuilt
                    // when either changes and never acts on an old download state or mode.
                    if (isEditMode) onDeleteClicked() else onDownloadButtonClick(state)
                }
            }
        )
    }
}

/**
 * Every row's download button goes to onClick. A row tap goes to onExpiredOptionClicked for
 * expired items and to onClick otherwise, with the item's current download state either way.
 */
@Composable
fun DownloadsListContent(
    downloads: List<Playable>,
    isEditMode: Boolean,
    onClick: (Playable, DownloadState?) -> Unit,
    onExpiredOptionClicked: (Playable, DownloadState?) -> Unit,
    onDeleteClicked: (Playable) -> Unit
) {
    val dialogPlayable = remember { mutableStateOf<Playable?>(null) }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorPrimary)),
        content = remember<LazyListScope.() -> Unit>(downloads, isEditMode, onClick, onExpiredOptionClicked, onDeleteClicked) {
            {
                items(downloads) { playable ->
                    DownloadsItem(
                        modifier = Modifier,
                        playable = playable,
                        isEditMode = isEditMode,
                        onRowClicked = { item ->
                            if (item.isExpired()) {
                                // Records the expired item before notifying the caller.
                                dialogPlayable.value = item
                                onExpiredOptionClicked(item, item.downloadInfo?.downloadState)
                            } else {
                                onClick(item, item.downloadInfo?.downloadState)
                            }
                        },
                        onDownloadButtonClick = { downloadState -> onClick(playable, downloadState) },
                        onDeleteClicked = { onDeleteClicked(playable) }
                    )
                }
            }
        }
    )
}

@Composable
fun DownloadsParentScreen(
    state: State<DownloadsUiState>,
    onClick: (Playable, DownloadState?) -> Unit,
    onDeleteClicked: (Playable) -> Unit,
    onExpiredOptionClicked: (Playable, Int) -> Unit,
){
    // Passes all arguments through unchanged.
    DownloadsContent(state, onClick, onDeleteClicked, onExpiredOptionClicked)
}

/**
 * A duration of 95 gives the minutes string with 95, and a null duration gives 0. A null size
 * yields a null entry, which the row filters out.
 */
fun buildDurationAndSizeLines(context: Context, playable: Playable): List<String?> =
    listOf(
        context.getString(R.string.time_interval_minutes, playable.duration ?: 0),
        playable.size?.let { formatFileSize(it) }
    )

fun buildSeasonSummaryLines(context: Context, playable: Playable): List<String?> {
    val seasons = playable.seasons
    // A null season list counts as one season, so it falls through to the single-season branch.
    val seasonsCount = seasons?.size ?: 1
    // Sums episode sizes across all seasons, with null sizes counted as 0 and a null season list
    // giving 0.
    val totalSeasonsSize = seasons
        ?.flatMap { it.episodes ?: emptyList() }
        ?.sumOf { it.size ?: 0L }
        ?: 0L
    // Example: three seasons whose episodes weigh 100 and 200 bytes give the plural text for 3
    // seasons and formatFileSize(300).
    return if (seasonsCount > 1) {
        listOf(
            context.resources.getQuantityString(
                R.plurals.gen_seasons_numbered,
                seasonsCount,
                seasonsCount
            ),
            formatFileSize(totalSeasonsSize)
        )
    } else {
        // Only the first season's episodes are counted. An empty season list gives 0 episodes and
        // no size line.
        val episodes = playable.seasons?.firstOrNull()?.episodes
        val episodesAmount = episodes?.size ?: 0
        val episodesText =
            context.resources.getQuantityString(
                R.plurals.gen_episodes_numbered,
                episodesAmount,
                episodesAmount
            )
        // Null when there is no episode list, so the size line is dropped; an empty list sums to 0
        // and is still formatted.
        val episodesSize = episodes?.sumOf { it.size ?: 0L }?.let { formatFileSize(it) }
        listOf(episodesText, episodesSize)
    }
}
