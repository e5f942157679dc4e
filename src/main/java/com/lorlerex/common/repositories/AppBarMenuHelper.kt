package com.lorlerex.common.repositories

import androidx.lifecycle.LifecycleOwner
import app.appbar.AppBarConfig
import app.crash.GlobalState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.MenuItemType

/**
 * Helper object for configuring AppBar menu items.
 *
 * Provides pre-configured menu setup methods for common screen patterns.
 */
object AppBarMenuHelper {

	/**
	 * Configure menu items for standard navigation screens with search and menu options.
	 *
	 * @param appBarConfig AppBarConfig instance to configure
	 * @param titleRes Optional String resource ID for the title
	 * @param toolbarTitle Optional (LogoText) String for the title
	 * @param isMenuAvailable Whether the menu item should be available
	 * @param selectMenuItem Menu item type to highlight as selected
	 * @param onNavigationBack Handler for back navigation
	 * @param onSearch Handler for search action
	 * @param onMenuHandler Handler for menu item
	 * @param isRemoteAvailable Whether the remote item should be visible
	 * @param onRemoteHandler Handler for remote action
	 */
	fun configureMenuItems(
		appBarConfig: AppBarConfig,
		titleRes: Int? = null,
		toolbarTitle: String? = null,
		isMenuAvailable: Boolean = true,
		selectMenuItem: MenuItemType = MenuItemType.OTHER,
		onNavigationBack: () -> Unit = {},
		onSearch: () -> Unit,
		onMenuHandler: () -> Unit,
		isRemoteAvailable: Boolean = false,
		onRemoteHandler: () -> Unit = {},
	) {
		// GlobalState is shared by every screen, so each configure call overwrites the selection
		// left by the previous one.
		GlobalState.selectedMenuItemState.value = selectMenuItem
		GlobalState.toolbarVisibleState.value = false
		when {
			// The logo shows only when neither title source is given; otherwise the title is shown
			// instead.
			titleRes == null && toolbarTitle == null -> appBarConfig.isLogoVisible.value = true
			else -> {
				appBarConfig.isTitleVisible.value = true
				when {
					// titleRes takes precedence, and toolbarTitle is used only when titleRes is
					// null.
					titleRes == null -> appBarConfig.waterfallTitle.value = toolbarTitle
					else -> appBarConfig.title = titleRes
				}
			}
		}
		// Search is shown here regardless of isMenuAvailable.
		appBarConfig.searchItem.isVisible.value = true
		appBarConfig.isMenuAvailable.value = isMenuAvailable
		appBarConfig.onMenuHandler = onMenuHandler
		appBarConfig.onSearch = onSearch
		appBarConfig.onNavigationBack = onNavigationBack
		appBarConfig.remoteItem.isVisible.value = isRemoteAvailable
		appBarConfig.onRemote = onRemoteHandler
	}

	/**
	 * Configure a titled AppBar with back navigation while observing pending navigation events.
	 *
	 * @param appBarConfig AppBarConfig instance to configure
	 * @param titleRes Optional String resource ID for the title
	 * @param lifecycleOwner LifecycleOwner for LiveData observation
	 * @param onNavigationBack Handler for back navigation
	 */
	fun configureLiveMenu(
		appBarConfig: AppBarConfig,
		titleRes: Int? = null,
		lifecycleOwner: LifecycleOwner,
		onNavigationBack: () -> Unit,
	) {
		GlobalState.selectedMenuItemState.value = MenuItemType.OTHER
		GlobalState.pendingNavigationEvent.observe(lifecycleOwner) { }
		appBarConfig.isAnyItemVisible.value = false
		appBarConfig.title = titleRes
		appBarConfig.isTitleVisible.value = true
		appBarConfig.onNavigationBack = onNavigationBack
	}

	/**
	 * Configure menu items for screens with a single menu item.
	 *
	 * @param appBarConfig AppBarConfig instance to configure
	 * @param titleRes Optional String resource ID for the title
	 * @param onNavigationBack Handler for back navigation
	 * @param onDelete Handler for delete action
	 */
	fun configureSecondaryMenu(
		appBarConfig: AppBarConfig,
		titleRes: Int? = null,
		onNavigationBack: () -> Unit,
		menuAction: () -> Unit,
		onDelete: () -> Unit,
	) {
		GlobalState.selectedMenuItemState.value = MenuItemType.OTHER
		// configureActionMenu sets this to true, so whichever configure call ran last decides the
		// value.
		GlobalState.castActiveState.value = false
		appBarConfig.isTitleVisible.value = true
		appBarConfig.primaryMenuItem.isVisible.value = true
		appBarConfig.secondaryMenuItem.isVisible.value = false
		appBarConfig.onDelete = onDelete
		appBarConfig.onMenuHandler = menuAction
		appBarConfig.title = titleRes
		appBarConfig.onNavigationBack = onNavigationBack
	}

	/**
	 * Configure a transparent AppBar for playable content.
	 *
	 * The multiview item is only shown for programs.
	 *
	 * @param appBarConfig AppBarConfig instance to configure
	 * @param onNavigationBack Handler for back navigation
	 * @param onBehavior Handler for the lock item
	 */
	fun configurePlayableMenu(
		appBarConfig: AppBarConfig,
		onNavigationBack: () -> Unit,
		onBehavior: () -> Unit,
		isMultiviewAvailable: Boolean= false,
		isCastAvailable: Boolean,
		onMultiviewClicked: () -> Unit,
		onInfoPopUp: () -> Unit,
		onCasting: () -> Unit,
	) {
		GlobalState.selectedMenuItemState.value = MenuItemType.OTHER
		GlobalState.toolbarVisibleState.value = false

		appBarConfig.isTransparent.value = true
		appBarConfig.isLogoVisible.value = false
		// The Playable? cast passes null when nothing is stored, and a null item hides multiview
		// because its type cannot be PROGRAM. A value of another type throws ClassCastException.
		val playableItem = GlobalState.playableItemLiveData.value as Playable?
		val canShowMultiview = (playableItem?.type == ItemType.PROGRAM) &&  isMultiviewAvailable
		appBarConfig.lockItem.isVisible.value = isCastAvailable
		appBarConfig.multiviewItem.isVisible.value = canShowMultiview
		appBarConfig.onNavigationBack = onNavigationBack
		appBarConfig.onLock = onBehavior
		appBarConfig.onMultiviewClicked = onMultiviewClicked
		appBarConfig.onInfoPopUp = onInfoPopUp
	}

	/**
	 * Configure a titled AppBar that shows the search and remote items when profile credentials are present,
	 * and the cast item otherwise.
	 *
	 * @param appBarConfig AppBarConfig instance to configure
	 * @param titleRes Optional String resource ID for the title
	 * @param onNavigationBack Handler for back navigation
	 * @param onRemote Handler for remote action
	 */
	fun configureLandscapeMenu(
		appBarConfig: AppBarConfig,
		titleRes: Int? = null,
		isMenuAvailable: Boolean,
		isCastAvailable: Boolean,
		onNavigationBack: () -> Unit = {},
		onFingerPrint: () -> Unit = {},
		onRemote: () -> Unit,
		onSearchHandler: () -> Unit = {},
	) {
		GlobalState.selectedMenuItemState.value = MenuItemType.OTHER
		appBarConfig.isTitleVisible.value = true
		appBarConfig.title = titleRes
		when {
			// The two branches are exclusive. Items belonging to the other branch are not touched,
			// so their visibility keeps whatever appBarConfig held before this call.
			GlobalState.profileCredentialsPresent -> {
				appBarConfig.searchItem.isVisible.value = isMenuAvailable
				appBarConfig.remoteItem.isVisible.value = isMenuAvailable
				appBarConfig.onRemote = onRemote
				appBarConfig.onSearch = onSearchHandler
			}
		}

		when {
			GlobalState.profileCredentialsPresent.not() -> {
				appBarConfig.fingerprintItem.isVisible.value = isCastAvailable
				appBarConfig.onFingerPrintClicked = onFingerPrint
			}
		}
		// For example, with credentials present and isMenuAvailable false, this follows
		// isCastAvailable alone.
		appBarConfig.isAnyItemVisible.value = (isMenuAvailable && GlobalState.profileCredentialsPresent) || (isCastAvailable)
		appBarConfig.onNavigationBack = onNavigationBack
	}

	/**
	 * Configure a titled AppBar with the secondary menu item visible.
	 */
	fun configureActionMenu(
		appBarConfig: AppBarConfig,
		titleRes: Int? = null,
		onNavigationBack: () -> Unit,
		onDelete: () -> Unit,
	){
		GlobalState.selectedMenuItemState.value = MenuItemType.OTHER
		appBarConfig.isTitleVisible.value = true
		// primaryMenuItem is left as it was. Among these methods, only configureSecondaryMenu sets
		// it.
		appBarConfig.secondaryMenuItem.isVisible.value = true
		GlobalState.castActiveState.value = true
		appBarConfig.title = titleRes
		appBarConfig.onNavigationBack = onNavigationBack
		appBarConfig.onDelete = onDelete
	}

}
