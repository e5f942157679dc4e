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

internal suspend fun associateUuidWithCredentials(
    repositoryHolder: RepositoryHolder,
    credentials: Credentials
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.associateUuidWithCredentials(credentials)
    // Success carries no payload for Unit results; if the repository call throws, this line is
    // never reached and wrapper returns the failure instead.
    LocpushResult.Success()
}

internal suspend fun associateUuidWithJwt(
    repositoryHolder: RepositoryHolder,
    jwt: String
): LocpushResult<Unit> = wrapper {
    // The uuid comes from stored preferences and may be null if none has been stored yet.
    val uuid = repositoryHolder.registerDeviceFactory.preferences.deviceUuid
    repositoryHolder.remoteRepository.associateUuidJwt(
        CreateSecureAssociation(
            deviceUuid = uuid,
            jwt = jwt,
            updateIfExisting = false
        )
    )
    LocpushResult.Success()
}

internal suspend fun clearAssociations(
    repositoryHolder: RepositoryHolder
): LocpushResult<Unit> = wrapper {
    val uuid = repositoryHolder.registerDeviceFactory.preferences.deviceUuid
    repositoryHolder.remoteRepository.clearAssociations(
        CreateSecureAssociation(
            deviceUuid = uuid,
            jwt = null,
            updateIfExisting = true
        )
    )
    LocpushResult.Success()
}

internal suspend fun updateDeviceInfo(
    repositoryHolder: RepositoryHolder,
    deviceInfoParams: DeviceInfoParams
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.updateDeviceInfo(
        repositoryHolder.registerDeviceFactory.createUpdateDeviceInfo(deviceInfoParams)
    )
    LocpushResult.Success()
}

internal suspend fun getInboxCount(
    repositoryHolder: RepositoryHolder,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxCountResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepository.getInboxCount(
            GetInboxCount(
                uuid = repositoryHolder.registerDeviceFactory.preferences.deviceUuid ?: "",
                applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId,
                associateId = null,
                from = fromTimeDate,
                to = toTimeDate,
                language = language
            )
        )
    )
}

internal suspend fun getInboxCountByAssociation(
    repositoryHolder: RepositoryHolder,
    associateId: String,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxCountResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepository.getInboxCountByAssociation(
            GetInboxCount(
                uuid = null,
                applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId,
                associateId = associateId,
                from = fromTimeDate,
                to = toTimeDate,
                language = language
            )
        )
    )
}

internal suspend fun getInboxCountBySecureAssociation(
    repositoryHolder: RepositoryHolder,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxCountResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepositorySecure.getInboxCountBySecureAssociation(
            GetInboxCount(
                uuid = null,
                applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId,
                associateId = null,
                from = fromTimeDate,
                to = toTimeDate,
                language = language
            )
        )
    )
}

internal suspend fun getInbox(
    repositoryHolder: RepositoryHolder,
    limit: Int,
    offset: Int,
    campaignId: Int,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    val inbox = repositoryHolder.registerDeviceFactory
        .createInboxForUuid(
            limit, offset, campaignId, fromTimeDate ?: -1L, toTimeDate ?: -1L, language
        )
    // limit and offset are assigned again after the factory call, so the request always carries
    // the caller's values whatever the factory filled in.
    inbox.limit = limit
    inbox.offset = offset
    LocpushResult.Success(
        repositoryHolder.remoteRepository.getInbox(inbox)
    )
}

internal suspend fun getInboxByAssociation(
    repositoryHolder: RepositoryHolder,
    associateId: String,
    limit: Int,
    offset: Int,
    campaignId: Int,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepository.getInboxByAssociation(
            repositoryHolder.registerDeviceFactory.createAssociatedInbox(
                associateId = associateId,
                limit = limit,
                offset = offset,
                campaignId = campaignId,
                fromTimeDate = fromTimeDate ?: -1L,
                toTimeDate = toTimeDate ?: -1L,
                language = language,
            )
        )
    )
}

internal suspend fun getInboxBySecureAssociation(
    repositoryHolder: RepositoryHolder,
    limit: Int,
    offset: Int,
    campaignId: Int,
    fromTimeDate: Long?,
    toTimeDate: Long?,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepositorySecure.getInboxBySecureAssociation(
            repositoryHolder.registerDeviceFactory.buildGetInbox(
                limit = limit,
                offset = offset,
                campaignId = campaignId,
                fromTimeDate = fromTimeDate ?: -1L,
                toTimeDate = toTimeDate ?: -1L,
                language = language,
            )
        )
    )
}

internal suspend fun getInboxByCampaignId(
    repositoryHolder: RepositoryHolder,
    campaignId: Int,
    language: String?,
): LocpushResult<GetInboxResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepositorySecure.getInboxByCampaignId(
            GetInbox().apply {
                this.campaignId = campaignId
                this.language = language
            }
        )
    )
}

internal suspend fun getBannerBySecureAssociation(
    repositoryHolder: RepositoryHolder,
    messageType: String,
    supportedLanguages: List<String>,
    width: Int?,
    height: Int?,
    gmaAdapters: Map<String, List<String>>?,
): LocpushResult<GetBannerResponse> = wrapper {
    LocpushResult.Success(
        repositoryHolder.remoteRepositorySecure.getBannerBySecureAssociation(
            GetBanner(
                messageType = messageType,
                language = supportedLanguages,
                width = width,
                height = height,
                gmaAdapters = gmaAdapters,
            )
        )
    )
}

internal suspend fun deleteAllInboxMessages(
    repositoryHolder: RepositoryHolder
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.deleteAlInboxMessages(
        DeleteInboxMessage().apply {
            // As in getInboxCount, a missing device uuid becomes an empty string instead of null.
            uuid = repositoryHolder.registerDeviceFactory.preferences.deviceUuid ?: ""
        }
    )
    LocpushResult.Success()
}

internal suspend fun deleteAllInboxMessagesByAssociation(
    repositoryHolder: RepositoryHolder,
    associateId: String
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.deleteAllInboxMessagesByAssociation(
        DeleteInboxMessage().apply {
            // Deleting by association is scoped by applicationId plus associateId, with no device
            // uuid.
            applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId
            this.associateId = associateId
        }
    )
    LocpushResult.Success()
}

internal suspend fun deleteAllInboxMessagesBySecureAssociation(
    repositoryHolder: RepositoryHolder
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepositorySecure.deleteAllInboxMessagesBySecureAssociation(
        DeleteInboxMessage().apply {
            // Only applicationId is set; the secure repository call carries the rest of the scope.
            applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId
        }
    )
    LocpushResult.Success()
}

internal suspend fun deleteInboxMessage(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    // The device-scoped delete builds its request through the factory, while the association
    // variants fill DeleteInboxMessage directly.
    repositoryHolder.remoteRepository.deleteInboxMessage(
        repositoryHolder.registerDeviceFactory.createDeleteInboxMessage(messageId, campaignId)
    )
    LocpushResult.Success()
}

/**
 * Declared as an extension on RepositoryHolder, so it is called as
 * holder.deleteInboxMessageByAssociation(...) rather than with the holder as an argument.
 */
internal suspend fun RepositoryHolder.deleteInboxMessageByAssociation(
    messageId: Int,
    campaignId: Int,
    associatedValue: String
): LocpushResult<Unit> = wrapper {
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

internal suspend fun deleteInboxMessageBySecureAssociation(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepositorySecure.deleteInboxMessageBySecureAssociation(
        DeleteInboxMessage().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId
        }
    )
    LocpushResult.Success()
}

internal suspend fun readInboxMessage(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.readInboxMessage(
        repositoryHolder.registerDeviceFactory.createReadInboxMessage(messageId, campaignId),
    )
    LocpushResult.Success()
}

/**
 * Extension on RepositoryHolder, like deleteInboxMessageByAssociation; the other read variants
 * take the holder as a parameter.
 */
internal suspend fun RepositoryHolder.readInboxMessageByAssociation(
    messageId: Int,
    campaignId: Int,
    associatedValue: String
): LocpushResult<Unit> = wrapper {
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

internal suspend fun readInboxMessageBySecureAssociation(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepositorySecure.readInboxMessageBySecureAssociation(
        ReadInboxMessage().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId
        },
    )
    LocpushResult.Success()
}

internal suspend fun markInboxMessageAsUnread(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.markInboxMessageAsUnread(
        repositoryHolder.registerDeviceFactory.createMarkInboxMessageAsUnread(messageId, campaignId),
    )
    LocpushResult.Success()
}

internal suspend fun markInboxMessageAsUnreadByAssociation(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int,
    associateId: String
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepository.markInboxMessageAsUnreadByAssociation(
        MarkInboxMessageAsUnread().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId
            // On this request type the association id goes into associatedValue, not associateId
            // as in the read and delete requests.
            associatedValue = associateId
        },
    )
    LocpushResult.Success()
}

internal suspend fun markInboxMessageAsUnreadBySecureAssociation(
    repositoryHolder: RepositoryHolder,
    messageId: Int,
    campaignId: Int
): LocpushResult<Unit> = wrapper {
    repositoryHolder.remoteRepositorySecure.markInboxMessageAsUnreadBySecureAssociation(
        MarkInboxMessageAsUnread().apply {
            this.messageId = messageId
            this.campaignId = campaignId
            applicationId = repositoryHolder.registerDeviceFactory.appConfig.applicationId
        },
    )
    LocpushResult.Success()
}

// Runs the request and turns any thrown error into a failure result.
internal suspend fun <T> wrapper(block: suspend () -> LocpushResult<T>): LocpushResult<T> =
    try {
        // Any Throwable from the block, including ones thrown by Utils-free repository calls
        // partway through, is caught here, so callers only ever see a LocpushResult and never an
        // exception.
        block()
    } catch (e: Throwable) {
        // The failure result is built on Dispatchers.Default rather than on whatever dispatcher
        // the caller was using.
        withContext(Dispatchers.Default) {
            Utils.createResultFromThrowable(e)
        }
    }
