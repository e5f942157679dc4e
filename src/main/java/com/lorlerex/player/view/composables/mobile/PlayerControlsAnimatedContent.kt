/*
 * Renders the player's animated control layer when it is visible: a seek bar, then either the
 * bottom controls or a placeholder that keeps their space. Huawei-manufacturer devices get the
 * extended seek bar and all others the compact one, each fed handlers that are remembered against
 * their inputs. The shared seekBarActive state is handed to the button handler and read here to
 * decide whether the bottom controls are shown. Each time the bottom controls are laid out, their
 * height is stored, and the placeholder reuses that height while they are hidden.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.PreviewThumbnailResult
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.details.view.composables.tablet.antenna.ButtonActionHandler

import cy.com.cyta.cytavisiongo.R

/**
 * Serves as the content lambda of an AnimatedContent that is keyed by a Boolean visibility flag.
 */
class PlayerControlsAnimatedContent(
    val playerHolder: BasePlayer,
    val isLive: Boolean,
    val hasPlayable: Boolean,
    val previewThumbnail: PreviewThumbnailResult,
    val isMinimized: Boolean,
    val playType: PlayType,
    val onSelected: (PlayType) -> Unit,
    val onVisibilityChanged: (Boolean, Boolean) -> Unit,
    val bottomControlsForced: Boolean,
    val bottomControlsAvailable: Boolean,
    val isFullscreen: Boolean,
    val showSubtitles: Boolean,
    val showProgress: Boolean,
    val isPlaying: Boolean,
    val onDismiss: () -> Unit,
    val onControlsLayout: (Dp) -> Unit,
    val seekBarActive: MutableState<Boolean>,
) : @Composable AnimatedContentScope.(Boolean) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, visible: Boolean) {
        // When not visible, nothing is emitted, so the remembered handlers and the stored height
        // leave the composition.
        if (visible) {
            // A missing playable counts as live; for example, isLive=false with hasPlayable=false
            // still gives true.
            val seekBarLive: Boolean = isLive || !hasPlayable
            if (isHuaweiManufacturer()) {
                // True when live, otherwise the playable's supportsStartOver flag, or false if
                // there is no playable; this value, not seekBarLive, goes to the extended style.
                val seekBarSupportsStartOver: Boolean = if (seekBarLive) {
                    true
                } else if (isHuaweiManufacturer()) {
                    playerHolder.state.playable?.supportsStartOver ?: false
                } else {
                    false
                }

                // The remember keys rebuild the handler only when the player, the play type or the
                // callback changes.
                val seekBarOnPlayTypeChange = remember(playerHolder, playType, onSelected) {
                    PlayTypeChangeHandler(playerHolder, playType, onSelected, 0)
                }

                val seekBarButtonActionHandler = remember(onVisibilityChanged) {
                    ButtonActionHandler(onVisibilityChanged, seekBarActive, 2)
                }

                seekBarExtendedStyle(
                    playerHolder = playerHolder,
                    seekBarLive = seekBarSupportsStartOver,
                    previewThumbnail = previewThumbnail,
                    isMinimized = isMinimized,
                    onPlayTypeChange = seekBarOnPlayTypeChange,
                    onButtonUpdates = seekBarButtonActionHandler,
                )
            } else {
                val seekBarOnPlayTypeChange2 =
                    remember(playerHolder, playType, onSelected) {
                        PlayTypeChangeHandler(playerHolder, playType, onSelected, 1)
                    }

                val seekBarButtonActionHandler2 = remember(onVisibilityChanged) {
                    ButtonActionHandler(onVisibilityChanged, seekBarActive, 3)
                }

                seekBarCompactStyle(
                    playerHolder = playerHolder,
                    seekBarLive = seekBarLive,
                    previewThumbnail = previewThumbnail,
                    onPlayTypeChange = seekBarOnPlayTypeChange2,
                    onButtonUpdates = seekBarButtonActionHandler2
                )
            }
            // Last measured height of the bottom controls
            val state = remember { mutableStateOf(0.dp) }
            val alwaysShowBottomControls = isHuaweiBrand() && hasPlayable

            // The && terms bind tighter than ||, so any one of three cases shows the controls,
            // e.g. minimized but forced and available with the seek bar idle.
            if (!seekBarActive.value && !isMinimized ||
                bottomControlsForced && bottomControlsAvailable && !seekBarActive.value ||
                alwaysShowBottomControls
            ) {
                // Needs no keys because it only writes into the remembered height state.
                val onBottomControlsLayout = remember {
                    { height: Dp -> state.value = height }
                }

                bottomControls(
                    playerHolder = playerHolder,
                    isLive = isLive,
                    playType = playType,
                    isFullscreen = isFullscreen,
                    hasPlayable = hasPlayable,
                    showSubtitles = showSubtitles && showProgress,
                    isPlaying = isPlaying,
                    onDismiss = onDismiss,
                    onControlsLayout = onControlsLayout,
                    onLayout = onBottomControlsLayout
                )
            } else {
                // Placeholder keeping the space of the hidden bottom controls
                val placeholderModifier = Modifier.height(state.value)
                // A no-op click, remembered so that the placeholder gets the same lambda on every
                // recomposition.
                val onPlaceholderClick = remember { {} }
                controlUi(
                    modifier = placeholderModifier,
                    icon = R.drawable.ic_guest_icon,
                    text = "",
                    onClick = onPlaceholderClick,
                    isPlaceholder = true
                )
            }
        }
    }
}
