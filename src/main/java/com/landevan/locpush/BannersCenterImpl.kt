/*
 * Both getBanners paths need a JW token held in the memory repository, split the comma list of
 * areas and ask the request handler for banners: one returns a suspend result, the other reports
 * through a callback and returns a cancel handle. A banner button press builds specifications from
 * the data map and creates an action. It then either delegates the action's deeplink or triggers
 * it, and queues an open-banner analytics event.
 */
package com.landevan.locpush

import android.os.Build
import com.landevan.locpush.model.Event
import com.landevan.locpush.model.GetBanner
import com.landevan.locpush.model.response.GetBannerResponse
import com.landevan.locpush.model.response.LocpushResult
import java.util.HashMap
import java.util.UUID

internal class BannersCenterImpl(
    /**
     * Handles requests to the API
     */
    private val mRequestHandler: RepositoryHolder,
    private val mMemoryRepository: MemoryRepository,
    mPreferencesRepository: PreferencesStore,
    private val mAnalytics: EventTracker,
    private val mActionFactory: ActionFactory

) : BannersCenter {

    /**
     * Backed by the memory repository, so the token is shared with other readers of that
     * repository.
     */
    override var jwToken: String?
        get() = mMemoryRepository.jwToken
        set(value) {
            mMemoryRepository.jwToken = value
        }

    override suspend fun getBanners(language: String, areas: String, limit: Int?, offset: Int?,
                                    associations: Map<String, List<String>>?): LocpushResult<GetBannerResponse> {
        // Without a token no request is made, and the error is returned as a result rather than
        // thrown.
        if (jwToken == null) {
            return LocpushResult.Error(MissingJWToken())
        }
        // Splits on commas without trimming, so "a, b" yields "a" and " b".
        val areaCodes = areas.split(",")
        return mRequestHandler.getBannerBySecureAssociation(language, areaCodes, limit, offset, associations)
    }


    override fun getBanners(callback: GetBannersCallback, language: String, areas: String, limit: Int?,
                            offset: Int?, associations: Map<String, List<String>>?): Cancelable {
        // Fails at once on the caller's thread and returns a Cancelable that does nothing.
        if (jwToken == null) {
            callback.onFailure(MissingJWToken())
            return Cancelable { }
        }
        // Adapts the generic callback to the banners callback: success goes to onBannerGot, and
        // failure passes through unchanged.
        val getBannersCallback = object : Callback<GetBannerResponse> {
            override fun onFailure(throwable: Throwable) {
                callback.onFailure(throwable)
            }

            override fun onSuccess(response: GetBannerResponse) {
                callback.onBannerGot(response)
            }
        }
        val areaCodes = areas.split(",")
        val getBanner = GetBanner(language, areaCodes, limit, offset, associations)
        val call = mRequestHandler.remoteRepositorySecure.getBannerBySecureAssociation(getBanner, getBannersCallback)
        return CallCanceler(call)
    }

    override fun performBannerButtonAction(buttonData: HashMap<String, String>) {
        // Prepare action data
        val specifications = BannerSpecifications(buttonData)
        val action = mActionFactory.createAction(specifications)
        // When deeplinks are delegated, an in-app message action is not triggered and its URL goes
        // to the platform tools instead; every other action is triggered.
        if (mMemoryRepository.delegateDeeplinks && action is InAppMessageAction) {
            // Delegate deeplinks
            (Locpush.with() as LocpushPlatformToolsImpl).delegateDeeplink(action.url)
        } else {
            action.trigger()
        }

        // Report the banner as opened
        reportBannerButtonClick(buttonData = specifications)
    }


    private fun reportBannerButtonClick(buttonData: BannerSpecifications) {
        val bannerId = buttonData.bannerId
        val areaCode = buttonData.areaCode
        val campaignId = buttonData.campaignId
        val eventFactory = mAnalytics.requestFactory
        // Each report gets a new random event id.
        val eventId = UUID.randomUUID().toString()
        val preferences = eventFactory.preferences
        val sessionId = preferences.getSessionId()
        val messageSource = preferences.getMessageSource()
        val applicationId = eventFactory.appConfig.applicationId
        val deviceId = Build.SERIAL
        // A missing device UUID is sent as an empty string.
        val uuid = preferences.getDeviceUuid() ?: ""
        val event = Event()
        event.eventId = eventId
        event.setEventType(Event.Type.TYPE_OPEN_BANNER)
        event.sessionId = sessionId
        event.campaignId = campaignId
        event.messageSource = messageSource
        event.applicationId = applicationId
        event.deviceId = deviceId
        event.uuid = uuid
        event.os = 1
        event.time = Utils.currentTimestamp()
        event.bannerId = bannerId
        event.areaCode = areaCode
        mAnalytics.scheduler.execute(EventUploadTask(mAnalytics, event, 4))
    }
}
