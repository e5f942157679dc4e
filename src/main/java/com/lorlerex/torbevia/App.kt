/*
 * Sets up process-wide services once, in onCreate. It points the preference helper at the default
 * preference file and builds the dependency graph by hand. It keeps in fields what other code
 * reads: the activity injector, the HTTP client, and the heartbeat and analytics holders. It then
 * configures logging, ads, image loading, push notifications and a few stored flags. Order
 * matters: the graph must exist before okHttpClient and the heartbeat controller are read, and
 * okHttpClient must be set before the Coil loader is built around it.
 */
package com.lorlerex.torbevia

import android.app.Application
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.appset.ActionDispatcher
import app.appset.SqlStatementWriter
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.landevan.locpush.Locpush
import com.landevan.locpush.NotificationParams
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsHolder
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsImpl
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsRegistrar
import com.lorlerex.api.heartbeat.HeartbeatController
import modules.CoreModule
import com.inmobi.cmp.ChoiceCmpCallback
import com.inmobi.cmp.core.model.ACData
import com.inmobi.cmp.core.model.GDPRData
import com.inmobi.cmp.core.model.gbc.GoogleBasicConsents
import com.inmobi.cmp.core.model.mspa.USRegulationData
import com.inmobi.cmp.model.ActionButton
import com.inmobi.cmp.model.ChoiceError
import com.inmobi.cmp.model.DisplayInfo
import com.inmobi.cmp.model.NonIABData
import com.inmobi.cmp.model.PingReturn
import app.compat.ModeHandler
import config.AppConfig
import app.core.util.CoreHelpers
import cy.com.cyta.cytavisiongo.R
import modules.DomainModule
import app.injection.AppComponent
import injection.InjectionLifecycleCallbacks
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.di.ConfiguredClientProvider
import okhttp3.OkHttpClient
import app.prefs.PrefsHelper
import provider.DefaultNetworkModule
import provider.DefaultClientModule
import app.init.AppInitializer
import io.reactivex.plugins.RxJavaPlugins
import app.crash.GlobalState
import store.RoomStore
import timber.log.Timber
import java.util.Optional

class App : Application(), HasAndroidInjector, ChoiceCmpCallback {

    /**
     * Filled from the graph's fragmentInjectors() in onCreate; androidInjector() returns it, so
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var activityInjector: DispatchingAndroidInjector<Any>

    /**
     * Built from the same CoreModule instance that is passed into the graph, then handed to Coil
     * as the image loader's HTTP client.
     */
    lateinit var okHttpClient: OkHttpClient

    /**
     * Filled in onCreate with the graph's heartbeat provider, and registered there as a process
     * lifecycle observer whenever it is present.
     */
    lateinit var heartbeatRepository: Optional<HeartbeatController>
    /**
     * Set to empty in onCreate, so the observer registration guarded by isPresent() is skipped.
     */
    lateinit var analyticsRepository: Optional<*>

    /**
     * Dagger's Android injection asks the Application for this injector, so it only works once
     * onCreate has set activityInjector.
     */
    override fun androidInjector(): AndroidInjector<Any> = activityInjector

    
    /**
     * These consent and CMP callbacks all have empty bodies, so the app takes no action on any
     * consent change, CMP load or CMP error.
     */
    override fun onUserMovedToOtherState() {
    }

    
    override fun onCmpLoaded(info: PingReturn) {
    }

    
    override fun onCmpError(error: ChoiceError) {
    }

    
    override fun onReceiveUSRegulationsConsent(usRegulationData: USRegulationData) {
    }

    
    override fun onIABVendorConsentGiven(gdprData: GDPRData) {
    }

    
    override fun onGoogleVendorConsentGiven(acData: ACData) {
    }

    
    override fun onActionButtonClicked(actionButton: ActionButton) {
    }

    
    override fun onGoogleBasicConsentChange(consents: GoogleBasicConsents) {
    }

    override fun onCCPAConsentGiven(consentString: String) {
    }

    override fun onNonIABVendorConsentGiven(nonIABData: NonIABData) {
    }

    
    override fun onCMPUIStatusChanged(status: DisplayInfo) {
    }

    override fun onCreate() {
        super.onCreate()

        // Planted with no build check, so debug logging runs in every build.
        Timber.plant(Timber.DebugTree())

        // Default shared preferences of the application
        val prefsName = packageName
        // packageName plus "_preferences" is the file
        // getDefaultSharedPreferences uses, so both share one file.
        PrefsHelper.prefs = getSharedPreferences(
            (if (TextUtils.isEmpty(prefsName)) packageName else prefsName) + "_preferences", MODE_PRIVATE
        )

        // Builds the dependency graph and injects the application's members
        val networkModule = CoreModule()
        // Modules go in by position and the Application itself goes last; networkModule is kept in
        // a local because the same instance is reused for the HTTP client below.
        val appContext = AppComponent(
            DefaultNetworkModule(), DefaultClientModule(), networkModule, ModeHandler(1), SqlStatementWriter(6),
            ActionDispatcher(6), DomainModule(6), RoomStore(2), DomainModule(11), ModeHandler(23), RoomStore(8),
            RoomStore(11), CoreHelpers(23), ActionDispatcher(12), ActionDispatcher(23), ModeHandler(4),
            ActionDispatcher(2), DomainModule(8), ActionDispatcher(11), DomainModule(7), SqlStatementWriter(11), DomainModule(10),
            ActionDispatcher(7), ActionDispatcher(8), SqlStatementWriter(15), RoomStore(19), CoreHelpers(20),
            ActionDispatcher(10), ActionDispatcher(9), this
        )

        activityInjector = appContext.fragmentInjectors()

        okHttpClient = ConfiguredClientProvider.createClient(networkModule)

        // The cast throws ClassCastException if the provider yields anything other than a
        // HeartbeatController.
        heartbeatRepository = Optional.of(appContext.heartbeatProvider.get() as HeartbeatController)
        analyticsRepository = Optional.empty<Any>()

        registerActivityLifecycleCallbacks(InjectionLifecycleCallbacks())

        // Errors that reach RxJava with no subscriber to take them are logged instead of crashing.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        // The client sits in a static holder so the registrar call and other code reach the same
        // instance; the tags sent are the device model and a string such as "Android 14".
        AdverticalTVAdsHolder.client = AdverticalTVAdsImpl(AppConfig.adsEnabled, AppConfig.BASE_URL, this)
        // The ad server answers the device's tags with the token every ad request needs.
        AdverticalTVAdsRegistrar.register(AdverticalTVAdsHolder.client, linkedMapOf("device" to Build.MODEL, "os" to "Android ${Build.VERSION.RELEASE}"))

        // Copies the four profile values from build configuration into GlobalState, so code
        // reading GlobalState sees them from startup on.
        GlobalState.profileFieldOne = AppConfig.profileFieldOne
        GlobalState.profileFieldTwo = AppConfig.profileFieldTwo
        GlobalState.profileFieldThree = AppConfig.profileFieldThree
        GlobalState.profileFieldFour = AppConfig.profileFieldFour

        // Built on the app's OkHttpClient, so image requests share that client's configuration.
        val imageLoader = ImageLoader.Builder(this)
            .okHttpClient(okHttpClient)
            .components {
                // On API 28 and above the platform ImageDecoder handles animated images; an API 26
                // device falls back to Coil's GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        // Installed as Coil's singleton, so every Coil load in the app uses this loader.
        Coil.setImageLoader(imageLoader)

        if (heartbeatRepository.isPresent()) {
            // Registered with the process lifecycle, so the heartbeat controller gets app-wide
            // foreground and background events rather than per-activity ones.
            ProcessLifecycleOwner.get().lifecycle.addObserver(heartbeatRepository.get() as LifecycleObserver)
        }
        
        AppInitializer.initialize(this)

        // Push setup runs only when the config flag is on.
        if (AppConfig.locpushEnabled) {
            Timber.d("App Locpush init")
            val builder = NotificationParams.Builder()
                .color(R.color.ic_launcher_background)
                .smallIcon(R.drawable.application_logo)
                .largeIcon(R.mipmap.ic_launcher_foreground)
                .ledColor(R.color.colorAccent)
                .build()
            // A stored "appLanguage" value wins; when none is stored, the resource string
            // current_language_android supplies the locale.
            val currentLang = PrefsHelper.getStringPref("appLanguage", null)
            val locale = currentLang
                ?: getString(R.string.current_language_android)
            // UuidChangeLogger is subscribed so it receives push UUID changes after setup.
            Locpush.setup(this, locale, true)
                .setNotificationParams(builder)
                .subscribeUuid(UuidChangeLogger())
        }

        if (analyticsRepository.isPresent()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(analyticsRepository.get() as LifecycleObserver)
        }

        // Every cold start overwrites the stored kid-mode flag with false and the theme with
        // MobileTheme, discarding any earlier values.
        PrefsHelper.saveBoolean("isInKidMode", false)

        PrefsHelper.saveInt("theme", R.style.MobileTheme)
    }
}
