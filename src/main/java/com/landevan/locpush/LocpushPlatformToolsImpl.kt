/*
 * Builds the SDK's object graph once and exposes it through the LocpushPlatformTools interface.
 * The constructor creates executors, network clients, repositories and managers in dependency
 * order, and they all share one PreferencesStore, one MemoryRepository, one lifecycle observer and
 * one RepositoryHolder. start() must be called after construction. It checks the properties asset,
 * schedules the periodic event upload and retries any stored credential association. Most other
 * methods write a flag to SharedPreferences or MemoryRepository and return this for chaining. The
 * analytics and push-handling methods build Event or Metadata objects and hand them to the
 * tracker's executor or straight to the remote repository.
 */
package com.landevan.locpush

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.MainThread
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.landevan.locpush.model.CreateSecureAssociation
import com.landevan.locpush.model.Event
import com.landevan.locpush.model.Metadata
import com.landevan.locpush.model.UpdateDeviceInfo
import com.landevan.locpush.model.response.InboxMessage
import com.landevan.locpush.model.response.LocpushResult
import com.google.gson.Gson
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import appinfo.AppVersionProvider

/**
 * The jwtExpired LiveData is kept as given and exposed unchanged through the override below; the
 * context is passed into nearly every collaborator built in init.
 */
class LocpushPlatformToolsImpl(context: Context, jwtExpired: MutableLiveData<String>) : LocpushPlatformTools {

    override var jwtExpired: MutableLiveData<String> = jwtExpired
    /**
     * Stored by provideJwToken; null means no provider is registered.
     */
    internal var jwtProvider: ((String) -> Unit)? = null

    /**
     * Holds in-process state shared with inboxCenter, bannersCenter and messageManager: the
     * pending deeplink, delegation flags, the last clicked notification and jwToken.
     */
    private val memoryRepository = MemoryRepository()

    private val properties: AssetsRepository
    private val versionProvider: AppVersionProvider
    private val localStorage: PreferencesStore
    private val eventManager: EventTracker
    private val actionResolver: ActionFactory
    private val associationManager: DeviceManager
    override val bannersCenter: BannersCenter
    /**
     * Reads its collaborators back through first, second and third, which handleNotificationOpen
     * casts to PreferencesStore, ApplicationLifecycleObserver and EventTracker, matching the
     * constructor order in init.
     */
    private val messageManager: MessageManager
    private val notificationRouter: MessageFactory
    /**
     * A second MessageFactory, built from a MessageContext, inbox and action factory; used only to
     * turn Specifications into messages.
     */
    private val messageReader: MessageFactory
    override val inboxCenter: InboxCenter
    private val pushHandler: AppComponents
    override var deeplinkHandler: ((String) -> Unit)? = null
        set(value) {
            // The new handler is stored before any parked deeplink is delivered.
            field = value
            val deeplink = memoryRepository.deeplink
            // A deeplink parked by delegateDeeplink while no handler existed goes to the new
            // handler at once. It is cleared only when the handler is non-null, so setting null
            // leaves it pending for a later handler.
            if (deeplink != null) {
                value?.invoke(deeplink)
                if (value != null) {
                    memoryRepository.deeplink = null
                }
            }
        }

    /**
     * Order matters: properties are parsed before NetworkModule because the base URL comes from
     * them. repositoriesHolder must exist before associationManager, and associationManager before
     * eventManager. eventManager must exist before notificationRouter and bannersCenter, and
     * inboxCenter before messageReader.
     */
    init {
        // Two separate single-thread scheduled executors, one for API calls and one for analytics.
        // apiExecutors is also handed to EventTracker.
        val apiExecutors = Executors.newSingleThreadScheduledExecutor()
        val analyticsExecutors = Executors.newSingleThreadScheduledExecutor()
        val lifecycleObserver = ApplicationLifecycleObserver(context)
        val messageFactory = MessageFactory(context)

        val gson = Gson()

        properties = AssetsRepository(context, gson)
        val propertiesValue = properties.parseProperties(properties.readPropertiesJson())

        // The last string argument has the form "Android <release>; <brand>; <model>", built from
        // the Build fields.
        val networkModule = NetworkModule(apiExecutors, analyticsExecutors, config.AppConfig.serverUrl(propertiesValue.baseUrl), "Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + "; " + Build.MODEL, context)
        val apiClient = networkModule.getLocpushService()
        val apiClientRepository = RemoteRepository(apiClient)
        val apiClientSecure = networkModule.getLocpushServiceSecure()
        val apiClientSecureRepository = RemoteRepositorySecure(apiClientSecure)

        versionProvider = AppVersionProvider(context, 4)
        localStorage = PreferencesStore(context)
        val requestFactory = RequestFactory(localStorage, properties, messageFactory, versionProvider)

        val appDatabase = EventDatabase(context, "locpush.db", null, 9)
        actionResolver = ActionFactory(context)
        val notificationHelper = NotificationHelper(context, localStorage)

        val contextHolder = ContextHolder(context)
        val repositoriesHolder = RepositoryHolder(apiClientRepository, apiClientSecureRepository, requestFactory, appDatabase)
        associationManager = DeviceManager(repositoriesHolder, lifecycleObserver, localStorage, messageFactory, versionProvider)
        // No backup sink: uploaded events are removed from the event database itself.
        val hashFactory: Any? = null
        eventManager = EventTracker(apiExecutors, lifecycleObserver, requestFactory, localStorage, repositoriesHolder, appDatabase, hashFactory, associationManager, properties, messageFactory, versionProvider)
        inboxCenter = InboxCenterImpl(actionResolver, repositoriesHolder, localStorage, properties, memoryRepository)

        notificationRouter = MessageFactory(localStorage, lifecycleObserver, eventManager)
        val assetSource = MessageAssetSource(repositoriesHolder, contextHolder)
        val messageContext = MessageContext(context, notificationHelper, assetSource, messageFactory)
        // The cast holds because inboxCenter was assigned an InboxCenterImpl a few lines above.
        messageReader = MessageFactory(messageContext, inboxCenter as InboxCenterImpl, actionResolver)

        val appActions = OpenAppAction(context)
        messageManager = MessageManager(appActions, localStorage, lifecycleObserver, memoryRepository)
        pushHandler = AppComponents(context, repositoriesHolder)

        bannersCenter = BannersCenterImpl(repositoriesHolder, memoryRepository, localStorage, eventManager, actionResolver)
    }

    @MainThread
    override fun start() {
        // check if the properties file is provided
        try {
            // Opening and closing the stream only proves the asset exists. Any failure becomes a
            // RuntimeException, so start fails fast without the properties file.
            properties.assets.open("locpush_properties.json").close()
        } catch (e: Exception) {
            throw RuntimeException("locpush_properties.json must be provided.")
        }

        // The scheduled flag stops repeated start calls from stacking periodic tasks. The first
        // upload runs immediately, then one minute after each previous run ends, so runs never
        // overlap.
        if (!eventManager.scheduled) {
            eventManager.scheduler.scheduleWithFixedDelay({ eventManager.uploadPendingEvents() }, 0L, 1L, TimeUnit.MINUTES)
            eventManager.scheduled = true
        }

        // Credentials persisted by an earlier association attempt are replayed here with no
        // completion callback. Both clearAssociations variants null them only after the server
        // confirms, so after a successful clear nothing is retried.
        val strStoredCredentials =
            localStorage.prefs.getString("locpush_stored_credentials", null)
        strStoredCredentials?.let {
            Logger.d("Locpush", "Retrying to associate!")
            val credentials = Gson().fromJson(it, Credentials::class.java)
            associationManager.associateCredentials(credentials, null)
        }
    }

    @Deprecated("")
    override fun associateUuidWithCredentials(credentials: Credentials, completable: Completable?): LocpushPlatformTools {
        associationManager.associateCredentials(credentials, completable)
        return this
    }

    @Deprecated("")
    override suspend fun associateUuidWithCredentialsKt(credentials: Credentials): LocpushResult<Unit> {
        return associationManager.associateUuidWithCredentials(credentials)
    }

    override fun associateUuidWithJwt(jwt: String, completable: Completable): LocpushPlatformTools {
        // Without a device UUID the caller gets NoUuidException immediately and no request is
        // sent.
        if (associationManager.preferences.getDeviceUuid() == null) {
            completable.onError(NoUuidException())
            return this
        }
        val repositories = associationManager.repositories
        val uuid = repositories.requestFactory.preferences.getDeviceUuid()
        // clearAssociations builds the same request type with a null JWT and true instead.
        val association = CreateSecureAssociation(uuid, jwt, false)
        repositories.remote.associateUuidJwt(association, completable)
        return this
    }

    override suspend fun associateUuidWithJwt(jwt: String): LocpushResult<Unit> {
        return associationManager.associateUuidWithJwt(jwt)
    }

    override fun clearAssociations(completable: Completable): LocpushPlatformTools {
        // The wrapper wipes the stored credentials and jwToken only after the server confirms.
        // Errors pass through untouched and leave local state as it was.
        val completableWrapper = object : Completable {
            override fun onComplete() {
                localStorage.setStoredCredentials(null)
                jwToken = null
                completable.onComplete()
            }

            override fun onError(throwable: Throwable) {
                completable.onError(throwable)
            }
        }
        if (associationManager.preferences.getDeviceUuid() == null) {
            // Routed through the wrapper so the missing-UUID error reaches the caller's onError
            // without touching local state.
            completableWrapper.onError(NoUuidException())
            return this
        }
        val repositories = associationManager.repositories
        val uuid = repositories.requestFactory.preferences.getDeviceUuid()
        val association = CreateSecureAssociation(uuid, null, true)
        repositories.remote.clearAssociations(association, completableWrapper)
        return this
    }

    override suspend fun clearAssociations(): LocpushResult<Unit> {
        val result = associationManager.clearAssociations()
        // Same rule as the callback variant: local credentials and jwToken are cleared only on
        // Success.
        if (result is LocpushResult.Success) {
            localStorage.setStoredCredentials(null)
            jwToken = null
        }
        return result
    }

    override fun updateDeviceInfo(params: DeviceInfoParams, callback: Completable?): LocpushPlatformTools {
        // an idle state is rejected while notifications are disabled
        if (!NotificationManagerCompat.from(versionProvider.context).areNotificationsEnabled() && params.isIdle != null) {
            // The check is on isIdle being non-null, so even an explicit false is rejected while
            // notifications are disabled.
            callback?.onError(ClientIsIdle())
            return this
        }
        // The caller's callback may be null; it is wrapped together with associationManager and
        // params before the remote call.
        val updateCallback = IdleUpdateCompletable(associationManager, params, callback)
        val repositories = associationManager.repositories
        val info: UpdateDeviceInfo = repositories.requestFactory.createUpdateDeviceInfo(params)
        repositories.remote.updateDeviceInfo(info, updateCallback)
        return this
    }

    override suspend fun updateDeviceInfo(params: DeviceInfoParams): LocpushResult<Unit> {
        return associationManager.updateDeviceInfo(params)
    }

    override fun addTag(key: String, value: String): LocpushPlatformTools {
        val tracker = eventManager
        val settings = tracker.settings
        val propertiesJson = settings.readPropertiesJson()
        // Two gates: the properties file must allow tag analytics, and "locpush_clients_tracking"
        // must be true (default true, flipped by blockTrackingAnalytics). The properties JSON is
        // re-read and parsed on every call.
        if (!settings.parseProperties(propertiesJson).allowTagAnalytics() || !tracker.preferences.prefs.getBoolean("locpush_clients_tracking", true)) {
            return this
        }
        val requestFactory = tracker.requestFactory
        val eventId = UUID.randomUUID().toString()
        val preferences = requestFactory.preferences
        val sessionId = preferences.getSessionId()
        // A stored campaign id of -1 means none and is sent as null.
        val campaignId = if (preferences.getCampaignId() != -1) preferences.getCampaignId() else null
        val messageSource = preferences.getMessageSource()
        val applicationId = requestFactory.appConfig.applicationId
        val deviceId = Build.SERIAL
        // Events recorded before a UUID is assigned carry an empty string.
        val uuid = preferences.getDeviceUuid() ?: ""
        val event = Event()
        event.setEventId(eventId)
        event.setEventType(Event.Type.TYPE_TAG)
        event.setKey(key)
        event.setValue(value)
        event.setSessionId(sessionId)
        event.setCampaignId(campaignId)
        event.setMessageSource(messageSource)
        event.setApplicationId(applicationId)
        event.setDeviceId(deviceId)
        event.setUuid(uuid)
        event.setOs(1)
        event.setTime(Utils.currentTimestamp())
        Logger.d("Analytics", event.toString())
        // Upload is queued on the tracker's scheduler, so the calling thread does no network I/O.
        tracker.scheduler.execute(EventUploadTask(tracker, event, 3))
        return this
    }

    override fun addAction(key: String, value: String): LocpushPlatformTools {
        val tracker = eventManager
        val settings = tracker.settings
        val propertiesJson = settings.readPropertiesJson()
        // Same flow as addTag, but gated by allowActionAnalytics and typed TYPE_ACTION.
        if (!settings.parseProperties(propertiesJson).allowActionAnalytics() || !tracker.preferences.prefs.getBoolean("locpush_clients_tracking", true)) {
            return this
        }
        val requestFactory = tracker.requestFactory
        val eventId = UUID.randomUUID().toString()
        val preferences = requestFactory.preferences
        val sessionId = preferences.getSessionId()
        val campaignId = if (preferences.getCampaignId() != -1) preferences.getCampaignId() else null
        val messageSource = preferences.getMessageSource()
        val applicationId = requestFactory.appConfig.applicationId
        val deviceId = Build.SERIAL
        val uuid = preferences.getDeviceUuid() ?: ""
        val event = Event()
        event.setEventId(eventId)
        event.setEventType(Event.Type.TYPE_ACTION)
        event.setKey(key)
        event.setValue(value)
        event.setSessionId(sessionId)
        event.setCampaignId(campaignId)
        event.setMessageSource(messageSource)
        event.setApplicationId(applicationId)
        event.setDeviceId(deviceId)
        event.setUuid(uuid)
        event.setOs(1)
        event.setTime(Utils.currentTimestamp())
        Logger.d("Analytics", event.toString())
        tracker.scheduler.execute(EventUploadTask(tracker, event, 2))
        return this
    }

    override fun addScreenName(name: String): LocpushPlatformTools {
        val tracker = eventManager
        val settings = tracker.settings
        val propertiesJson = settings.readPropertiesJson()
        // Gated by allowScreenAnalytics. Unlike tags and actions, the event carries a screen name
        // and no key, value or device id.
        if (!settings.parseProperties(propertiesJson).allowScreenAnalytics() || !tracker.preferences.prefs.getBoolean("locpush_clients_tracking", true)) {
            return this
        }
        val requestFactory = tracker.requestFactory
        val eventId = UUID.randomUUID().toString()
        val preferences = requestFactory.preferences
        val sessionId = preferences.getSessionId()
        val campaignId = if (preferences.getCampaignId() != -1) preferences.getCampaignId() else null
        val messageSource = preferences.getMessageSource()
        val applicationId = requestFactory.appConfig.applicationId
        val uuid = preferences.getDeviceUuid() ?: ""
        val event = Event()
        event.setEventId(eventId)
        event.setEventType(Event.Type.TYPE_SCREEN_NAME)
        event.setScreenName(name)
        event.setSessionId(sessionId)
        event.setCampaignId(campaignId)
        event.setMessageSource(messageSource)
        event.setApplicationId(applicationId)
        event.setUuid(uuid)
        event.setOs(1)
        event.setTime(Utils.currentTimestamp())
        Logger.d("Analytics", event.toString())
        tracker.scheduler.execute(EventUploadTask(tracker, event, 1))
        return this
    }

    override fun blockTrackingAnalytics(block: Boolean): LocpushPlatformTools {
        // Stores the inverse: block=true writes false. The add methods read this key with default
        // true, so tracking stays on until this is called with true.
        associationManager.preferences.prefs.edit().putBoolean("locpush_clients_tracking", !block).apply()
        return this
    }

    fun uploadEvents(): LocpushPlatformTools {
        // Runs the upload on the caller's thread instead of the tracker's scheduler used by start.
        eventManager.uploadPendingEvents()
        return this
    }

    /**
     * Each value is written in its own edit and applied asynchronously under the keys
     * "small_icon", "large_icon", "color" and "led_color".
     */
    override fun setNotificationParams(notificationParams: NotificationParams): LocpushPlatformTools {
        val smallIcon = notificationParams.smallIcon
        localStorage.prefs.edit().putInt("small_icon", smallIcon).apply()
        val largeIcon = notificationParams.largeIcon
        localStorage.prefs.edit().putInt("large_icon", largeIcon).apply()
        val color = notificationParams.color
        localStorage.prefs.edit().putInt("color", color).apply()
        val ledColor = notificationParams.ledColor
        localStorage.prefs.edit().putInt("led_color", ledColor).apply()
        return this
    }

    /**
     * Reads false until something stores "idle_client_state".
     */
    override fun isIdle(): Boolean = localStorage.prefs.getBoolean("idle_client_state", false)

    override var lastClickedNotification: Specifications?
        get() = memoryRepository.lastClickedNotification
        set(value) {
            memoryRepository.lastClickedNotification = value
        }

    override fun interceptNotifications(intercept: Boolean): LocpushPlatformTools {
        localStorage.prefs.edit().putBoolean("intercept_notification", intercept).apply()
        return this
    }

    override fun shouldFireNotificationFromHistory(shouldFire: Boolean) {
        memoryRepository.shouldFireNotificationFromHistory = shouldFire
    }

    /**
     * Both shorter overloads fill the missing flags with true.
     */
    override fun delegateActionOpening(delegate: Boolean) = delegateActionOpening(delegate, true, true)

    override fun delegateActionOpening(delegate: Boolean, forceRead: Boolean) = delegateActionOpening(delegate, forceRead, true)

    override fun delegateActionOpening(delegate: Boolean, forceRead: Boolean, shouldOpenApp: Boolean): LocpushPlatformTools {
        memoryRepository.setDelegateAction(delegate, forceRead, shouldOpenApp)
        return this
    }

    internal fun delegateDeeplink(deeplink: String): LocpushPlatformTools {
        // The deeplink is parked first. If no handler is set it waits for the deeplinkHandler
        // setter; a later call before that replaces it, so only the newest survives.
        memoryRepository.deeplink = deeplink
        val handler = deeplinkHandler
        if (handler != null) {
            handler.invoke(deeplink)
            memoryRepository.deeplink = null
        }
        return this
    }

    override var delegateDeeplinks: Boolean
        get() = memoryRepository.delegateDeeplinks
        set(value) {
            memoryRepository.delegateDeeplinks = value
        }

    override var landingPageCloseButtonColor: Int?
        get() = memoryRepository.landingPageCloseButtonColor
        set(value) {
            memoryRepository.landingPageCloseButtonColor = value
        }

    override fun triggerDelegatedAction(): LocpushPlatformTools {
        // Asks messageManager to read the message held as delegatedMessage; hasDelegatedAction
        // reports whether one is pending.
        messageManager.readDelegatedMessage()
        return this
    }

    override fun hasDelegatedAction() = memoryRepository.delegatedMessage != null

    @MainThread
    override fun subscribeUuid(onUuidChangeListener: OnUuidChangeListener): LocpushPlatformTools {
        // A known UUID is delivered to the new listener immediately, then the listener is kept for
        // later changes.
        val uuid = associationManager.preferences.getDeviceUuid()
        if (uuid != null) {
            onUuidChangeListener.onUuidChanged(uuid)
        }
        associationManager.uuidListeners.add(onUuidChangeListener)
        return this
    }

    override fun unsubscribeUuid(onUuidChangeListener: OnUuidChangeListener): LocpushPlatformTools {
        associationManager.uuidListeners.remove(onUuidChangeListener)
        return this
    }

    override fun subscribeJwtExpired(listener: JwtExpiredListener): LocpushPlatformTools {
        // Only one listener is held; subscribing again replaces the previous one.
        associationManager.jwtExpiredListener = listener
        return this
    }

    override fun unSubscribeJwtExpired(): LocpushPlatformTools {
        associationManager.jwtExpiredListener = null
        return this
    }

    fun notifyJwtExpired(jwt: String): LocpushPlatformTools {
        associationManager.jwtExpiredListener?.onExpired(jwt)
        return this
    }

    override fun updateLocpushToken(token: String): LocpushPlatformTools {
        // A token equal to the stored "token" is skipped. While nothing is stored the comparison
        // is against null, so a first token always registers.
        if (token == localStorage.prefs.getString("token", null)) {
            Logger.d("Locpush", "Duplicated token. Locpush will not register.")
            return this
        }
        associationManager.registerToken(token)
        return this
    }

    override fun provideJwToken(provider: ((String) -> Unit)?): LocpushPlatformTools {
        this.jwtProvider = provider
        return this
    }

    override var jwToken: String?
        get() = memoryRepository.jwToken
        set(value) {
            memoryRepository.jwToken = value
        }

    override fun handleLocpushMessage(payload: Map<String, String>): LocpushPlatformTools {
        val specifications = Specifications(payload)
        val handler = pushHandler
        val pushType = specifications.source
        // Routing by source: 1 records a receive event and shows the message, 2 uploads device
        // metadata with no visible message, and any other value is ignored.
        if (pushType != 1) {
            if (pushType != 2) {
                return this
            }
            val callback = EmptyCompletable()
            val repositories = handler.api
            val requestFactory = repositories.requestFactory
            val preferences = requestFactory.preferences
            val uuid = preferences.getDeviceUuid()
            val prefs = preferences.prefs
            val token = prefs.getString("token", null)
            val osVersion = Build.VERSION.SDK_INT
            // The second entry of systemServices is cast to TelephonyManager; the cast fails if
            // that slot holds another service.
            val telephonyManager = requestFactory.systemServices.second as TelephonyManager
            val operatorName = telephonyManager.networkOperatorName ?: "NO_OPERATOR"
            // An empty SIM operator string is replaced with "NO_OPERATOR", as is a null operator
            // name above.
            val operatorCode = if (telephonyManager.simOperator != "") telephonyManager.simOperator else "NO_OPERATOR"
            // Falls back to the default locale string, such as "en_US", when no language was saved
            // with setLanguage.
            val language = prefs.getString("locpush_language", Locale.getDefault().toString())
            // The offset is in seconds: the raw offset plus the DST savings currently in effect. For
            // example, 3,600,000 + 3,600,000 ms gives 7200 during daylight time. Zones without DST
            // have savings of 0.
            val timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
            val applicationVersion = requestFactory.deviceContext.getAppVersion()
            val metadata = Metadata()
            metadata.setUuid(uuid)
            metadata.setToken(token)
            metadata.setOsVersion(osVersion.toString())
            metadata.setOperatorName(operatorName)
            metadata.setOperatorCode(operatorCode)
            metadata.setLanguage(language)
            metadata.setTimezone(timezone)
            metadata.setApplicationVersion(applicationVersion)
            metadata.setLibraryVersion("4.9.41")
            repositories.remote.uploadMetadata(metadata, callback)
            return this
        }
        val campaignId = specifications.campaignId
        val messageType = specifications.messageType
        // The instance comes from Locpush.with(handler.context) and is cast to this class. The
        // receive event is sent with zero spent time and isBanner false before the message is
        // shown.
        val tools = Locpush.with(handler.context) as LocpushPlatformToolsImpl
        tools.handleEvent(Event.Type.TYPE_MESSAGE_RECEIVE, campaignId, messageType, 0L, false)
        tools.showMessage(specifications)
        return this
    }

    fun handleNotificationOpen(specifications: Specifications): LocpushPlatformTools {
        // Also stored as lastClickedNotification in MemoryRepository for the app to read.
        lastClickedNotification = specifications
        val router = notificationRouter
        val campaignId = specifications.campaignId
        val messageType = specifications.messageType
        val tracker = router.third as EventTracker
        // The message-source mapping is: inbox 2, notification or both 1, anything else 0;
        // handleEvent uses the same mapping plus 3 for banners.
        val messageSource = if (messageType == Message.TYPE_INBOX) {
            2
        } else if (messageType == Message.TYPE_NOTIFICATION || messageType == Message.TYPE_BOTH) {
            1
        } else {
            0
        }
        // In the foreground the current session is closed, attribution is updated and a new
        // session is opened. In the background only the campaign id and source are stored; no
        // session is closed or opened here.
        if ((router.second as ApplicationLifecycleObserver).inForeground) {
            tracker.closeSession()
            val preferences = tracker.preferences
            preferences.setCampaignId(campaignId)
            preferences.setMessageSource(messageSource)
            tracker.openSession()
            return this
        }
        val preferences = router.first as PreferencesStore
        preferences.setCampaignId(campaignId)
        preferences.setMessageSource(messageSource)
        return this
    }

    fun readMessage(specifications: Specifications, isLaunchedFromHistory: Boolean): LocpushPlatformTools {
        val message = messageReader.createMessage(specifications)
        // Checks run in order. First, when deeplinks are delegated and the action is an in-app
        // message action, the message is read and its action data is passed to delegateDeeplink.
        // Next, shouldFireNotificationFromHistory forces the history flag to false. Otherwise
        // isLaunchedFromHistory passes through.
        if (delegateDeeplinks) {
            val action = actionResolver.createAction(specifications)
            if (action is InAppMessageAction) {
                messageManager.readMessage(message, false, true)
                val actionData = action.specifications.actionData
                return delegateDeeplink(actionData)
            }
        }
        if (memoryRepository.shouldFireNotificationFromHistory) {
            messageManager.readMessage(message, false, false)
            return this
        }
        messageManager.readMessage(message, isLaunchedFromHistory, false)
        return this
    }

    fun showMessage(specifications: Specifications): LocpushPlatformTools {
        val message = messageReader.createMessage(specifications)
        messageManager.showMessage(message)
        return this
    }

    @MainThread
    override fun versionLibrary(): String {
        return "4.9.41"
    }

    fun setLanguage(language: String?) {
        // A null language is ignored, so the previously saved value stays.
        language?.let {
            localStorage.prefs.edit().putString("locpush_language", it).apply()
        }
    }

    override val language: String
        get() = localStorage.prefs.getString(
            "locpush_language",
            Locale.getDefault().toString()
        )!!

    override fun setLogLevel(logsLevel: LocpushLogsLevel) {
        Logger.logLevel = logsLevel
    }

    fun handleConfig(context: Context) {
        // Both stay null unless the manifest names a class that loads. In that case nothing is
        // invoked.
        var config: LocpushConfig? = null
        var config_method: Method? = null

        try {
            val ai = Utils.getApplicationInfo(context, "Locpush")
            // The class must implement LocpushConfig, have a no-arg constructor and declare
            // createConfig(Context).
            val className = ai?.metaData?.getString("com.landevan.locpush.LocpushConfig")

            if (className == null) {
                Logger.w("Locpush", "Couldn't get the LocpushConfig from the metadata in the manifest. If you want to use LocpushConfig interface, add your class name in the metadata as instructed in the docs.")
            } else {
                val config_class = Class.forName(className).asSubclass(LocpushConfig::class.java)
                config_method = config_class?.getMethod("createConfig", Context::class.java)
                config = config_class?.getDeclaredConstructor()?.newInstance()
            }
        } catch (e: Exception) {
            // Any lookup or reflection failure is only logged; configuration is then skipped.
            Logger.e(
                "Locpush",
                "Couldn't load config file. ${e.message ?: ""}"
            )
        }

        // The invocation sits outside the try, so an exception thrown by createConfig propagates
        // to the caller.
        config_method?.invoke(config, context.applicationContext)
    }

    @MainThread
    override fun subscribeToDelegatedAction(onDelegatedAction: OnDelegatedActionListener?): LocpushPlatformTools {
        // A delegated message that is already pending is announced to the new listener
        // immediately. A null listener is passed on to messageManager unchanged.
        if (memoryRepository.delegatedMessage != null && onDelegatedAction != null) {
            onDelegatedAction.onDelegateActionChanged()
        }
        messageManager.setOnDelegatedActionListener(onDelegatedAction)
        return this
    }

    override fun getActionOfInboxMessage(inboxMessage: InboxMessage): Action? {
        // Each of these lookups builds a fresh Specifications from the payload; nothing is cached.
        return actionResolver.createAction(Specifications(inboxMessage.data))
    }

    override fun getActionOfNotification(payload: Map<String, String>): Int {
        return Specifications(payload).actionType
    }

    override fun getActionTypeOfInboxMessage(inboxMessage: InboxMessage): Int {
        return Specifications(inboxMessage.data).actionType
    }

    override fun getDeeplinkUri(data: Map<String, String>): String? {
        return Specifications(data).actionData
    }

    fun handleEvent(eventType: Event.Type, campaignId: Int, messageType: Int, spentTime: Long, isBanner: Boolean): LocpushPlatformTools {
        val handler = eventManager
        // Banner events always get source 3, whatever the message type.
        val messageSource = if (isBanner) {
            3
        } else if (messageType == Message.TYPE_INBOX) {
            2
        } else if (messageType == Message.TYPE_NOTIFICATION || messageType == Message.TYPE_BOTH) {
            1
        } else {
            0
        }

        // Events are dropped entirely until the device has a UUID.
        if (handler.preferences.getDeviceUuid() == null) {
            return this
        }

        val settings = handler.settings
        // Each of the four message event types has its own properties flag; any other type is sent
        // without a check.
        if (eventType == Event.Type.TYPE_MESSAGE_RECEIVE) {
            if(!settings.parseProperties(settings.readPropertiesJson()).allowMessageReceivedAnalytics()) {
                return this
            }
        }else if(eventType == Event.Type.TYPE_MESSAGE_DISMISS){
            if(!settings.parseProperties(settings.readPropertiesJson()).allowMessageDismissedAnalytics()) {
                return this
            }
        }else if(eventType == Event.Type.TYPE_MESSAGE_READ){
            if(!settings.parseProperties(settings.readPropertiesJson()).allowMessageReadAnalytics()) {
                return this
            }
        }else if(eventType == Event.Type.TYPE_RICH_PAGE_CLOSE){
            if(!settings.parseProperties(settings.readPropertiesJson()).allowCloseRichPageAnalytics()) {
                return this
            }
        }

        val completable = EmptyCompletable()
        val repositories = handler.api
        val requestFactory = repositories.requestFactory

        val eventId = UUID.randomUUID().toString()
        val preferences = requestFactory.preferences
        val currentSessionId =
            if (eventType === Event.Type.TYPE_RICH_PAGE_CLOSE) preferences.getSessionId() else null
        val applicationId = requestFactory.appConfig.applicationId
        val uuid = preferences.getDeviceUuid() ?: ""

        val event = Event()
        event.setSpentTime(spentTime)
        event.setEventId(eventId)
        event.setEventType(eventType)
        event.setSessionId(currentSessionId)
        event.setCampaignId(campaignId)
        event.setMessageSource(messageSource)
        event.setApplicationId(applicationId)
        event.setUuid(uuid)
        event.setOs(1)
        event.setTime(Utils.currentTimestamp())

        val events = ArrayList<Event>()
        events.add(event)
        // Unlike the add methods, the event is uploaded right away as a one-element list rather
        // than queued on the scheduler. The event is wrapped into the failure callback, which
        // receives it along with the repositories.
        val failure: Completable = EventFailureCompletable(repositories, completable, event)
        repositories.remote.uploadEvents(events, failure)

        return this
    }
}
