/*
 * Shows a horizontally paged carousel of playable items, where each page has a poster front face
 * that can give way to a back face holding a trailer or image, a description and actions. The
 * pager gives every page a lambda that reports whether it is the current page. That check gates
 * the poster fade, the height measurement and which face shows. The face choice rests on one float
 * animated in CarouselItemVerticalHuawei and passed down as scaledHeight: 0 selects the front
 * face, any other value the back face, and the same number is applied as a Y-axis rotation. The
 * trailer part owns a remembered ExoPlayer and a few flags that drive the overlay controls, the
 * slider and the centre icon.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.carousel.CarouselComposables
import cy.com.cyta.cytavisiongo.R

@Composable
fun CarouselVerticalItemPagerHuawei(
    pagerState: PagerState,
    playableList: List<Playable>,
    onInfoClick: (Playable?) -> Unit,
    onClickListener: (Playable?) -> Unit,
) {
    // The 72dp side padding leaves the neighbouring pages peeking in at both edges, with 8dp
    // between pages. The page index wraps modulo the list size, so with 3 items page 4 shows item
    // 1.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.semantics { },
        contentPadding = PaddingValues(horizontal = 72.dp),
        pageSpacing = 8.dp,
    ) { page ->
        val playable = playableList[page % playableList.size]

        // isVisible is a lambda rather than a Boolean, so each caller reads currentPage when it
        // runs, including inside layout callbacks, not a value captured earlier.
        CarouselItemVerticalHuawei(
            playable = playable,
            isVisible = { pagerState.currentPage == page },
            onClickListener = onClickListener,
            modifier = Modifier,
        )
    }
}

@Composable
fun CarouselItemVerticalHuawei(
     playable: Playable?,
     isVisible: () -> Boolean,
     onInfoClick: (Playable?) -> Unit = {},
     onClickListener: (Playable?) -> Unit,
     modifier: Modifier
) {
    // Passed down as scaledHeight: 0 shows the front face, and the same value becomes rotationY in
    // degrees.
    val animatedProgress = remember { mutableFloatStateOf(0f) }
    val flipSpec = tween<Float>(
        durationMillis = 300,
        easing = CubicBezierEasing(0.4f, 0f, 0.8f, 0.8f)
    )
    // Key of the LaunchedEffect below; its value is also the animation target.
    val imageHeight = remember { mutableIntStateOf(0) }

    // Writing the state during composition forces any page that is not current back to 0, so a
    // page that is scrolled away returns showing its front face.
    if (!isVisible()) {
        animatedProgress.floatValue = 0f
    }

        Box(
            modifier = modifier
                .padding(bottom = 24.dp)
                .fillMaxSize()
                .padding(8.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            CarouselItemVerticalContent(modifier, playable, animatedProgress.floatValue, onClickListener, isVisible)
        }

    // A change of key cancels the running animation and starts a new one from wherever the flip
    // value stands. With imageHeight at 0, the target is 0, which lands on the front face.
    LaunchedEffect(imageHeight.intValue) {
        animate(
            initialValue = animatedProgress.floatValue,
            targetValue = imageHeight.intValue.toFloat(),
            animationSpec = flipSpec,
        ) { value, _ ->
            animatedProgress.floatValue = value
        }
    }
}

/**
 * Stacks the media area, an optional description and the action row. SpaceBetween spreads them
 * when the height imposed by the caller (the measured front-face height) exceeds their content.
 * onFlip arrives here as the page-visibility lambda and is handed on unchanged to
 * PlayableInfoActions.
 */
@Composable
fun CarouselItemVerticalBackFaceInfo(
     modifier: Modifier,
     playable: Playable?,
     onFlip: () -> Boolean
) {
    val openImageRequest = ImageRequests.placeholderImageRequest(R.drawable.ic_placeholder_playable)

    Column(
        modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.colorPrimaryVariant)),
        Arrangement.SpaceBetween,
        Alignment.Start
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Any non-null trailerId selects TrailerView, even a blank one. For a blank id
            // TrailerView skips the player view but still shows the image and controls.
            if (playable?.trailerId != null) {
                TrailerView(playable)
            } else {
                openImageRequest.data(playable?.backgroundImage)
                AsyncImage(
                    model = openImageRequest.build(),
                    contentDescription = playable?.name,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.FillWidth,
                )
                // Drawn after the image and sized to the Box, with the same colour as the column
                // background.
                CarouselComposables.GradientOverlay(
                    Modifier.matchParentSize(),
                    topAlpha = 0.7f,
                    bottomAlpha = 1.0f,
                    backgroundColor = colorResource(R.color.colorPrimaryVariant)
                )
            }
        }

        // A null or blank description hides both the heading and the text.
        if (!playable?.description.isNullOrBlank()) {
            CarouselItemVerticalBackFaceInfoDescriptionAndTitle(playable)
        }

        CarouselComposables.PlayableInfoActions(
            playable = playable,
            alpha = 0.85f,
            onFlip = onFlip
        )
    }
}

@Composable
fun CarouselItemVerticalBackFaceInfoDescriptionAndTitle(playable: Playable?) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading and body each stop at 5 lines with an ellipsis. The heading uses the shared
        // title size, the body a fixed 12sp.
        Text(
            text = stringResource(R.string.gen_description),
            modifier = Modifier,
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5
        )
        Text(
            text = playable?.description ?: "",
            modifier = Modifier
                .padding(vertical = 4.dp),
            color = colorResource(R.color.textColorPrimary),
            fontSize = 12.sp,
            fontFamily = regularFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5
        )
    }
}

/**
 * Stacks both faces in one Box rotated around Y by scaledHeight. The front face shows when the
 * value is 0 or the page is not current. The back face shows in exactly the opposite case, so only
 * one face targets visibility at a time, apart from the brief crossfade. onInfoClick here receives
 * the item's onClickListener.
 */
@Composable
fun CarouselItemVerticalContent(
    modifier: Modifier,
    playable: Playable?,
    scaledHeight: Float,
    onInfoClick: (Playable?) -> Unit,
    isVisible: () -> Boolean
) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .graphicsLayer { rotationY = scaledHeight }
            .focusable(),
    ) {
        val density = LocalDensity.current

        // Stored in Dp, passed to the back face as its raw value, then turned back into dp there.
        // For example, 320px at density 2 gives 160.dp, which becomes 160f and then
        // height(160.dp).
        var infoHeight by remember { mutableStateOf(0.dp) }

        val onClick = { onInfoClick(playable) }

        // Measures the front face so the back face can take the same height
        val onPositioned = { coordinates: LayoutCoordinates ->
            if (scaledHeight == 0f && isVisible()) {
                // Only measured while unrotated and current, so the height is taken from the
                // centred front face. Pages that were never centred keep 0.dp and give their back
                // face zero height.
                infoHeight = with(density) { coordinates.size.height.toDp() }
            }
        }

        // clearAndSetSemantics drops the semantics of the poster subtree and exposes a single
        // description: the item name, or the generic description string when the name is null.
        val clearSemantics: SemanticsPropertyReceiver.() -> Unit = {
            contentDescription = playable?.name ?: context.getString(R.string.gen_description)
        }

        // The second argument is a visibility predicate, despite the parameter being called
        // onClick in the front face.
        CarouselItemVerticalFrontFace(
            modifier
                .clickable(onClick = onClick)
                .onGloballyPositioned(onPositioned)
                .clearAndSetSemantics(clearSemantics),
            { scaledHeight == 0f || !isVisible() },
            isVisible,
            playable
        )

        CarouselItemVerticalBackFace(
            playable = playable,
            height = infoHeight.value,
            onFlip = { scaledHeight != 0f && isVisible() },
            isVisible = isVisible
        )
    }
}

/**
 * onClick is evaluated once per composition as the visibility flag. Clicks and measurement come in
 * through modifier, which ends up on the image. The outer fade (100ms in, 200ms out) follows the
 * flip. The inner AnimatedPlaceholderImage (400ms) follows the current-page check. On a side page
 * the outer block is visible but the inner image is hidden, so the poster fades out. On the
 * centred, unflipped page both are visible.
 */
@Composable
fun CarouselItemVerticalFrontFace(
    modifier: Modifier,
    onClick: () -> Boolean,
    isVisible: () -> Boolean,
    playable: Playable?
) {
    val openImageRequest = ImageRequests.placeholderImageRequest(R.drawable.ic_placeholder_portrait)
    val isFrontVisible = onClick()

    val enterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = EaseIn
        )
    )

    val exitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = EaseOut
        )
    )

    AnimatedVisibility(
        visible = isFrontVisible,
        modifier = Modifier.fillMaxWidth(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        openImageRequest.data(playable?.backgroundImage)
        AnimatedPlaceholderImage(
            imageRequest = openImageRequest.build(),
            isVisible = isVisible(),
            modifier = modifier,
        )
    }
}

/**
 * Shows the back face while onFlip() holds, with the caller's height converted back to dp.
 * isVisible is forwarded as the onFlip of the info column.
 */
@Composable
fun CarouselItemVerticalBackFace(
    modifier: Modifier = Modifier,
    playable: Playable?,
    height: Float,
    onFlip: () -> Boolean,
    isVisible: () -> Boolean
) {
    val enterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = EaseIn
        )
    )

    val exitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = EaseOut
        )
    )

    AnimatedVisibility(
        visible = onFlip(),
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        CarouselItemVerticalBackFaceInfo(Modifier.height(height.dp), playable, isVisible)
    }
}

/**
 * The caller's modifier goes on the image, while the visibility wrapper always fills the width.
 * The null contentDescription keeps the image out of accessibility announcements.
 */
@Composable
fun AnimatedPlaceholderImage(
    imageRequest: ImageRequest,
    isVisible: Boolean,
    modifier: Modifier
) {
    val enterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = EaseIn
        )
    )

    val exitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = EaseOut
        )
    )

    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier.fillMaxWidth(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillWidth,
        )
    }
}

/**
 * TrailerView passes { isFirstPlay || !isPlaying } as isPlaying, so these controls show before the
 * first tap or while paused. isSeeking, totalPlayTime and isPlayerControlsVisible are filled with
 * TrailerView's hasPlayedOnce, hasFinished and isPlaying states, so they pick the centre icon.
 */
@Composable
fun AnimatedPlayerControls(
    modifier: Modifier,
    player: ExoPlayer,
    playProgress: MutableFloatState,
    onSeekbarAction: (Boolean) -> Unit,
    isPlaying: () -> Boolean,
    isSeeking: MutableState<Boolean>,
    totalPlayTime: MutableState<Boolean>,
    isPlayerControlsVisible: MutableState<Boolean>,
    onSeekbarActionFinished: (Boolean) -> Unit
) {
    val enterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = LinearEasing
        )
    )

    val exitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = LinearEasing
        )
    )

    AnimatedVisibility(
        visible = isPlaying(),
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        Box(modifier = modifier) {
            CenterControls(
                modifier = Modifier.align(Alignment.Center),
                hasPlayedOnce = { isSeeking.value },
                hasFinished = { totalPlayTime.value },
                isPlaying = { isPlayerControlsVisible.value },
                onPauseToggle = {
                    onSeekbarAction(true)
                    if (player.isPlaying) player.pause() else {
                        // With repeat off, play() alone does not restart a player in STATE_ENDED.
                        // Seeking to 0 first replays from the start.
                        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
                        player.play()
                    }
                },
            )
            // Progress is in milliseconds. Dragging only marks seeking and moves the thumb
            // locally; the player seeks once, on release. For example, releasing at 12500f calls
            // seekTo(12500).
            PlayerSlider(
                modifier = Modifier.align(Alignment.BottomCenter),
                progress = playProgress.floatValue,
                onProgressChange = { position ->
                    onSeekbarActionFinished(true)
                    playProgress.floatValue = position
                },
                onProgressChangeFinished = {
                    player.seekTo(playProgress.floatValue.toLong())
                    onSeekbarActionFinished(false)
                },
                maxValue = player.duration.coerceAtLeast(0L).toFloat(),
            )
        }
    }
}

@Composable
fun AnimatedPlayerView(player: ExoPlayer, isVisible: () -> Boolean) {
    AnimatedVisibility(
        visible = isVisible(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The factory runs whenever this block enters composition, so each fade-in builds a new
        // PlayerView bound to the same remembered player. useController = false hides the built-in
        // controls, leaving only AnimatedPlayerControls.
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    this.player = player
                    useController = false
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun PlayerSlider(
    modifier: Modifier,
    progress: Float,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinished: () -> Unit,
    maxValue: Float
) {
    // The slider range runs from 0 to maxValue, in the same units as progress.
    Slider(
        value = progress,
        onValueChange = onProgressChange,
        modifier = modifier,
        valueRange = 0f..maxValue,
        onValueChangeFinished = onProgressChangeFinished,
        colors = SliderDefaults.colors(
            thumbColor = colorResource(com.landevan.locpush.R.color.white),
            activeTrackColor = colorResource(R.color.colorAccent),
            inactiveTrackColor = colorResource(R.color.colorSecondaryVariant),
        ),
    )
}

/**
 * Plays a trailer over the item's background image, with its own controls. The remembered player,
 * the listener and the flags all share this composable's lifetime.
 */
@Composable
fun TrailerView(
    playable: Playable,
) {
    val context = LocalContext.current
    val openImageRequest = ImageRequests.placeholderImageRequest(R.drawable.ic_placeholder_playable)

    val isFirstPlay = remember { mutableStateOf(true) }
    val hasPlayedOnce = remember { mutableStateOf(false) }
    val hasFinished = remember { mutableStateOf(false) }

    // Remember the ExoPlayer instance to prevent recreation across recompositions
    val player = remember {
        // Built once per composition of TrailerView. prepare() loads the media, but playback waits
        // for play(). With repeat off, the end is reported as STATE_ENDED, which drives the replay
        // icon.
        ExoPlayer.Builder(context).build().apply {
            val mediaItem = MediaItem.fromUri(playable.trailerUrl ?: "")
            setMediaItem(mediaItem)
            prepare()
            repeatMode = Player.REPEAT_MODE_OFF // Disable looping
        }
    }

    // Track the isPlaying state
    val isPlaying = remember { mutableStateOf(player.isPlaying) }
    val showControls = remember { mutableStateOf(false) }
    val playProgress = remember { mutableFloatStateOf(0f) }
    val isSeeking = remember { mutableStateOf(false) }

    // Remembered, so the same instance is added and removed. hasFinished is true only while ended,
    // so any other state, such as after the seek to 0 on replay, clears it. hasPlayedOnce latches
    // true on the first playback.
    val listener = remember { object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            hasFinished.value = playbackState == Player.STATE_ENDED
        }

        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
            if (playing) {
                hasPlayedOnce.value = true
            }
        }
    } }

    // Clean up player when no longer needed
    DisposableEffect(Unit) {
        // Runs once. On leaving composition it removes the listener, then releases the player,
        // which cannot be used after that.
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    // Rendering player
    Box(
        modifier = Modifier.clickable(
            onClick = {
                isFirstPlay.value = false
                showControls.value = !showControls.value
            }
        ),
        contentAlignment = Alignment.TopCenter
    ) {
        // Load the background image
        openImageRequest.data(playable.backgroundImage)

        // The image shows whenever the player is not playing, including paused and ended; the
        // player view shows only while playing.
        val showImage = !isPlaying.value

        AnimatedPlaceholderImage(
            imageRequest = openImageRequest.build(),
            isVisible = showImage,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        )

        // A light overlay while playing keeps the video visible; a heavy one darkens the still
        // image.
        val overlayAlpha = if (isPlaying.value) 0.1f else 0.7f

        // A blank trailerId skips the video surface entirely.
        if (!playable.trailerId.isNullOrBlank()) {
            AnimatedPlayerView(player) { isPlaying.value }
        }

        // Until a tap on the trailer area clears isFirstPlay, the controls stay up even during
        // playback. After that, they show only while paused.
        AnimatedPlayerControls(
            Modifier.matchParentSize(),
            player,
            playProgress,
            { visible -> showControls.value = visible },
            { isFirstPlay.value || !isPlaying.value },
            hasPlayedOnce,
            hasFinished,
            isPlaying,
            { seeking -> isSeeking.value = seeking }
        )
        // Composed last, so it paints over the image, the video and the controls.
        CarouselComposables.GradientOverlay(
            Modifier.matchParentSize(),
            topAlpha = overlayAlpha,
            bottomAlpha = 1.0f,
            backgroundColor = colorResource(
                R.color.colorPrimaryVariant
            )
        )
    }

    // Runs only when hasPlayedOnce or isFirstPlay changes and copies the position once, never
    // while seeking. When playback first starts with isFirstPlay still true, the copy is skipped.
    LaunchedEffect(hasPlayedOnce.value, isFirstPlay.value) {
        if (!isFirstPlay.value && !isSeeking.value) {
            playProgress.floatValue = player.currentPosition.toFloat()
        }
    }

    // The centre button sets showControls to true. If the player is already playing when this
    // runs, isFirstPlay is cleared and the controls can hide during playback. It reruns only when
    // showControls actually changes.
    LaunchedEffect(showControls.value) {
        if (showControls.value && isPlaying.value) {
            isFirstPlay.value = false
        }
    }
}

/**
 * Icon priority: finished gives replay, then playing gives pause; otherwise a play arrow after the
 * first playback, or the clapperboard before it. Both of the last two share the play description.
 */
@Composable
fun CenterControls(
    modifier: Modifier,
    hasPlayedOnce: () -> Boolean,
    hasFinished: () -> Boolean,
    isPlaying: () -> Boolean,
    onPauseToggle: () -> Unit
) {

    val painter: Painter
    val contentDescription: String
    if (hasFinished()) {
        painter = painterResource(R.drawable.ic_baseline_replay_24) // Playback finished, show replay icon
        contentDescription = stringResource(R.string.gen_replay) // Content description for replaying video
    } else if (isPlaying()) {
        painter = painterResource(R.drawable.ic_pause) // Video is playing, show pause icon
        contentDescription = stringResource(R.string.gen_pause) // Content description for pausing video
    } else {
        painter = if (hasPlayedOnce()) {
            painterResource(R.drawable.ic_baseline_play_arrow_24) // Video has been played, show play icon
        } else {
            painterResource(R.drawable.ic_clapperboard_solid) // Video hasn't been played, show start icon
        }
        contentDescription = stringResource(R.string.gen_play) // Content description for playing video
    }

    IconButton(
        onClick = { onPauseToggle() },
        modifier = modifier
            .then(
                Modifier
                    .size(40.dp)
                    .wrapContentSize(Alignment.Center)
            )
    ) {
        // A 24dp icon centred inside a 40dp touch area.
        val iconModifier = Modifier.size(24.dp)
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = colorResource(com.landevan.locpush.R.color.white),
            modifier = iconModifier
        )
    }
}
