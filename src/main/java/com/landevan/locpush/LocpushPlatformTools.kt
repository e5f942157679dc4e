/*
 * Public contract of the SDK entry point: start-up, notification interception and delegated
 * actions, uuid and JWT-expiry subscriptions, device info, uuid associations, inbox and banner
 * centres, deeplinks and tracking tags. Many operations come in pairs, one taking a Completable
 * callback and returning LocpushPlatformTools for chained calls, the other a suspend function
 * returning LocpushResult<Unit>.
 */
package com.landevan.locpush

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.landevan.locpush.model.response.InboxMessage
import com.landevan.locpush.model.response.LocpushResult

interface LocpushPlatformTools {

    /**
     * MainThread lets lint flag calls to start made from other threads.
     */
    @MainThread
    fun start()
    /**
     * Return library version.
     */
    @MainThread
    fun versionLibrary(): String

    fun interceptNotifications(intercept: Boolean): LocpushPlatformTools

    fun delegateActionOpening(delegate: Boolean): LocpushPlatformTools

    fun delegateActionOpening(delegate: Boolean, forceRead: Boolean): LocpushPlatformTools

    /**
     * The shorter delegateActionOpening overloads take a prefix of these arguments; what the
     * omitted ones default to is left to the implementation.
     */
    fun delegateActionOpening(delegate: Boolean, forceRead: Boolean, shouldOpenApp: Boolean): LocpushPlatformTools

    fun hasDelegatedAction(): Boolean

    fun triggerDelegatedAction(): LocpushPlatformTools

    fun subscribeToDelegatedAction(onDelegatedAction: OnDelegatedActionListener?): LocpushPlatformTools

    fun isIdle(): Boolean

    fun blockTrackingAnalytics(block: Boolean): LocpushPlatformTools

    /**
     * Unlike the other chained setters, this returns a nullable value, so a chain through it needs
     * a safe call.
     */
    fun handleLocpushMessage(payload: Map<String, String>): LocpushPlatformTools?

    @MainThread
    fun subscribeUuid(onUuidChangeListener: OnUuidChangeListener): LocpushPlatformTools

    fun unsubscribeUuid(onUuidChangeListener: OnUuidChangeListener): LocpushPlatformTools

    fun setNotificationParams(notificationParams: NotificationParams): LocpushPlatformTools

    fun setLogLevel(logsLevel: LocpushLogsLevel)

    fun updateLocpushToken(token: String): LocpushPlatformTools

    val inboxCenter: InboxCenter

    val bannersCenter: BannersCenter

    fun subscribeJwtExpired(listener: JwtExpiredListener): LocpushPlatformTools

    fun unSubscribeJwtExpired(): LocpushPlatformTools

    fun updateDeviceInfo(params: DeviceInfoParams, callback: Completable?): LocpushPlatformTools
    /**
     * Suspend counterpart of the callback form above, reporting the outcome as a LocpushResult
     * instead of through Completable.
     */
    suspend fun updateDeviceInfo(params: DeviceInfoParams): LocpushResult<Unit>
    val language: String
    fun getActionTypeOfInboxMessage(inboxMessage: InboxMessage): Int
    fun getActionOfInboxMessage(inboxMessage: InboxMessage): Action?
    fun getDeeplinkUri(data: Map<String, String>): String?

    var delegateDeeplinks: Boolean
    var lastClickedNotification: Specifications?
    fun shouldFireNotificationFromHistory(shouldFire: Boolean)
    fun getActionOfNotification(payload: Map<String, String>): Int

    var deeplinkHandler: ((String) -> Unit)?

    @Deprecated("Credentials association is deprecated")
    fun associateUuidWithCredentials(credentials: Credentials): LocpushPlatformTools =
        associateUuidWithCredentials(credentials, null)

    /**
     * A one-argument call picks the overload above, which forwards here with a null completable,
     * because Kotlin prefers the candidate that needs no default arguments.
     */
    @Deprecated("Credentials association is deprecated")
    fun associateUuidWithCredentials(
        credentials: Credentials,
        completable: Completable? = null
    ): LocpushPlatformTools

    @Deprecated("Credentials association is deprecated")
    suspend fun associateUuidWithCredentialsKt(credentials: Credentials): LocpushResult<Unit>

    fun associateUuidWithJwt(
        jwt: String,
        completable: Completable,
    ): LocpushPlatformTools

    suspend fun associateUuidWithJwt(jwt: String): LocpushResult<Unit>

    fun clearAssociations(completable: Completable): LocpushPlatformTools
    suspend fun clearAssociations(): LocpushResult<Unit>

    var jwToken: String?

    fun provideJwToken(provider: ((String) -> Unit)?): LocpushPlatformTools

    /**
     * LiveData observers stay attached to the instance they registered on, so assigning a new
     * MutableLiveData here leaves existing observers on the old one.
     */
    var jwtExpired: MutableLiveData<String>

    var landingPageCloseButtonColor: Int?

    fun addTag(key: String, value: String): LocpushPlatformTools
    fun addAction(key: String, value: String): LocpushPlatformTools
    fun addScreenName(name: String): LocpushPlatformTools
}
