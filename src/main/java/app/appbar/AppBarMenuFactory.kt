/*
 * Turns an integer kind into either a new AppBarMenuActionItem or an action on the shared config.
 * Kinds 0–3 and 14–19 build items. Each item's onClick makes a fresh factory with an action kind
 * and invokes it: 0→5, 1→7, 2→6, 3→11, 14→9, 15→4, 16→13, 17→10, 18→8 and 19→12. Action kinds call
 * the matching config callback, except kind 5, which toggles the edit item. The result is typed
 * Any, either an item or the callback's Unit, so callers cast it to AppBarMenuActionItem.
 */
package app.appbar

import androidx.compose.runtime.mutableIntStateOf
import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.AppBarMenuActionItem
import cy.com.cyta.cytavisiongo.R

/**
 * Creates the app bar menu items and runs their click actions.
 */
class AppBarMenuFactory(private val config: AppBarConfig, private val kind: Int) : () -> Any {
    /**
     * Evaluated as an expression, so an action branch's value is whatever the invoked callback
     * returns.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_pen),
                contentDescription = R.string.gen_edit,
                onClick = { AppBarMenuFactory(config, 5)() }
            )
        }

        // Marked as an error title; clicking it runs kind 7, which calls onDelete.
        1 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_trash),
                contentDescription = R.string.gen_delete,
                isErrorTitle = true,
                onClick = { AppBarMenuFactory(config, 7)() }
            )
        }

        2 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_multiview_mobile),
                contentDescription = R.string.gen_tune_multiview,
                onClick = { AppBarMenuFactory(config, 6)() }
            )
        }

        3 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_baseline_lock_24),
                contentDescription = R.string.gen_lock,
                onClick = { AppBarMenuFactory(config, 11)() }
            )
        }

        // Flips isChecked first so the following lines copy the new value. On a first click, false
        // becomes true, the delete item turns visible, the global player-controls state becomes
        // true and the tint is refreshed. A second click reverses all three. Reading the lazy
        // items here builds them if they do not exist yet.
        5 -> {
            config.primaryMenuItem.isChecked.value = !config.primaryMenuItem.isChecked.value
            config.secondaryMenuItem.isVisible.value = config.primaryMenuItem.isChecked.value
            GlobalState.playerControlsState.value = config.primaryMenuItem.isChecked.value
            config.primaryMenuItem.updateTint()
        }

        6 -> {
            // Like the other action kinds, this reads the config's callback when the click
            // happens, not when the item was built.
            config.onMultiviewClicked.invoke()
        }

        4 -> {
            config.onShare.invoke()
        }

        7 -> {
            config.onDelete.invoke()
        }

        8 -> {
            config.onRemote.invoke()
        }

        9 -> {
            config.onSave.invoke()
        }

        10 -> {
            config.onSearch.invoke()
        }

        11 -> {
            config.onLock.invoke()
        }

        12 -> {
            config.onFingerPrintClicked.invoke()
        }

        13 -> {
            config.onInfoPopUp.invoke()
        }

        14 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_baseline_save_24),
                contentDescription = R.string.gen_save,
                onClick = { AppBarMenuFactory(config, 9)() }
            )
        }

        15 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_share_24),
                contentDescription = R.string.share_title,
                onClick = { AppBarMenuFactory(config, 4)() }
            )
        }

        16 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_info_circle),
                contentDescription = R.string.gen_info,
                onClick = { AppBarMenuFactory(config, 13)() }
            )
        }

        17 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_search),
                contentDescription = R.string.gen_search,
                onClick = { AppBarMenuFactory(config, 10)() }
            )
        }

        18 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.baseline_settings_remote_24),
                contentDescription = R.string.dlna_remote,
                onClick = { AppBarMenuFactory(config, 8)() }
            )
        }

        // Sets no contentDescription, so this item keeps that field's default.
        19 -> {
            AppBarMenuActionItem(
                icon = mutableIntStateOf(R.drawable.ic_android),
                onClick = { AppBarMenuFactory(config, 12)() }
            )
        }

        else -> {
            // Reached by every kind not listed above, including negatives and values above 19, so
            // no kind throws here.
            config.onHeaderClick.invoke()
        }
    }
}
