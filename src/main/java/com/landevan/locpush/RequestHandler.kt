/*
 * Each function is a suspend extension on RepositoryHolder that builds one request model and sends
 * it through remoteRepository or remoteRepositorySecure. The model combines the caller's arguments
 * with the stored device uuid from preferences or the application id from app config. Most inbox
 * operations come in three forms: by device uuid, by a caller-supplied association value, or
 * through the secure repository with only the application id and filters set. Every body runs
 * inside wrapper, so an exception thrown while building or sending a request becomes a failure
 * result instead of propagating. Success carries the response, or Unit for commands.
 */
package com.landevan.locpush

import com.landevan.locpush.model.CreateSecureAssociation
import com.landevan.locpush.model.DeleteInboxMessage
import com.landevan.locpush.model.GetBanner
import com.landevan.locpush.model.GetInbox
import com.landevan.locpush.model.GetInboxCount
import com.landevan.locpush.model.MarkInboxMessageAsUnread
import com.landevan.locpush.model.ReadInboxMessage
import com.landevan.locpush.model.response.GetBannerResponse
import com.landevan.locpush.model.response.GetInboxCountResponse
import com.landevan.locpush.model.response.GetInboxResponse
import com.landevan.locpush.model.response.LocpushResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The credentials go straight to the repository, and no device uuid is read here, unlike the JWT
 * and clear variants below.
 */
internal suspend fun RepositoryHolder.associateUuidWithCredentials(
    credentials: Credentials
): LocpushResult<Unit> = wrapper {
    remoteRepository.associateUuidWithCredentials(credentials)
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.associateUuidWithJwt(
    jwt: String
): LocpushResult<Unit> = wrapper {
    // The stored uuid is passed on even when null, whereas the inbox-count and delete-all calls
    // substitute an empty string.
    val uuid = registerDeviceFactory.preferences.deviceUuid
    // deleteAllAssociations is false here and true in clearAssociations; apart from jwt and the
    // repository method called, that flag is the only difference between the two requests.
    remoteRepository.associateUuidJwt(
        CreateSecureAssociation(
            uuid = uuid,
            jwt = jwt,
            deleteAllAssociations = false
        )
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.clearAssociations(
): LocpushResult<Unit> = wrapper {
    val uuid = registerDeviceFactory.preferences.deviceUuid
    // jwt is null because this request only carries the device uuid and the delete-all flag.
    remoteRepository.clearAssociations(
        CreateSecureAssociation(
            uuid = uuid,
            jwt = null,
            deleteAllAssociations = true
        )
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.updateDeviceInfo(
    deviceInfoParams: DeviceInfoParams
): LocpushResult<Unit> = wrapper {
    // The factory turns the caller's params into the update model, so any defaults or extra fields
    // come from it, not from this call.
    remoteRepository.updateDeviceInfo(
        registerDeviceFactory.createUpdateDeviceInfo(deviceInfoParams)
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.getInboxCount(
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxCountResponse> = wrapper {
    // A missing device uuid becomes an empty string, and associatedValue stays null, so the count
    // is requested for this device rather than for an association.
    LocpushResult.Success(
        remoteRepository.getInboxCount(
            GetInboxCount(
                uuid = registerDeviceFactory.preferences.deviceUuid ?: "",
                applicationId = registerDeviceFactory.appConfig.applicationId,
                associatedValue = null,
                fromDate = fromTimeDate,
                toDate = toTimeDate,
                language = language
            )
        )
    )
}

internal suspend fun RepositoryHolder.getInboxCountByAssociation(
    associateId: String,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxCountResponse> = wrapper {
    // uuid is null and associateId goes into associatedValue, so the count is requested for the
    // caller's association value within this application.
    LocpushResult.Success(
        remoteRepository.getInboxCountByAssociation(
            GetInboxCount(
                uuid = null,
                applicationId = registerDeviceFactory.appConfig.applicationId,
                associatedValue = associateId,
                fromDate = fromTimeDate,
                toDate = toTimeDate,
                language = language
            )
        )
    )
}

internal suspend fun RepositoryHolder.getInboxCountBySecureAssociation(
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxCountResponse> = wrapper {
    // Both uuid and associatedValue are null, so the request names only the application, the date
    // range and the language.
    LocpushResult.Success(
        remoteRepositorySecure.getInboxCountBySecureAssociation(
            GetInboxCount(
                uuid = null,
                applicationId = registerDeviceFactory.appConfig.applicationId,
                associatedValue = null,
                fromDate = fromTimeDate,
                toDate = toTimeDate,
                language = language
            )
        )
    )
}

internal suspend fun RepositoryHolder.getInbox(
    limit: Int,
    offset: Int,
    campaignId: Int,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    // Null dates become -1L before reaching the factory. For example, fromTimeDate null and
    // toTimeDate 5000 are sent as -1 and 5000.
    val inbox = registerDeviceFactory
        .createInboxForUuid(
            limit, offset, campaignId, fromTimeDate ?: -1L, toTimeDate ?: -1L, language
        )
    // limit and offset are assigned again after creation, so the request holds the caller's values
    // whatever the factory set.
    inbox.limit = limit
    inbox.offset = offset
    LocpushResult.Success(
        remoteRepository.getInbox(inbox)
    )
}

internal suspend fun RepositoryHolder.getInboxByAssociation(
    associateId: String,
    limit: Int,
    offset: Int,
    campaignId: Int,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    // The same -1L substitution for null dates applies, and associateId is handed to the factory
    // instead of a device uuid.
    LocpushResult.Success(
        remoteRepository.getInboxByAssociation(
            registerDeviceFactory.createAssociatedInbox(
                associateId,
                limit,
                offset,
                campaignId,
                fromTimeDate ?: -1L,
                toTimeDate ?: -1L,
                language,
            )
        )
    )
}

internal suspend fun RepositoryHolder.getInboxBySecureAssociation(
    limit: Int,
    offset: Int,
    campaignId: Int,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    // buildGetInbox receives no device uuid or association value, only paging, campaign, dates and
    // language.
    LocpushResult.Success(
        remoteRepositorySecure.getInboxBySecureAssociation(
            RequestFactory.buildGetInbox(
                limit,
                offset,
                campaignId,
                fromTimeDate ?: -1L,
                toTimeDate ?: -1L,
                language,
            )
        )
    )
}

internal suspend fun RepositoryHolder.getInboxByCampaignId(
    campaignId: Int,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    // Only campaignId and language are set, so every other GetInbox field keeps its default. No
    // date substitution happens here, and the secure repository is used.
    LocpushResult.Success(
        remoteRepositorySecure.getInboxByCampaignId(
            GetInbox().apply {
                this.campaignId = campaignId
                this.language = language
            }
        )
    )
}

internal suspend fun RepositoryHolder.getBannerBySecureAssociation(
    language: String,
    areas: List<String>,
    limit: Int?,
    offset: Int?,
    associations: Map<String, List<String>>?,
): LocpushResult<GetBannerResponse> = wrapper {
    // limit, offset and associations pass through unchanged, including null, while language and
    // areas are required by the signature.
    LocpushResult.Success(
        remoteRepositorySecure.getBannerBySecureAssociation(
            GetBanner(
                language = language,
                areas = areas,
                limit = limit,
                offset = offset,
                associations = associations,
            )
        )
    )
}

internal suspend fun RepositoryHolder.deleteAllInboxMessages(
): LocpushResult<Unit> = wrapper {
    // The repository method name is spelled as declared there. A missing device uuid is sent as an
    // empty string.
    remoteRepository.deleteAlInboxMessages(
        DeleteInboxMessage().apply {
            uuid = registerDeviceFactory.preferences.deviceUuid ?: ""
        }
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.deleteAllInboxMessagesByAssociation(
    associateId: String
): LocpushResult<Unit> = wrapper {
    // No uuid is set. The deletion targets the association value within this application.
    remoteRepository.deleteAllInboxMessagesByAssociation(
        DeleteInboxMessage().apply {
            applicationId = registerDeviceFactory.appConfig.applicationId
            this.associateId = associateId
        }
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.deleteAllInboxMessagesBySecureAssociation(
): LocpushResult<Unit> = wrapper {
    // Only applicationId is set, matching the other secure commands.
    remoteRepositorySecure.deleteAllInboxMessagesBySecureAssociation(
        DeleteInboxMessage().apply {
            applicationId = registerDeviceFactory.appConfig.applicationId
        }
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.deleteInboxMessage(
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // The device-uuid forms of delete, read and mark-unread build their models through factory
    // helpers, while the association forms build them inline.
    remoteRepository.deleteInboxMessage(
        registerDeviceFactory.createDeleteInboxMessage(messageId, campaignId)
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.deleteInboxMessageByAssociation(
    messageId: Int,
    campaignId: Int,
    associatedValue: String
): LocpushResult<Unit> = wrapper {
    // The model carries the message and campaign ids plus the application id and association
    // value, but no uuid.
    remoteRepository.deleteInboxMessageByAssociation(
        DeleteInboxMessage().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = registerDeviceFactory.appConfig.applicationId
            associateId = associatedValue
        }
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.deleteInboxMessageBySecureAssociation(
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // This is the same model as the association form without associateId, sent through the secure
    // repository.
    remoteRepositorySecure.deleteInboxMessageBySecureAssociation(
        DeleteInboxMessage().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = registerDeviceFactory.appConfig.applicationId
        }
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.readInboxMessage(
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // The factory builds the read model from the two ids.
    remoteRepository.readInboxMessage(
        registerDeviceFactory.createReadInboxMessage(messageId, campaignId),
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.readInboxMessageByAssociation(
    messageId: Int,
    campaignId: Int,
    associatedValue: String
): LocpushResult<Unit> = wrapper {
    // The field layout matches deleteInboxMessageByAssociation: ids, application id and
    // associateId.
    remoteRepository.readInboxMessageByAssociation(
        ReadInboxMessage().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = registerDeviceFactory.appConfig.applicationId
            associateId = associatedValue
        },
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.readInboxMessageBySecureAssociation(
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // Only the ids and the application id are set before sending through the secure repository.
    remoteRepositorySecure.readInboxMessageBySecureAssociation(
        ReadInboxMessage().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = registerDeviceFactory.appConfig.applicationId
        },
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.markInboxMessageAsUnread(
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // The factory builds the unread model from the two ids.
    remoteRepository.markInboxMessageAsUnread(
        registerDeviceFactory.createMarkInboxMessageAsUnread(messageId, campaignId),
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.markInboxMessageAsUnreadByAssociation(
    messageId: Int,
    campaignId: Int,
    associateId: String
): LocpushResult<Unit> = wrapper {
    // MarkInboxMessageAsUnread names its association field associatedValue, unlike the delete and
    // read models, which use associateId.
    remoteRepository.markInboxMessageAsUnreadByAssociation(
        MarkInboxMessageAsUnread().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = registerDeviceFactory.appConfig.applicationId
            associatedValue = associateId
        },
    )
    LocpushResult.Success()
}

internal suspend fun RepositoryHolder.markInboxMessageAsUnreadBySecureAssociation(
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // This mirrors the association form minus the association value, and it is sent through the
    // secure repository.
    remoteRepositorySecure.markInboxMessageAsUnreadBySecureAssociation(
        MarkInboxMessageAsUnread().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = registerDeviceFactory.appConfig.applicationId
        },
    )
    LocpushResult.Success()
}

// Runs the request and turns any thrown error into a failure result.
internal suspend fun <T> wrapper(block: suspend () -> LocpushResult<T>): LocpushResult<T> =
    try {
        // Whatever the block returns, success or a result it built itself, is passed back
        // unchanged.
        block()
    } catch (e: Throwable) {
        // Only the conversion of the caught error runs on Dispatchers.Default. The caller then
        // continues on its own context.
        withContext(Dispatchers.Default) {
            Utils.createResultFromThrowable(e)
        }
    }
