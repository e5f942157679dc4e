/*
 * Implements the inbox API by turning each request into a remote call routed to one of three
 * endpoint families, chosen again on every call. The secure repository is used when a JWT is held
 * in the memory repository. The association endpoints are used when a non-blank associated value
 * is given. Otherwise the endpoints keyed by the device uuid are used. Callback-style methods wrap
 * the caller's callback in an adapter, start the call and return a Cancelable that cancels it,
 * while the suspend overloads return RepositoryHolder's LocpushResult directly. Most entry points
 * refuse with NoUuidException when neither a device uuid nor a token exists, and getFlowInbox
 * pushes fetched lists into the StateFlow that getInboxFlow exposes.
 */
package com.landevan.locpush

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import com.landevan.locpush.model.DeleteInboxMessage
import com.landevan.locpush.model.GetInbox
import com.landevan.locpush.model.GetInboxCount
import com.landevan.locpush.model.MarkInboxMessageAsUnread
import com.landevan.locpush.model.ReadInboxMessage
import com.landevan.locpush.model.add_inbox_message.AddToInbox
import com.landevan.locpush.model.add_inbox_message.Message
import com.landevan.locpush.model.response.GetInboxCountResponse
import com.landevan.locpush.model.response.GetInboxResponse
import com.landevan.locpush.model.response.InboxMessage
import com.landevan.locpush.model.response.LocpushResult
import kotlinx.coroutines.flow.MutableStateFlow
import com.landevan.locpush.InboxCenter.Filter

/**
 * Keeps only the listener and inboxFlow as its own state. The token lives in mMemoryRepository, so
 * a token set or cleared between two calls changes which endpoint family the next call uses.
 */
internal class InboxCenterImpl(
    private val mActionFactory: ActionFactory,
    private val mRequestHandler: RepositoryHolder,
    private val mPreferencesRepository: PreferencesStore,
    private val mAssetsRepository: AssetsRepository,
    private val mMemoryRepository: MemoryRepository,
) : InboxCenter {

    /**
     * Single listener slot: setting a new listener replaces the old one, and null means
     * new-message notifications are dropped.
     */
    private var newInboxMessageListener: OnNewInboxMessageGetListener? = null
    /**
     * Starts as an empty list, so collectors receive an empty inbox before the first getFlowInbox
     * run completes.
     */
    private val inboxFlow = MutableStateFlow<List<InboxMessage>>(arrayListOf())
    private val logTag = "LocpushInboxCenter"

    override fun setOnNewInboxMessageGetListener(onNewInboxMessageGetListener: OnNewInboxMessageGetListener) {
        newInboxMessageListener = onNewInboxMessageGetListener
    }

    override fun removeOnNewInboxMessageGetListener() {
        newInboxMessageListener = null
    }

    /**
     * Shared no-op handle returned whenever a method fails or stops before starting a call, so
     * callers can always call cancel() without a null check.
     */
    private val emptyCancelable: Cancelable = Cancelable { }

    /**
     * Unpacks the parameter object and forwards every field unchanged to the positional getInbox
     * overload, so the routing and the uuid/token check live in one place.
     */
    @MainThread
    override fun getInbox(getInboxParameters: GetInboxParameters): Cancelable {
        val associatedValue = getInboxParameters.associatedValue
        val callback = getInboxParameters.callback
        val limit = getInboxParameters.limit
        val offset = getInboxParameters.offset
        val filter = getInboxParameters.filter
        val fromDate = getInboxParameters.fromDate
        val toDate = getInboxParameters.toDate
        val language = getInboxParameters.language
        return getInbox(associatedValue, callback, limit, offset, filter, fromDate, toDate, language)
    }

    /**
     * Posts a message to the device's inbox and notifies the new-message listener when the server
     * accepts it. Errors are swallowed, so the caller never learns of a failure.
     */
    fun addToInbox(specifications: Specifications) {

        // Unlike the public methods, this check ignores the token and returns silently, so nothing
        // is sent while no device uuid exists, even if a JWT is set.
        if (mPreferencesRepository.getDeviceUuid() == null) {
            return
        }

        // Completion is the only trigger of notifyNewInbox in this class; onError deliberately
        // does nothing.
        val addCallback = object : Completable {
            override fun onComplete() {
                notifyNewInbox()
            }

            override fun onError(throwable: Throwable) {}
        }

        val requestFactory = mRequestHandler.requestFactory
        val message = Message()
        message.setId(specifications.id)
        message.setCampaignId(specifications.campaignId)
        message.setAction(specifications.actionType)
        message.setActionData(specifications.actionData)
        message.setTitle(specifications.title)
        message.setDescription(specifications.body)
        val addToInbox = AddToInbox()
        addToInbox.setMessage(message)
        addToInbox.setApplicationId(requestFactory.appConfig.applicationId)
        // Reads the uuid again through the request factory's preferences, with an empty-string
        // fallback so the setter always receives a non-null value.
        addToInbox.setUuid(requestFactory.preferences.getDeviceUuid() ?: "")
        mRequestHandler.remoteRepository.addToInbox(addToInbox, addCallback)
    }

    /**
     * Returns the mutable flow itself rather than a read-only view, so holders can also emit into
     * it.
     */
    override fun getInboxFlow(): MutableStateFlow<List<InboxMessage>> {
        return inboxFlow
    }

    /**
     * The early null check only avoids posting when nobody listens; the listener is still re-read
     * inside the posted block.
     */
    fun notifyNewInbox() {
        if (newInboxMessageListener == null) {
            return
        }
        // Runs the callback on the main looper regardless of which thread delivered the add
        // completion. The safe call means a listener removed after posting but before the block
        // runs is simply not called.
        Handler(Looper.getMainLooper()).post { newInboxMessageListener?.onNewMessageGet()  }
    }

    /**
     * Counts inbox messages with the same three-way routing as getInbox. The callback receives
     * either the raw count response or the throwable from the request.
     */
    @MainThread
    override fun getInboxCount(
        associatedValue: String?,
        callback: GetInboxCountCallback,
        fromDate: Long?,
        toDate: Long?,
        language: String?,
    ): Cancelable {

        // If there is no uuid or jwt ends here
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            // Fails synchronously, before any request object is built, so the callback may run
            // before this method returns.
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        // Adapter that maps the repository's generic success/failure pair onto the caller's count
        // callback without changing the values.
        val getInboxCountCallback = object : Callback<GetInboxCountResponse> {
            override fun onFailure(throwable: Throwable) {
                callback.onFailure(throwable)
            }

            override fun onSuccess(getInboxCountResponse: GetInboxCountResponse) {
                callback.onInboxCount(getInboxCountResponse)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        // Routing order matters: a token wins over an associated value. For example, jwToken set
        // and associatedValue "abc" sends only the applicationId to the secure endpoint, with null
        // uuid and null association.
        val call = if (jwToken != null) {
            val applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.getInboxCountBySecureAssociation(
                GetInboxCount(null, applicationId, null, fromDate, toDate, language),
                getInboxCountCallback
            )
        } else if (!associatedValue.isNullOrBlank()) {
            // A blank value such as "  " fails isNullOrBlank and falls through to the uuid branch,
            // so only real text selects this path.
            val applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.remoteRepository.getInboxCountByAssociation(
                GetInboxCount(null, applicationId, associatedValue, fromDate, toDate, language),
                getInboxCountCallback
            )
        } else {
            // Falls back to an empty string when the uuid is missing. This branch is reached only
            // without a token, and the guard above already required a uuid in that case.
            val uuid = requestFactory.preferences.getDeviceUuid() ?: ""
            val applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.remoteRepository.getInboxCount(
                GetInboxCount(uuid, applicationId, null, fromDate, toDate, language),
                getInboxCountCallback
            )
        }

        // Wraps the in-flight call so the caller can cancel it; whether a late callback still
        // fires after cancel depends on the call implementation.
        return Cancelable { call.cancel() }
    }

    /**
     * Fetches a page of the inbox using limit/offset paging, a read-state filter and a date
     * window. The request body is built differently per branch: statically for the token path, and
     * by the request factory for the association and uuid paths.
     */
    @MainThread
    override fun getInbox(
        associatedValue: String?,
        callback: GetInboxCallback,
        limit: Int,
        offset: Int,
        filter: Filter,
        fromDate: Long,
        toDate: Long,
        language: String?,
    ): Cancelable {

        // If there is no uuid or jwt ends here
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            // Reached only when both the device uuid and the JWT are null; having either one is
            // enough to continue.
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        val getInboxCallback = object : Callback<GetInboxResponse> {
            override fun onFailure(throwable: Throwable) {
                callback.onFailure(throwable)
            }

            override fun onSuccess(getInboxResponse: GetInboxResponse) {
                callback.onInboxGot(getInboxResponse)
            }
        }

        // The secure request carries no uuid or associated value, so associatedValue is ignored
        // whenever a token is present.
        val call = if (jwToken != null) {
            val getInbox = RequestFactory.buildGetInbox(limit, offset, filter.value, fromDate, toDate, language)
            mRequestHandler.secureRemoteRepository.getInboxBySecureAssociation(getInbox, getInboxCallback)
        } else {
            val requestFactory = mRequestHandler.requestFactory
            // The association branch needs a non-blank associated value. Passing null or "" lists
            // the device inbox by uuid instead.
            if (!associatedValue.isNullOrBlank()) {
                mRequestHandler.remoteRepository.getInboxByAssociation(
                    requestFactory.createAssociatedInbox(associatedValue, limit, offset, filter.value, fromDate, toDate, language),
                    getInboxCallback
                )
            } else {
                mRequestHandler.remoteRepository.getInbox(
                    requestFactory.createInboxForUuid(limit, offset, filter.value, fromDate, toDate, language),
                    getInboxCallback
                )
            }
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Campaign lookup exists only on the secure repository, so a missing JWT is reported as
     * MissingJWToken and no call is made.
     */
    override fun getInbox(callback: GetInboxCallback, campaignId: Int, language: String?): Cancelable {

        if (jwToken == null) {
            callback.onFailure(MissingJWToken())
            return emptyCancelable
        }
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        val getInboxCallback = object : Callback<GetInboxResponse> {
            override fun onFailure(throwable: Throwable) {
                callback.onFailure(throwable)
            }

            override fun onSuccess(getInboxResponse: GetInboxResponse) {
                callback.onInboxGot(getInboxResponse)
            }
        }

        // Only the campaign id and language are set on the request; no paging, filter or date
        // fields are filled for this lookup.
        val getInbox = GetInbox()
        getInbox.campaignId = campaignId
        getInbox.language = language
        val call = mRequestHandler.secureRemoteRepository.getInboxByCampaignId(getInbox, getInboxCallback)

        return Cancelable { call.cancel() }
    }

    /**
     * Sends a read receipt without any caller feedback: it returns silently without a device uuid
     * or when read analytics are disabled, and the no-op callback drops the outcome.
     */
    fun readMessage(messageId: Int, campaignId: Int) {

        if (mPreferencesRepository.getDeviceUuid() == null) {
            return
        }

        // The properties JSON is read and parsed on every call; nothing is cached here, so a
        // change to the properties takes effect on the next call.
        val jsonContent = mAssetsRepository.readPropertiesJson()
        val properties = mAssetsRepository.parseProperties(jsonContent)
        if (!properties.allowLogInboxReadAnalytics()) {
            return
        }

        val callback = object : Completable {
            override fun onComplete() {}

            override fun onError(throwable: Throwable) {}
        }

        val requestFactory = mRequestHandler.requestFactory
        // The token path builds the request by hand with messageId, campaignId and applicationId,
        // then returns so the uuid-based request below is not also sent.
        if (jwToken != null) {
            val readInboxMessage = ReadInboxMessage()
            readInboxMessage.messageId = messageId
            readInboxMessage.campaignId = campaignId
            readInboxMessage.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.readInboxMessageBySecureAssociation(readInboxMessage, callback)
            return
        }
        val readInboxMessage = requestFactory.createReadInboxMessage(messageId, campaignId)
        mRequestHandler.remoteRepository.readInboxMessage(readInboxMessage, callback)
    }

    /**
     * Delegates to the memory repository, so the value is shared with anything else holding that
     * repository; setting null switches every later call back to uuid or association routing.
     */
    var jwToken: String?
        get() = mMemoryRepository.jwToken
        set(value) {
            mMemoryRepository.jwToken = value
        }

    /**
     * Runs the message's action first and only then records the read, so the action fires even
     * when the read cannot be logged. isRead on the passed message flips to true only after the
     * server confirms the read.
     */
    @MainThread
    override fun readMessage(associatedValue: String?, inboxMessage: InboxMessage, callback: ReadInboxMessageCallback): Cancelable {
        // The action is built from the message's data map, the same shape that the map-based
        // readMessage overload receives directly.
        val actionSpecifications = Specifications(inboxMessage.data)
        val action = mActionFactory.createAction(actionSpecifications)
        // With delegation enabled, in-app message actions hand their url to the platform tools
        // instead of triggering; every other action type still triggers here. The cast throws
        // ClassCastException if Locpush.with() returns any other implementation.
        if (mMemoryRepository.delegateDeeplinks && action is InAppMessageAction) {
            (Locpush.with() as LocpushPlatformToolsImpl).delegateDeeplink(action.url)
        } else {
            action.trigger()
        }

        // Checked after the action has already run, so a missing uuid and token only stop the read
        // receipt.
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        // When read analytics are disabled, the empty handle is returned and neither
        // onInboxMessageRead nor onFailure is called.
        val jsonContent = mAssetsRepository.readPropertiesJson()
        val properties = mAssetsRepository.parseProperties(jsonContent)
        if (!properties.allowLogInboxReadAnalytics()) {
            return emptyCancelable
        }

        val readMessageCallback = object : Completable {
            override fun onComplete() {
                // Mutates the caller's InboxMessage in place, so any list holding this instance
                // reflects the read state without refetching.
                inboxMessage.isRead = true
                callback.onInboxMessageRead()
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(throwable)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        // Same precedence as the fetch methods: token, then non-blank associated value, then
        // device uuid via the request factory.
        val call = if (jwToken != null) {
            val readInboxMessage = ReadInboxMessage()
            readInboxMessage.messageId = inboxMessage.id
            readInboxMessage.campaignId = inboxMessage.campaignId
            readInboxMessage.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.readInboxMessageBySecureAssociation(readInboxMessage, readMessageCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            // The association request adds associateId to the three ids the secure request sends.
            val readInboxMessage = ReadInboxMessage()
            readInboxMessage.messageId = inboxMessage.id
            readInboxMessage.campaignId = inboxMessage.campaignId
            readInboxMessage.applicationId = requestFactory.appConfig.applicationId
            readInboxMessage.associateId = associatedValue
            mRequestHandler.remoteRepository.readInboxMessageByAssociation(readInboxMessage, readMessageCallback)
        } else {
            mRequestHandler.remoteRepository.readInboxMessage(
                requestFactory.createReadInboxMessage(inboxMessage.id, inboxMessage.campaignId),
                readMessageCallback
            )
        }

        // Cancelling only affects the read receipt; the action triggered at the start of the
        // method is not undone.
        return Cancelable { call.cancel() }
    }

    /**
     * Map-based variant for callers holding raw message data instead of an InboxMessage. It has
     * the same order of action, guard and analytics check, but nothing is marked read locally
     * because no message object exists.
     */
    override fun readMessage(associatedValue: String?, inboxData: HashMap<String, String>, callback: ReadInboxMessageCallback): Cancelable {

        // The ids are taken from the parsed Specifications of the map, so the map must carry the
        // keys Specifications reads for id and campaignId.
        val inboxDataSpecifications = Specifications(inboxData)
        val action = mActionFactory.createAction(inboxDataSpecifications)

        if (mMemoryRepository.delegateDeeplinks && action is InAppMessageAction) {
            (Locpush.with() as LocpushPlatformToolsImpl).delegateDeeplink(action.url)
        } else {
            action.trigger()
        }

        // The ids are read after the action runs; both are reused unchanged by all three request
        // branches below.
        val messageId = inboxDataSpecifications.id
        val campaignId = inboxDataSpecifications.campaignId

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        val jsonContent = mAssetsRepository.readPropertiesJson()
        val properties = mAssetsRepository.parseProperties(jsonContent)
        if (!properties.allowLogInboxReadAnalytics()) {
            return emptyCancelable
        }

        // Unlike the InboxMessage overload, completion only notifies the caller because there is
        // no object whose isRead could be updated.
        val readMessageCallback = object : Completable {
            override fun onComplete() {
                callback.onInboxMessageRead()
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(throwable)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        val call = if (jwToken != null) {
            val readInboxMessage = ReadInboxMessage()
            readInboxMessage.messageId = messageId
            readInboxMessage.campaignId = campaignId
            readInboxMessage.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.readInboxMessageBySecureAssociation(readInboxMessage, readMessageCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            val readInboxMessage = ReadInboxMessage()
            readInboxMessage.messageId = messageId
            readInboxMessage.campaignId = campaignId
            readInboxMessage.applicationId = requestFactory.appConfig.applicationId
            readInboxMessage.associateId = associatedValue
            mRequestHandler.remoteRepository.readInboxMessageByAssociation(readInboxMessage, readMessageCallback)
        } else {
            mRequestHandler.remoteRepository.readInboxMessage(
                requestFactory.createReadInboxMessage(messageId, campaignId),
                readMessageCallback
            )
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Deletes one message by its id and campaign id. The caller's InboxMessage is not changed or
     * removed from any list here, so it stays to the caller to drop it after
     * onInboxMessageDeleted.
     */
    @MainThread
    override fun deleteMessage(associatedValue: String?, inboxMessage: InboxMessage, callback: DeleteInboxMessageCallback): Cancelable {

        // Both identities absent means no endpoint can address the inbox, so the callback fails
        // before any request is built.
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        val deleteCallback = object : Completable {
            override fun onComplete() {
                callback.onInboxMessageDeleted()
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(throwable)
            }
        }

        // Both ids are taken from the message once so each branch sends the same pair.
        val messageId = inboxMessage.id
        val campaignId = inboxMessage.campaignId

        val requestFactory = mRequestHandler.requestFactory
        // The secure delete identifies the inbox through the token, so only the message ids and
        // applicationId are set.
        val call = if (jwToken != null) {
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.messageId = messageId
            deleteInboxMessage.campaignId = campaignId
            deleteInboxMessage.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.deleteInboxMessageBySecureAssociation(deleteInboxMessage, deleteCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.messageId = messageId
            deleteInboxMessage.campaignId = campaignId
            deleteInboxMessage.applicationId = requestFactory.appConfig.applicationId
            deleteInboxMessage.associateId = associatedValue
            mRequestHandler.remoteRepository.deleteInboxMessageByAssociation(deleteInboxMessage, deleteCallback)
        } else {
            // The request factory builds the uuid-keyed delete from the two ids.
            mRequestHandler.remoteRepository.deleteInboxMessage(
                requestFactory.createDeleteInboxMessage(messageId, campaignId),
                deleteCallback
            )
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Mirrors the InboxMessage overload, but parses the ids from the data map before checking for
     * a uuid or token.
     */
    override fun deleteMessage(
        associatedValue: String?,
        inboxData: HashMap<String, String>,
        callback: DeleteInboxMessageCallback,
    ): Cancelable {

        val specifications = Specifications(inboxData)
        val messageId = specifications.id
        val campaignId = specifications.campaignId

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        val deleteCallback = object : Completable {
            override fun onComplete() {
                callback.onInboxMessageDeleted()
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(throwable)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        val call = if (jwToken != null) {
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.messageId = messageId
            deleteInboxMessage.campaignId = campaignId
            deleteInboxMessage.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.deleteInboxMessageBySecureAssociation(deleteInboxMessage, deleteCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.messageId = messageId
            deleteInboxMessage.campaignId = campaignId
            deleteInboxMessage.applicationId = requestFactory.appConfig.applicationId
            deleteInboxMessage.associateId = associatedValue
            mRequestHandler.remoteRepository.deleteInboxMessageByAssociation(deleteInboxMessage, deleteCallback)
        } else {
            mRequestHandler.remoteRepository.deleteInboxMessage(
                requestFactory.createDeleteInboxMessage(messageId, campaignId),
                deleteCallback
            )
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Clears the whole inbox for the chosen identity, reusing DeleteInboxMessage with no message
     * or campaign id set. Success is reported through onInboxMessageDeleted, the same callback
     * used for single deletes.
     */
    @MainThread
    override fun deleteAllMessages(associatedValue: String?, callback: DeleteInboxMessageCallback): Cancelable {

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(NoUuidException())
            return emptyCancelable
        }

        val deleteCallback = object : Completable {
            override fun onComplete() {
                callback.onInboxMessageDeleted()
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(throwable)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        // The token and association paths set applicationId; the association path also sets
        // associateId.
        val call = if (jwToken != null) {
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.deleteAllInboxMessagesBySecureAssociation(deleteInboxMessage, deleteCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.applicationId = requestFactory.appConfig.applicationId
            deleteInboxMessage.associateId = associatedValue
            mRequestHandler.remoteRepository.deleteAllInboxMessagesByAssociation(deleteInboxMessage, deleteCallback)
        } else {
            // The uuid path sets only the uuid on the request, with an empty-string fallback.
            val uuid = requestFactory.preferences.getDeviceUuid() ?: ""
            val deleteInboxMessage = DeleteInboxMessage()
            deleteInboxMessage.uuid = uuid
            mRequestHandler.remoteRepository.deleteAlInboxMessages(deleteInboxMessage, deleteCallback)
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Marks a message as unread and, on success, sets isRead to false on the caller's object. Both
     * success and failure hand the same message back to the callback, so one callback can serve
     * several messages.
     */
    @MainThread
    override fun markMessageAsUnread(associatedValue: String?, inboxMessage: InboxMessage, callback: MarkMessageAsUnreadCallback): Cancelable {

        // The message is passed to onFailure even for this early failure, so the caller can tell
        // which message was refused.
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            callback.onFailure(inboxMessage,NoUuidException())
            return emptyCancelable
        }


        val messageId = inboxMessage.id
        val campaignId = inboxMessage.campaignId

        val markCallback = object : Completable {
            override fun onComplete() {
                // Updated before notifying the callback, so the callback already sees the new
                // state on the object it receives.
                inboxMessage.isRead = false
                callback.onInboxMessageMarked(inboxMessage)
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(inboxMessage,throwable)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        // The association variant sets associatedValue, while the read and delete requests use
        // associateId for the same purpose.
        val call = if (jwToken != null) {
            val markInboxMessageAsUnread = MarkInboxMessageAsUnread()
            markInboxMessageAsUnread.messageId = messageId
            markInboxMessageAsUnread.campaignId = campaignId
            markInboxMessageAsUnread.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.markInboxMessageAsUnreadBySecureAssociation(markInboxMessageAsUnread, markCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            val markInboxMessageAsUnread = MarkInboxMessageAsUnread()
            markInboxMessageAsUnread.messageId = messageId
            markInboxMessageAsUnread.campaignId = campaignId
            markInboxMessageAsUnread.applicationId = requestFactory.appConfig.applicationId
            markInboxMessageAsUnread.associatedValue = associatedValue
            mRequestHandler.remoteRepository.markInboxMessageAsUnreadByAssociation(markInboxMessageAsUnread, markCallback)
        } else {
            mRequestHandler.remoteRepository.markInboxMessageAsUnread(
                requestFactory.createMarkInboxMessageAsUnread(messageId, campaignId),
                markCallback
            )
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Map-based unread marking. With no InboxMessage available, both callback paths receive null
     * as the message, so callbacks must accept a null message.
     */
    override fun markMessageAsUnread(
        associatedValue: String?,
        inboxData: HashMap<String, String>,
        callback: MarkMessageAsUnreadCallback,
    ): Cancelable {

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            // The null first argument is the same placeholder used by the adapter below for every
            // outcome of this overload.
            callback.onFailure(null,NoUuidException())
            return emptyCancelable
        }

        val specifications = Specifications(inboxData)
        val messageId = specifications.id
        val campaignId = specifications.campaignId

        // No local state changes on completion; only the callback is told.
        val markCallback = object : Completable {
            override fun onComplete() {
                callback.onInboxMessageMarked(null)
            }

            override fun onError(throwable: Throwable) {
                callback.onFailure(null,throwable)
            }
        }

        val requestFactory = mRequestHandler.requestFactory
        val call = if (jwToken != null) {
            val markInboxMessageAsUnread = MarkInboxMessageAsUnread()
            markInboxMessageAsUnread.messageId = messageId
            markInboxMessageAsUnread.campaignId = campaignId
            markInboxMessageAsUnread.applicationId = requestFactory.appConfig.applicationId
            mRequestHandler.secureRemoteRepository.markInboxMessageAsUnreadBySecureAssociation(markInboxMessageAsUnread, markCallback)
        } else if (!associatedValue.isNullOrBlank()) {
            val markInboxMessageAsUnread = MarkInboxMessageAsUnread()
            markInboxMessageAsUnread.messageId = messageId
            markInboxMessageAsUnread.campaignId = campaignId
            markInboxMessageAsUnread.applicationId = requestFactory.appConfig.applicationId
            markInboxMessageAsUnread.associatedValue = associatedValue
            mRequestHandler.remoteRepository.markInboxMessageAsUnreadByAssociation(markInboxMessageAsUnread, markCallback)
        } else {
            mRequestHandler.remoteRepository.markInboxMessageAsUnread(
                requestFactory.createMarkInboxMessageAsUnread(messageId, campaignId),
                markCallback
            )
        }

        return Cancelable { call.cancel() }
    }

    /**
     * Suspend count with the same guard and routing as the callback version, but the repository
     * holder builds the request itself from the given values.
     */
    override suspend fun getInboxCount(associatedValue: String?, fromDate: Long?, toDate: Long?, language: String?): LocpushResult<GetInboxCountResponse> {

        // Returns an error result instead of throwing, so callers handle a missing identity like
        // any other failed request.
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        // The associated value is not passed to the secure call, so a token overrides it exactly
        // as in the callback version.
        if (jwToken != null) return mRequestHandler.getInboxCountBySecureAssociation(fromDate, toDate, language)
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.getInboxCountByAssociation(associatedValue, fromDate, toDate, language)
        // The uuid-based call takes no uuid argument here; RepositoryHolder supplies the identity
        // itself.
        return mRequestHandler.getInboxCount(fromDate, toDate, language)
    }

    /**
     * Suspend page fetch. Dates are nullable here, unlike the callback overload, and are passed
     * through untouched to the repository holder.
     */
    override suspend fun getInbox(associatedValue: String?, limit: Int, offset: Int, filter: Filter, fromDate: Long?, toDate: Long?, language: String?): LocpushResult<GetInboxResponse>{

        // If there is no uuid or jwt ends here
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        // Routing precedence is spelled out as early returns: token first, then non-blank
        // association, then device uuid.
        if (jwToken != null) return mRequestHandler.getInboxBySecureAssociation(limit, offset, filter.value, fromDate, toDate, language)
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.getInboxByAssociation(associatedValue, limit, offset, filter.value, fromDate, toDate, language)
        return mRequestHandler.getInbox(limit, offset, filter.value, fromDate, toDate, language)
    }

    /**
     * Only the token is required; no device uuid check is made because the campaign lookup exists
     * only on the secure path.
     */
    override suspend fun getInbox(campaignId: Int, language: String?): LocpushResult<GetInboxResponse> {

        if (jwToken == null) return LocpushResult.Error(MissingJWToken())

        return mRequestHandler.getInboxByCampaignId(campaignId, language)
    }

    /**
     * Suspend clear-all with the same three-way routing; the result carries Unit on success.
     */
    override suspend fun deleteAllMessages(associatedValue: String?): LocpushResult<Unit> {

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        // The secure path needs no arguments because the token identifies the inbox.
        if (jwToken != null) return mRequestHandler.deleteAllInboxMessagesBySecureAssociation()
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.deleteAllInboxMessagesByAssociation(associatedValue)
        return mRequestHandler.deleteAllInboxMessages()
    }

    /**
     * Deletes one message and returns the raw result; the caller's InboxMessage is not touched.
     */
    override suspend fun deleteMessage(associatedValue: String?, inboxMessage: InboxMessage): LocpushResult<Unit> {

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        val messageId = inboxMessage.id
        val campaignId = inboxMessage.campaignId

        if (jwToken != null) return mRequestHandler.deleteInboxMessageBySecureAssociation(messageId, campaignId)
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.deleteInboxMessageByAssociation(messageId, campaignId, associatedValue)
        return mRequestHandler.deleteInboxMessage(messageId, campaignId)
    }

    /**
     * Map variant: ids come from Specifications, parsed before the identity guard.
     */
    override suspend fun deleteMessage(associatedValue: String?, inboxData: HashMap<String, String>): LocpushResult<Unit> {

        val specifications = Specifications(inboxData)
        val messageId = specifications.id
        val campaignId = specifications.campaignId

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        if (jwToken != null) return mRequestHandler.deleteInboxMessageBySecureAssociation(messageId, campaignId)
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.deleteInboxMessageByAssociation(messageId, campaignId, associatedValue)
        return mRequestHandler.deleteInboxMessage(messageId, campaignId)
    }

    /**
     * Suspend unread marking that updates the passed message only when the result is Success.
     */
    override suspend fun markMessageAsUnread(associatedValue: String?, inboxMessage: InboxMessage): LocpushResult<Unit> {

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        val campaignId = inboxMessage.campaignId
        val messageId = inboxMessage.id

        // The if/else expression yields the result from whichever branch ran, so one check below
        // covers all three paths.
        val markedAsUnread = if (jwToken != null) mRequestHandler.markInboxMessageAsUnreadBySecureAssociation(messageId, campaignId)
            else if (!associatedValue.isNullOrBlank()) mRequestHandler.markInboxMessageAsUnreadByAssociation(messageId, campaignId, associatedValue)
            else mRequestHandler.markInboxMessageAsUnread(messageId, campaignId)

        // Any non-Success result leaves isRead unchanged, and the result is returned either way so
        // the caller sees the error.
        if(markedAsUnread is LocpushResult.Success) {
            inboxMessage.isRead = false
        }

        return markedAsUnread
    }

    /**
     * Map variant without local state: the result is returned as is, because there is no message
     * object to update.
     */
    override suspend fun markMessageAsUnread(associatedValue: String?, inboxData: HashMap<String, String>): LocpushResult<Unit> {

        val specifications = Specifications(inboxData)
        val messageId = specifications.id
        val campaignId = specifications.campaignId

        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        if (jwToken != null) return mRequestHandler.markInboxMessageAsUnreadBySecureAssociation(messageId, campaignId)
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.markInboxMessageAsUnreadByAssociation(messageId, campaignId, associatedValue)
        return mRequestHandler.markInboxMessageAsUnread(messageId, campaignId)
    }

    /**
     * Suspend read from raw data: the action runs before the identity check, so it still fires
     * when the function then returns NoUuidException.
     */
    override suspend fun readMessage(associatedValue: String?, inboxData: HashMap<String, String>): LocpushResult<Unit> {

        val inboxSpecifications = Specifications(inboxData)
        val action = mActionFactory.createAction(inboxSpecifications)

        // Same delegation rule as the callback versions: only InAppMessageAction urls are
        // delegated, and only when delegateDeeplinks is set.
        if (mMemoryRepository.delegateDeeplinks && action is InAppMessageAction) {
            (Locpush.with() as LocpushPlatformToolsImpl).delegateDeeplink(action.url)
        } else {
            action.trigger()
        }

        val messageId = inboxSpecifications.id
        val campaignId = inboxSpecifications.campaignId

        // Unlike the callback overloads, the suspend read methods do not consult the
        // read-analytics property before sending.
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        if (jwToken != null) return mRequestHandler.readInboxMessageBySecureAssociation(messageId, campaignId)
        if (!associatedValue.isNullOrBlank()) return mRequestHandler.readInboxMessageByAssociation(messageId, campaignId, associatedValue)
        return mRequestHandler.readInboxMessage(messageId, campaignId)
    }

    /**
     * Suspend read for an InboxMessage: it triggers the action, sends the receipt, and sets isRead
     * to true only on success.
     */
    override suspend fun readMessage(associatedValue: String?, inboxMessage: InboxMessage): LocpushResult<Unit> {

        val inboxSpecifications = Specifications(inboxMessage.data)
        val action = mActionFactory.createAction(inboxSpecifications)

        if (mMemoryRepository.delegateDeeplinks && action is InAppMessageAction) {
            (Locpush.with() as LocpushPlatformToolsImpl).delegateDeeplink(action.url)
        } else {
            action.trigger()
        }

        // Reached only after the action has run; a missing identity aborts just the receipt.
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            return LocpushResult.Error(NoUuidException())
        }

        val messageRead = if (jwToken != null) mRequestHandler.readInboxMessageBySecureAssociation(inboxMessage.id, inboxMessage.campaignId)
                           else if (!associatedValue.isNullOrBlank()) mRequestHandler.readInboxMessageByAssociation(inboxMessage.id, inboxMessage.campaignId, associatedValue)
                           else mRequestHandler.readInboxMessage(inboxMessage.id, inboxMessage.campaignId)

        // A failed receipt keeps the message unread locally even though its action already ran.
        if (messageRead is LocpushResult.Success) {
            inboxMessage.isRead = true
        }

        return messageRead
    }

    /**
     * Refreshes inboxFlow instead of returning a result: every outcome, including errors, ends
     * with one emission. This method has no associated-value parameter, so it chooses only between
     * the token and uuid endpoints.
     */
    override suspend fun getFlowInbox(limit: Int, offset: Int, filter: Filter, fromDate: Long?, toDate: Long?, language: String?) {


        // If there is no uuid or jwt ends here
        if (mPreferencesRepository.getDeviceUuid() == null && jwToken == null) {
            // Logged and then emitted as an empty list, so collectors see an empty inbox rather
            // than keeping stale data.
            Logger.e(logTag, "There is no uuid or jwt.")
            // Replaces the current StateFlow value; with the flow's equality check, collectors
            // already holding an equal empty list may receive no update.
            inboxFlow.emit(arrayListOf())
            return
        }

        // The condition is inverted from the other methods: no token selects the uuid endpoint,
        // otherwise the secure one.
        val inbox = if (jwToken == null) mRequestHandler.getInbox(limit, offset, filter.value, fromDate, toDate, language)
            else mRequestHandler.getInboxBySecureAssociation(limit, offset, filter.value, fromDate, toDate, language)

        // A Success whose data or inboxList is null is emitted as an empty list, so the flow never
        // holds null.
        if (inbox is LocpushResult.Success) inboxFlow.emit(inbox.data?.inboxList ?: arrayListOf())

        else if (inbox is LocpushResult.Error){
            // Logs an empty string when the error has no message, then clears the flow the same
            // way as the missing-identity case.
            Logger.e(logTag, inbox.error.message ?: "")
            inboxFlow.emit(arrayListOf())
        }
    }
}
