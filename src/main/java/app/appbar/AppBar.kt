/*
 * Defines the top app bar and the pieces it is built from. AppBar reads an AppBarConfig and places
 * AppBarTitle in the title slot, AppBarActionButtons in the actions slot and
 * AppBarNavigationButtons in the navigation slot. Visibility is driven by the config's observable
 * values, so the bar recomposes whenever they change. Some choices also read the shared
 * GlobalState flags. Each action item goes through ActionButton, except the title item, which
 * becomes a cast button tied to the platform media router. LoginButton stands apart as an outlined
 * text button.
 */
package app.appbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.lorlerex.common.data.models.ui.AppBarMenuActionItem
import com.lorlerex.common.extensions.HugeTextSize
import com.lorlerex.common.extensions.bodyMediumTextSize
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily

import cy.com.cyta.cytavisiongo.R

import app.crash.GlobalState

/**
 * Renders one action item, or nothing when it is hidden. The label comes from the item's string
 * resource, or stays null if the item has none. The pen icon is relabelled as cancel-edit while
 * the player-controls flag is set, so the same icon reads as entering or leaving edit mode. When
 * shouldAnimate is set, the item grows in and shrinks out; otherwise it simply appears or
 * disappears with no transition.
 */
@Composable
fun ActionButton(item: AppBarMenuActionItem, modifier: Modifier) {
    val description = item.contentDescription?.let { stringResource(id = it) }
    val finalDescription = if (
        item.icon.value == R.drawable.ic_pen && GlobalState.playerControlsState.value
    )
        stringResource(R.string.gen_cancel_edit)
    else description
    // Wrapped in a composable lambda so both branches below render the same button.
    val buttonContent = @Composable {
        IconButton(
            modifier = modifier,
            onClick = item.onClick,
            content = {
                Icon(
                    painter = painterResource(item.icon.value),
                    contentDescription = finalDescription,
                    tint = colorResource(id = R.color.textColorPrimary)
                )
            })
    }
    if (item.shouldAnimate) {
        AnimatedVisibility(
            visible = item.isVisible.value,
            enter = expandIn(),
            exit = shrinkOut(),
            content = { buttonContent() }
        )
    } else {
        if (item.isVisible.value) buttonContent()
    }
}

/**
 * The whole bar slides in vertically and slides out over 200 ms when config.isAppBarVisible
 * changes; while hidden, none of its slots are composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(config: AppBarConfig) {
    AnimatedVisibility(
        visible = config.isAppBarVisible.value,
        enter = slideInVertically(),
        exit = slideOutVertically(animationSpec = tween(200))
    ) {
        TopAppBar(
            title = { AppBarTitle(config, modifier = Modifier) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colorResource(R.color.transparent),
                actionIconContentColor = colorResource(R.color.textColorPrimary),
                navigationIconContentColor = colorResource(R.color.textColorPrimary),
            ),
            modifier = Modifier,
            actions = { AppBarActionButtons(config, modifier = Modifier) },
            navigationIcon = { AppBarNavigationButtons(config, modifier = Modifier) }
        )
    }
}

@Composable
fun AppBarActionButtons(config: AppBarConfig, modifier: Modifier) {
    // This list order is the left-to-right order of the actions row, so reordering it moves the
    // buttons on screen.
    for (item in listOf(
        config.remoteItem,
        config.searchItem,
        config.shareItem,
        config.primaryMenuItem,
        config.secondaryMenuItem,
        config.multiviewItem,
        config.lockItem,
        config.saveItem,
        config.infoItem,
        config.fingerprintItem,
        config.titleItem
    )) {
        // The title item is drawn as a cast button rather than a regular action button
        if (item != config.titleItem) ActionButton(item, modifier)
        else if (item.isVisible.value) CastButton()
    }
}

/**
 * Shows nothing unless navigation is visible. When it is, the button is a menu icon if a menu is
 * available and favorites mode is off; in every other case it is a back arrow that calls
 * onNavigationBack.
 */
@Composable
fun AppBarNavigationButtons(config: AppBarConfig, modifier: Modifier) {
    val navigationModifier = Modifier.then(modifier)
    if (config.isNavigationVisible.value) {
        if (config.isMenuAvailable.value && !GlobalState.favoritesModeEnabled)
            // This button fills the bar's height and puts the caller's modifier on the icon, while
            // the back button below puts it on both the button and the icon.
            IconButton(
                modifier = Modifier.fillMaxHeight(),
                onClick = config.onMenuHandler,
                content = {
                    Icon(
                        modifier = navigationModifier,
                        imageVector = Icons.Default.Menu,
                        contentDescription = stringResource(id = R.string.menu_title),
                        tint = colorResource(R.color.textColorPrimary)
                    )
                }
            )
        else IconButton(
            modifier = navigationModifier,
            onClick = config.onNavigationBack,
            content = {
                Icon(
                    modifier = modifier,
                    imageVector = Icons.AutoMirrored.Default.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.accessibility_back_button),
                    tint = colorResource(id = R.color.textColorPrimary)
                )
            }
        )
    }
}

/**
 * Draws the optional title text and then, independently, the optional logo, so both can show at
 * once.
 */
@Composable
fun AppBarTitle(config: AppBarConfig, modifier: Modifier) {
    // On the brand matched by this check the title is centred; everywhere else it is
    // start-aligned.
    val textAlignStart = if (isHuaweiBrand()) TextAlign.Center else TextAlign.Start
    if (config.isTitleVisible.value) {
        // First non-null source wins: the resource id, then the channel title, then the playable
        // name, then the waterfall title. If all four are null, no text is drawn.
        val title =
            config.title?.let { stringResource(id = it) }
                ?: config.channelsTitleName.value
                ?: config.playableName.value ?: config.waterfallTitle.value
        val typeface =
            if (isHuaweiManufacturer()) mediumFontFamily else boldFontFamily
        // Long titles are cut to one line with an ellipsis.
        title?.let {
            Text(
                text = it,
                modifier = modifier.fillMaxWidth(),
                color = colorResource(R.color.textColorPrimary),
                fontSize = bodyMediumTextSize,
                fontFamily = typeface,
                textAlign = textAlignStart,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
    if (config.isLogoVisible.value) {
        // Created inside the isLogoVisible branch, so hiding the logo and showing it again resets
        // this to false and replays the fade.
        var isLogoShown by remember {
            mutableStateOf(false)
        }
        // Runs once after the first composition. It flips the flag so that visible becomes false,
        // which starts the exit animation.
        LaunchedEffect(Unit) {
            isLogoShown = true
        }
        // The logo stays fully shown for 1000 ms, then fades linearly over 2000 ms, so it is gone
        // about 3 s after it first appears.
        val fade = fadeOut(animationSpec = tween(durationMillis = 2000, delayMillis = 1000, easing = LinearEasing))
        AnimatedVisibility(
            modifier = Modifier
                .clearAndSetSemantics {}
                .focusable(false),
            visible = !isLogoShown,
            exit = fade,
            content = {
                Icon(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_drawer_top_picture),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        )
    }
}

/**
 * Hosts the platform MediaRouteButton inside Compose and listens to the shared MediaRouter while
 * this composable is on screen.
 */
@Composable
fun CastButton() {
    val context = LocalContext.current

    // Remembered, so the router lookup happens once per composition and not on every
    // recomposition.
    val router = remember {
        MediaRouter.getInstance(context)
    }
    var canCast = remember {
        mutableStateOf(false)
    }

    DisposableEffect(key1 = router) {
        val callback = object : MediaRouter.Callback() {
            override fun onRouteAdded(
                router: MediaRouter,
                route: MediaRouter.RouteInfo
            ) {
                canCast.value = router.routes.any { !it.isDefault }
            }

            override fun onRouteRemoved(
                router: MediaRouter,
                route: MediaRouter.RouteInfo
            ) {
                canCast.value = router.routes.any { !it.isDefault }
            }
        }
        // The empty selector with the unfiltered-events flag asks for add and remove events on
        // every route, not only the routes matching a selector.
        router.addCallback(MediaRouteSelector.EMPTY, callback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
        // Removes the callback when this leaves the composition or the router key changes, so the
        // router does not keep calling into a disposed composable.
        onDispose {
            router.removeCallback(callback)
        }
    }
    // The factory runs once to create the view; later recompositions reuse it.
    AndroidView(factory = {
        MediaRouteButton(it)
    })
}


/**
 * Gives an outlined look by pairing a transparent container with a 2 dp border in the primary text
 * colour.
 */
@Composable
fun LoginButton(onClick: () -> Unit) {
    Button(
        modifier = Modifier.padding(horizontal = 4.dp),
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.transparent)),
        border = BorderStroke(2.dp, colorResource(id = R.color.textColorPrimary)),
        content = {
            Text(
                text = stringResource(id = R.string.menu_login),
                fontFamily = mediumFontFamily,
                color = colorResource(R.color.textColorPrimary),
                fontSize = HugeTextSize
            )
        }
    )
}
