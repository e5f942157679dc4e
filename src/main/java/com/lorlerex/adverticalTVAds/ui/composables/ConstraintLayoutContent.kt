/*
 * Builds the body of an inline ConstraintLayout for an ad: a 16:9 video player with a bottom
 * control bar, skip button, time text, progress bar and full-screen toggle, and an image ad with a
 * close button. The file-level suppression lets it reach internal ConstraintLayout members such as
 * the scope's reset() and helpersHashCode. What is shown comes from the MutableState fields it
 * receives, which the click handlers and the timer loop change, so each change recomposes this
 * body. A polling effect keyed on player visibility feeds position, duration, skip visibility and
 * the time text. After layout, it compares the helpers hash with the previous run and reports a
 * change through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.adverticalTVAds.ui.composables

import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.adverticalTVAds.model.general.AdvertisementType
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import cy.com.cyta.cytavisiongo.R
import handlers.FullScreenToggleHandler
import app.player.listeners.PlayerListener

/**
 * Keeps no state of its own: each field is either a callback to the caller or a MutableState
 * shared with the handlers and factory it builds, so a write in any of them recomposes this same
 * layout. invoke() uses scope directly, so it has to run inside the ConstraintLayout content that
 * owns that scope.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isPreviewVideo: Boolean,
    private val advertisement: AdResponse?,
    private val onCurrentPositionChanged: (Int) -> Unit,
    private val onDurationChanged: (Int) -> Unit,
    private val onClickedOnVideoAdChange: (Boolean) -> Unit,
    private val listener: PlayerListener,
    private val onIsVisibleChange: (Boolean) -> Unit,
    private val onVideoUriObtained: (String) -> Unit,
    private val onIsFullScreenChange: (Boolean) -> Unit,
    private val isPreviewImage: Boolean,
    private val videoPlayerVisibility: MutableState<Boolean>,
    private val videoAdView: MutableState<VideoView?>,
    private val videoCurrentPosition: MutableIntState,
    private val videoDuration: MutableIntState,
    private val isSkipBtnVisible: MutableState<Boolean>,
    private val videoTimestamp: MutableState<String>,

    private val localClickedOnVideoAd: MutableState<Boolean>,
    private val isImgAdVisible: MutableState<Boolean>,

    private val localDisplayFullScreenButton: MutableState<Boolean>,
    private val localDisplayCloseButton: MutableState<Boolean>,
    private val localIsVisible: MutableState<Boolean>,
    private val localStartPosition: MutableState<Int?>,
    private val localIsFullScreen: MutableState<Boolean>
) {

    /**
     * Runs on every recomposition of the layout content. It resets the scope and recreates its
     * references each time, so the constraints describe only the children composed in this run.
     */
    @Composable
    fun invoke() {
        // Assigned on every run of this body before any child is emitted, giving code that
        // observes contentTracker a write tied to each execution of the content.
        contentTracker.value = Unit
        // Read before reset(), which starts the scope's helper bookkeeping afresh, so this value
        // belongs to the previous run and is compared with the new one at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        // Eight references, one for each child that may be placed. A ref whose child is not
        // composed in this run is simply left unconstrained.
        val (videoRef, imgRef, closeBtnRef, btnRef, videoTimestampRef, fullscreenToggleRef, videoProgressRef, playerTimeBgImgRef) = scope.createRefs()

        with(scope) {
            // The video controls compose for a preview or a Video-type ad. When advertisement is
            // null, only isPreviewVideo can enable this branch.
            if (isPreviewVideo || advertisement?.type == AdvertisementType.Video) {
                // Restarts the polling loop whenever player visibility flips. Turning it on starts
                // sampling. Turning it off cancels the running loop, and the new loop returns at
                // once because it sees false.
                LaunchedEffect(key1 = videoPlayerVisibility.value) {
                    videoTimerLoop(
                        onCurrentPositionChanged,
                        onDurationChanged,
                        videoPlayerVisibility,
                        videoAdView,
                        videoCurrentPosition,
                        videoDuration,
                        isSkipBtnVisible,
                        videoTimestamp
                    )
                }

                // The factory runs when the view is first created, while the click handler is
                // rebuilt with the shared state on every run. 1.7777778 is 16/9, so a width of
                // 1920 px gives a height of 1080 px.
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                        .constrainAs(videoRef) { width = Dimension.fillToConstraints }
                        .clickable(
                            onClick = AdCloseHandler(
                                onClickedOnVideoAdChange,
                                onIsVisibleChange,
                                videoAdView,
                                localClickedOnVideoAd,
                                isImgAdVisible,
                                videoPlayerVisibility,
                                isSkipBtnVisible,
                                localDisplayFullScreenButton,
                                localDisplayCloseButton,
                                localIsVisible,
                                listener
                            )
                        ),
                    factory = VideoViewFactory(
                        LocalContext.current,
                        isPreviewVideo,
                        advertisement,
                        onVideoUriObtained,
                        listener,
                        videoAdView,
                        onIsVisibleChange,
                        isImgAdVisible,
                        videoPlayerVisibility,
                        isSkipBtnVisible,
                        localDisplayFullScreenButton,
                        localDisplayCloseButton,
                        localIsVisible,
                        localStartPosition,
                        videoDuration
                    )
                )

                // A 64 dp bar pinned to the bottom edge across the full width, drawn behind the
                // time text and progress bar; the skip button anchors to its top and end.
                if (videoPlayerVisibility.value) {
                    // Adds background color for UI Controls
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(64.dp)
                            .background(colorResource(R.color.ads_color_background))
                            .constrainAs(playerTimeBgImgRef) {
                                width = Dimension.fillToConstraints
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                    )
                }

                // videoTimerLoop turns this on once playback passes 5000 ms. The button then sits
                // just above the bottom bar, aligned to the bar's end edge.
                if (isSkipBtnVisible.value) {
                    Button(
                        modifier = Modifier.padding(8.dp).width(120.dp).height(40.dp).constrainAs(btnRef) {
                            bottom.linkTo(playerTimeBgImgRef.top)
                            end.linkTo(playerTimeBgImgRef.end)
                        },
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.ads_color_accent)
                        ),
                        onClick = AdSkipHandler(
                            onClickedOnVideoAdChange,
                            onIsVisibleChange,
                            isImgAdVisible,
                            videoPlayerVisibility,
                            isSkipBtnVisible,
                            localDisplayFullScreenButton,
                            localDisplayCloseButton,
                            localIsVisible,
                            videoAdView,
                            localClickedOnVideoAd,
                            listener
                        )
                    ) {
                        Text("Skip", color = Color.Black)
                    }

                }

                // Shows the "position / duration" text that videoTimerLoop keeps current, at the
                // bottom-left with an 8 dp margin plus 8 dp of inner padding.
                if (videoPlayerVisibility.value) {
                    Text(
                        text = videoTimestamp.value,
                        color = Color.White,
                        modifier = Modifier.constrainAs(videoTimestampRef) {
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                        }.padding(8.dp)
                    )
                }

                if (videoPlayerVisibility.value) {
                    // Anchored to the top of the time text. Both children are gated by the same
                    // flag, so the anchor is composed whenever this bar is.
                    LinearProgressIndicator(
                        progress = VideoProgressProvider(isPreviewVideo, videoCurrentPosition, videoDuration),
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(videoProgressRef) {
                                bottom.linkTo(videoTimestampRef.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(8.dp),
                        color = colorResource(R.color.ads_color_accent),
                    )
                }

                // The icon switches between the exit and enter glyphs according to
                // localIsFullScreen. The click handler receives that same state, so a toggle there
                // redraws this icon.
                if (localDisplayFullScreenButton.value) {
                    Icon(
                        painter = painterResource(
                            if (localIsFullScreen.value) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
                        ),
                        contentDescription = stringResource(R.string.full_screen_button),
                        modifier = Modifier
                            .size(40.dp)
                            .padding(8.dp)
                            .constrainAs(fullscreenToggleRef) {
                                bottom.linkTo(parent.bottom, margin = 8.dp)
                                end.linkTo(parent.end, margin = 8.dp)
                            }
                            .clickable(
                                onClick = FullScreenToggleHandler(
                                    onIsFullScreenChange,
                                    listener,
                                    1,
                                    localIsFullScreen
                                )
                            ),
                        tint = Color.White
                    )
                }

            }

            // Checked separately from the video branch, so both branches compose when both
            // conditions hold.
            if (isPreviewImage || advertisement?.type == AdvertisementType.Image) {

                val context = LocalContext.current
                // A new builder is made on every run; crossfade(100) fades the loaded image in
                // over 100 ms.
                val imageRequest = ImageRequest.Builder(context).apply {
                    crossfade(100)
                }

                AsyncImage(
                    model = imageRequest.data(
                        if (isPreviewImage) {
                            R.drawable.advertical_logo
                        } else {
                            advertisement?.ad?.inline?.creatives?.creative?.companionAds?.companion?.staticResource ?: ""
                        }
                    ).build(),
                    contentDescription = stringResource(id = R.string.ad_image),
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(imgRef) { width = Dimension.fillToConstraints }
                        .clickable(
                            onClick = AdClickHandler(listener)
                        ),
                )

                // The close button is offered only in the image branch. Its action gets every
                // visibility state that the video handlers share.
                if (localDisplayCloseButton.value) {
                    // The outer 8 dp padding surrounds a 48 dp red circle, and its 12 dp inner
                    // padding leaves a 24 dp glyph (48 − 2 × 12).
                    Icon(
                        painter = painterResource(id = com.landevan.locpush.R.drawable.ic_close),
                        contentDescription = stringResource(R.string.close_button),
                        modifier = Modifier
                            .padding(8.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(Color.Red)
                            .padding(12.dp)
                            .constrainAs(closeBtnRef) {
                                top.linkTo(parent.top, margin = 8.dp)
                                end.linkTo(parent.end, margin = 8.dp)
                            }
                            .clickable(
                                onClick = DialogDismissAction(
                                    onIsVisibleChange,
                                    isImgAdVisible,
                                    videoPlayerVisibility,
                                    isSkipBtnVisible,
                                    localDisplayFullScreenButton,
                                    localDisplayCloseButton,
                                    localIsVisible
                                )
                            ),
                        tint = Color.White
                    )
                }
            }
        }

        // A changed hash means the helper constraints differ from the previous run. SideEffect
        // calls onHelpersChanged only after this composition has been applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
