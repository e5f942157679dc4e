package shared

/**
 * The login session's ids that requests outside the API client carry (DRM licence cookies, QoE
 * user): set by AuthenticateRepositoryImpl on Authenticate, cleared on logout.
 */
object SessionData {
    @JvmField var jSessionId: String? = null
    @JvmField var cSessionId: String? = null
    @JvmField var userId: String? = null
    @JvmField var provider: String? = null
}
