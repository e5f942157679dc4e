/*
 * Holds flags and values kept in memory only for the life of the process; MessageManager reads the
 * three delegation flags here and parks a pending delegated message in delegatedMessage.
 */
package com.landevan.locpush

/**
 * Repository for In-memory values.
 *
 */
internal class MemoryRepository {
    var isActionDelegated = false
        private set
    var shouldForceRead = true
        private set
    var shouldOpenApp = true
        private set
    var shouldFireNotificationFromHistory = true
    var jwToken: String? = null
    var delegatedMessage: Message? = null
    var delegateDeeplinks = false
    var deeplink: String? = null
    var lastClickedNotification: Specifications? = null
    var landingPageCloseButtonColor: Int? = null

    /**
     * The three flags have private setters, so this is their only writer, and all three change
     * together.
     */
    fun setDelegateAction(delegateAction: Boolean, forceRead: Boolean, shouldOpenApp: Boolean) {
        this.isActionDelegated = delegateAction
        this.shouldForceRead = forceRead
        this.shouldOpenApp = shouldOpenApp
    }
}
