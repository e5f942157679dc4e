/*
 * Holds server-sent analytics switches read by Gson. Screen, action and tag logging default to
 * enabled, while message-level switches sit in a nested object. If that object is absent, every
 * message accessor returns false, even though the nested fields themselves default to true.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

internal class AnalyticsProperties {

    @SerializedName("enable_campaign_analytics")
    private var messageAnalytics: MessageAnalyticsProperties? = null

    @SerializedName("log_screens")
    internal var allowScreenAnalytics = true

    @SerializedName("log_actions")
    internal var allowActionAnalytics = true

    @SerializedName("log_tags")
    internal var allowTagAnalytics = true

    fun allowMessageDismissedAnalytics() = this.messageAnalytics?.allowMessageDismissedAnalytics ?: false

    fun allowMessageReadAnalytics() = this.messageAnalytics?.allowMessageReadAnalytics ?: false

    fun allowMessageReceivedAnalytics() = this.messageAnalytics?.allowMessageReceivedAnalytics ?: false

    fun allowCloseRichPageAnalytics() = this.messageAnalytics?.allowCloseRichPageAnalytics ?: false

    fun allowLogInboxReadAnalytics() = this.messageAnalytics?.allowLogInboxReadAnalytics ?: false

    /**
     * Its fields default to true, so a present but partial JSON object enables every key it omits.
     */
    class MessageAnalyticsProperties {

        @SerializedName("log_message_dismissed")
        var allowMessageDismissedAnalytics = true

        @SerializedName("log_message_read")
        var allowMessageReadAnalytics = true

        @SerializedName("log_message_received")
        var allowMessageReceivedAnalytics = true

        @SerializedName("log_close_rich_page")
        var allowCloseRichPageAnalytics = true

        @SerializedName("log_inbox_read")
        var allowLogInboxReadAnalytics = true

    }

}
