package com.lorlerex.torbevia

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.appbar.AppBarConfig
import app.crash.GlobalState
import app.download.DownloadTracker
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.restartWithFlavorTheme
import com.lorlerex.common.extensions.wrapContextWithLocale
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.landevan.locpush.LocpushPlatformTools
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.general.DeeplinkResult
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.repositories.DlnaRepository
import com.lorlerex.common.repositories.DownloadsRepository
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.ui.composables.common.globaldialog.GlobalDialogKt
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.dlna.presentation.DeviceListAdapter
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.ActivityMainBinding
import dialog.AppDialog
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import java.util.Optional

/**
 * The launcher: installs the splash screen, hosts nav_host_fragment inside the drawer, the Compose
 * bottom bar and menu, the two global dialogs, and owns the fragment injector. Its members are
 * filled by MainActivityMembersInjector during super.onCreate (InjectionLifecycleCallbacks).
 */
class MainActivity : AppCompatActivity(), HasAndroidInjector {

    // Set by MainActivityMembersInjector.
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var errorRepository: ErrorRepository
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var downloadsRepository: DownloadsRepository
    lateinit var okHttpClient: OkHttpClient
    lateinit var locpush: LocpushPlatformTools
    lateinit var dlnaRepository: Optional<DlnaRepository>
    lateinit var castManagerRepository: Optional<*>

    lateinit var viewModel: MainViewModel
    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    lateinit var navigationView: NavigationView
    lateinit var dlnaPresenter: DeviceListAdapter

    /** A deep link waiting for the app to be ready or for a PIN; null when none is pending. */
    var deeplinkResult: DeeplinkResult? = null

    /** The splash screen stays while this is true; SplashScreenObserver clears it. */
    var active = true

    /** The DLNA set-top boxes last found. */
    var menuItems: List<OTTSTBDevice> = emptyList()

    var downloadManager: DownloadTracker? = null

    /** The app bar in app_bar_compose: screens set its title and actions; back, cast and the profile header call back here. */
    val appBarConfig = AppBarConfig(
        onCastClick = UpdateAppBarConfig1_85(this),
        onHeaderClick = UpdateAppBarConfig1_83(this),
    ).apply { onNavigationBack = UpdateAppBarConfig1_84(this@MainActivity) }

    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    override fun androidInjector() = dispatchingAndroidInjector

    /** The app language chosen (login screen, settings) applies to the screens of each new activity. */
    override fun attachBaseContext(newBase: Context) {
        val language = PrefsHelper.getStringPref("appLanguage", null)
        super.attachBaseContext(language?.let { newBase.wrapContextWithLocale(Locale(it)) } ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        val startupCallbacks = StartupCallbacks(this)
        splashScreen.setKeepOnScreenCondition(startupCallbacks)
        viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        navigationView = binding.navigationView
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navigationView.setNavigationItemSelectedListener(NavDrawerItemListener(this, navigationView))
        dlnaPresenter = DeviceListAdapter(DeviceAndMenuHandler(this, 0))

        binding.appBarCompose.setContent { ComposeContentLambda(appBarConfig, 2)() }
        binding.bottomBarComposeView.setContent { ComposeContentLambda(this, 0)() }
        binding.menuComposeView.setContent { ComposeContentLambda(this, 1)() }
        // The two global dialogs: the first dialog view shows dialogState, the second appDialogState.
        binding.dialogComposeView.setContent {
            GlobalDialogKt.GlobalDialog(GlobalState.dialogState.collectAsState().value, currentComposer, 0)
        }
        binding.secondaryDialogComposeView.setContent {
            GlobalDialogKt.GlobalDialog(GlobalState.appDialogState.collectAsState().value, currentComposer, 0)
        }

        // The screens set the "changeLanguage" result on the navigation host's fragment manager.
        navHost.childFragmentManager.setFragmentResultListener("changeLanguage", this, LanguageChangeResultListener(this))
        viewModel.viewState.observe(this, LogoutStateObserver(this))
        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), startupCallbacks)
        if (AppConfig.locpushEnabled && FirebaseApp.getApps(this).isNotEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(startupCallbacks)
        }
        requestNotificationPermission()

        lifecycleScope.launch { SplashScreenObserver(this@MainActivity).run() }
        lifecycleScope.launch { ReminderHandler(this@MainActivity).run(this) }
        // ReminderHandler's periodic check posts the reminders that start within five minutes.
        viewModel.destinationLiveData.observe(this) { showDueReminder(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { initErrorHandling() }
                launch { initLoader() }
                launch { initImageLoader() }
                launch { LoginDialogObserver(this@MainActivity).run() }
                launch { MenuRefreshObserver(this@MainActivity).run() }
                launch { ProfileObserver(this@MainActivity, navigationView).run() }
                launch { initDlna(dlnaRepository.orElse(null)) }
            }
        }
        // The drawer is filled when the refresh flag is raised after login (MenuRefreshObserver).
        if (savedInstanceState == null) lifecycleScope.launch { handleIntent(intent) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        lifecycleScope.launch { handleIntent(intent) }
    }

    override fun onResume() {
        super.onResume()
        binding.root.post(NotificationAction(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu_start, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (getCurrentFragment()?.onOptionsItemSelected(item) == true) return true
        MenuActionHandler(this, item.itemId, 2).invoke()
        return true
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    /** The screen on top of the navigation host, when it is one of the app's own. */
    fun getCurrentFragment(): BaseFragment? {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        return host?.childFragmentManager?.primaryNavigationFragment as? BaseFragment
    }

    fun navigateUp() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun openProfileEditor() {
        navigateToDestination(R.id.manageProfilesFragment, null)
    }

    /** Opens the cast chooser of the cast repository; without one (the injector leaves it empty) nothing opens. */
    fun showCastChooser() {
        castManagerRepository.ifPresent { GlobalState.castDialogState.value = true }
    }

    /** Navigates to a drawer or menu destination; false when the graph has no such destination. */
    fun navigateToDestination(destinationId: Int, args: Bundle?): Boolean {
        // The drawer's Kids item goes as the bottom bar's: into kids mode, with the back stack cleared.
        if (destinationId == MenuItemType.KIDS.destId) return true.also { selectMenuItem(MenuItemType.KIDS) }
        // So does a kid's Exit kids item (the profile picker while the kid's menu shows it): out of kids mode.
        if (destinationId == MenuItemType.EXIT_KIDS.destId && MenuItemType.EXIT_KIDS in viewModel.uiStateFlow.value.navItems) return true.also { selectMenuItem(MenuItemType.EXIT_KIDS) }
        if (navController.currentDestination?.id == destinationId && args == null) return true
        if (navController.graph.findNode(destinationId) == null) return false
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(GlobalState.homeFragmentIdState.intValue, false)
            .build()
        navController.navigate(destinationId, args, options)
        return true
    }

    fun selectMenuItem(item: MenuItemType) {
        GlobalState.selectedMenuItemState.value = item
        val destinationId = item.destId ?: return
        // The Kids item enters kids mode: the splash screen then opens the kids profiles; Exit kids leaves it.
        if (item == MenuItemType.KIDS) PrefsHelper.saveBoolean("isInKidMode", true)
        if (item == MenuItemType.EXIT_KIDS) restartWithFlavorTheme()
        if (item.clearBackStack) {
            navController.navigate(destinationId, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        } else {
            navigateToDestination(destinationId, null)
        }
    }

    fun handleBottomBarOnClick(item: MenuItemType) {
        MenuItemSelectionAction(this).invoke(item)
    }

    /** Rebuilds the drawer from the menu use case. */
    fun setupNavMenu(isLanguageUpdate: Boolean) {
        lifecycleScope.launch {
            navigationView.menu.clear()
            viewModel.initNavMenu(isLanguageUpdate, navigationView.menu)
        }
    }

    /** Applies the saved app language and, when asked, rebuilds the drawer in it. */
    fun applyLanguageChange(refreshMenu: Boolean) {
        val language = PrefsHelper.getStringPref("appLanguage", null) ?: getString(R.string.current_language_android)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        if (refreshMenu) setupNavMenu(true)
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /** Explains why notifications are needed and offers the app's system settings page. */
    fun showNotificationPermissionDialog() {
        GlobalState.appDialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(getString(R.string.gen_info)),
            message = DialogText(getString(R.string.gen_notification_permission), textAlign = TextAlign.Start),
            positiveButton = DialogButton(text = getString(R.string.gen_settings)),
            negativeButton = DialogButton(text = getString(R.string.gen_cancel)),
            onPositiveClick = MainActivityActions(this, 2),
            onNegativeClick = MainActivityActions(this, 3)
        )
    }

    /**
     * The first due reminder (a list of ReminderItem from checkForReminders): shows its programme
     * and offers to tune to its channel (MainViewModel.playChannel).
     */
    private fun showDueReminder(reminders: Any?) {
        val reminder = (reminders as? List<*>)?.firstOrNull() as? ReminderItem ?: return
        GlobalState.appDialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(getString(R.string.ma_reminders)),
            // The programme's name and its local start time.
            message = DialogText(
                listOfNotNull(
                    reminder.name,
                    reminder.startTime?.withZoneSameInstant(ZoneId.systemDefault())?.format(DateTimeFormatter.ofPattern("HH:mm"))
                ).joinToString("\n"),
                textAlign = TextAlign.Start
            ),
            positiveButton = DialogButton(text = getString(R.string.gen_tune)),
            negativeButton = DialogButton(text = getString(R.string.gen_close)),
            onPositiveClick = {
                val playable = reminder.toPlayable()
                lifecycleScope.launch {
                    viewModel.playChannel(playable) {
                        GlobalState.playableItemLiveData.value = playable
                        navController.navigate(R.id.playerParentFragment)
                    }
                }
            }
        )
    }

    /** Opens a notification's action that the push service left to the app. */
    fun handleLocpushAction() {
        if (::locpush.isInitialized && locpush.hasDelegatedAction()) locpush.triggerDelegatedAction()
    }

    /** Shows the error's dialog (ActionCollector 0). */
    suspend fun handleGlobalError(error: Throwable) {
        ActionCollector(this, 0).emit(error)
    }

    /** A button of an error dialog: token and session errors log out (left) or quit (right). */
    fun handleError(error: Throwable, button: DialogButtonState) {
        val type = if (error is ErrorItemUI) errorRepository.classifyError(error) else null
        when (type) {
            is ErrorTypeUI.InvalidTokenError, is ErrorTypeUI.SessionTimeOut -> handleInvalidTokenDialogButtons(button)
            is ErrorTypeUI.NoProgramDetailsError -> {
                // The right button reads "tune" when the details screen's programme has no details.
                val playable = (getCurrentFragment() as? DetailsFragment)?.arguments?.getParcelable<Playable>("playable")
                if (button == DialogButtonState.Right && playable?.isNoDetailsProgram() == true) {
                    GlobalState.playableItemLiveData.value = playable
                    MainNavigationActions(this, 0).invoke()
                }
            }
            else -> Unit
        }
        GlobalState.clearErrorFlow()
    }

    /** The deep-link dialog's button: goes to the destination the deep link named. */
    fun handleDialogButton(destinationId: Int, button: Any?) {
        GlobalState.setDialogFlag(false)
        navigateToDestination(destinationId, null)
    }

    /** Closes every dialog and loader and clears the pending error. */
    fun resetAppState() {
        GlobalState.dialogState.value = null
        GlobalState.appDialogState.value = null
        GlobalState.setDialogFlag(false)
        GlobalState.setLoadingFlag(false)
        GlobalState.clearErrorFlow()
    }

    /** As resetAppState, and the player's state too. */
    fun resetPlayerState() {
        GlobalState.resetPlayerState()
        resetAppState()
    }

    /** Back to the first screen with the back stack cleared. */
    fun restoreMainScreen() {
        resetAppState()
        val home = GlobalState.homeFragmentIdState.intValue
        navController.navigate(home, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
    }

    /** Back to the login screen with the back stack, the drawer and the session flags cleared. */
    fun logout() {
        resetAppState()
        GlobalState.isSessionActive = false
        navigationView.menu.clear()
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        navController.navigate(R.id.loginFragment, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
    }

    companion object {
        @JvmStatic
        fun navigateUp(activity: MainActivity) = activity.navigateUp()

        @JvmStatic
        fun openDrawer(activity: MainActivity) = activity.openDrawer()

        @JvmStatic
        fun openProfileEditor(activity: MainActivity) = activity.openProfileEditor()

        @JvmStatic
        fun showCastChooser(activity: MainActivity) = activity.showCastChooser()
    }
}
