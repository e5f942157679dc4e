/*
 * Holds the state of one app bar: Compose MutableState flags and texts that the UI can observe, a
 * plain title resource, and click callbacks. Its menu action items are built lazily by
 * AppBarMenuFactory, which takes a numeric kind and binds each item to this config. Each item's
 * click runs a second factory kind, which either calls one of these callbacks or, for the edit
 * item, toggles item state. The callback is read from the config at click time, so reassigning a
 * var callback after an item exists still takes effect. The val callbacks stay as they were
 * constructed.
 */
package app.appbar

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableIntStateOf
import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.AppBarMenuActionItem
import com.lorlerex.common.data.models.ui.MenuItemType

/**
 * As a data class, copy() gives the new instance the same MutableState objects, so state written
 * through either copy is seen by both, while the lazy items are built afresh for the copy. title
 * is a plain var, not state, so changing it is not observed by Compose on its own.
 */
data class AppBarConfig(
    val isAppBarVisible: MutableState<Boolean> = mutableStateOf(true),
    val isTitleVisible: MutableState<Boolean> = mutableStateOf(false),
    val isLogoVisible: MutableState<Boolean> = mutableStateOf(false),
    val isMenuAvailable: MutableState<Boolean> = mutableStateOf(false),
    val isNavigationVisible: MutableState<Boolean> = mutableStateOf(true),
    val isTransparent: MutableState<Boolean> = mutableStateOf(false),
    val horizontalPadding: MutableState<Dp> = mutableStateOf(0.dp),
    var title: Int? = null,
    val playableName: MutableState<String?> = mutableStateOf(null),
    val channelsTitleName: MutableState<String?> = mutableStateOf(null),
    val waterfallTitle: MutableState<String?> = mutableStateOf(null),
    val isAnyItemVisible: MutableState<Boolean> = mutableStateOf(true),
    val isForActivePurchases: MutableState<Boolean> = mutableStateOf(false),
    val isHeaderVisible: MutableState<Boolean> = mutableStateOf(false),
    var onFingerPrintClicked: () -> Unit = {},
    var onNavigationBack: () -> Unit = {},
    var onInfoPopUp: () -> Unit = {},
    var onSearch: () -> Unit = {},
    var onRemote: () -> Unit = {},
    val onCastClick: () -> Unit = {},
    var onMenuHandler: () -> Unit = {},
    var onDelete: () -> Unit = {},
    var onLock: () -> Unit = {},
    val onHeaderClick: () -> Unit = {},
    var onMultiviewClicked: () -> Unit = {},
    var onSave: () -> Unit = {},
    var onLoginClicked: () -> Unit = {},
    val onShare: () -> Unit = {}
) {
    /**
     * Shows the given title with a back navigation and hides the other app bar items.
     */
    fun showMenuTitle(
        config: AppBarConfig,
        @StringRes title: Int?,
        menuOptionItem: MenuItemType,
        onNavigationBack: () -> Unit
    ) {
        // Writes to the config passed in, which need not be this instance; inside with, the
        // parameters shadow the properties of the same name.
        with(config) {
            GlobalState.selectedMenuItemState.value = menuOptionItem
            isTitleVisible.value = true
            isAnyItemVisible.value = false
            // The this. prefix targets the config's property; without it the name would resolve to
            // the parameter, which cannot be reassigned.
            this.onNavigationBack = onNavigationBack
            this.title = title
        }
    }

    // Built once on first access and then cached; the cast is needed because the factory returns
    // Any.
    val shareItem by lazy {
        AppBarMenuFactory(this, 15).invoke() as AppBarMenuActionItem
    }

    val infoItem by lazy {
        AppBarMenuFactory(this, 16).invoke() as AppBarMenuActionItem
    }

    val searchItem by lazy {
        AppBarMenuFactory(this, 17).invoke() as AppBarMenuActionItem
    }

    val remoteItem by lazy {
        AppBarMenuFactory(this, 18).invoke() as AppBarMenuActionItem
    }

    val fingerprintItem by lazy {
        AppBarMenuFactory(this, 19).invoke() as AppBarMenuActionItem
    }

    // The edit toggle (factory kind 5) reads primaryMenuItem and secondaryMenuItem from this same
    // config, so both must belong to the config whose items are shown.
    val primaryMenuItem by lazy {
        AppBarMenuFactory(this, 0).invoke() as AppBarMenuActionItem
    }

    val secondaryMenuItem by lazy {
        AppBarMenuFactory(this, 1).invoke() as AppBarMenuActionItem
    }

    val multiviewItem by lazy {
        AppBarMenuFactory(this, 2).invoke() as AppBarMenuActionItem
    }

    val lockItem by lazy {
        AppBarMenuFactory(this, 3).invoke() as AppBarMenuActionItem
    }
    val saveItem by lazy {
        AppBarMenuFactory(this, 14).invoke() as AppBarMenuActionItem
    }

    // Built directly rather than through the factory, with an icon state starting at 0 and every
    // other field left at its default.
    val titleItem by lazy { AppBarMenuActionItem(icon = mutableIntStateOf(0)) }
}
