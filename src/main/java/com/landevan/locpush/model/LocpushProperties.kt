/*
 * Holds the app's connection settings and an optional analytics block read from JSON, and answers
 * each analytics question with a boolean that falls back to false whenever that block is absent.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

class LocpushProperties constructor(
    @SerializedName("application_secret")
    val applicationSecret: String,
    @SerializedName("application_id")
    val applicationId: Int,
    @SerializedName("base_url")
    val baseUrl: String,
) {
    /**
     * Nothing in this class assigns it, so it stays null unless the JSON supplies it.
     */
    @SerializedName("enable_analytics")
    internal var allowSpecificAnalytics: AnalyticsProperties? = null
        private set

    fun allowActionAnalytics(): Boolean = allowSpecificAnalytics?.allowActionAnalytics ?: false
    fun allowTagAnalytics(): Boolean = allowSpecificAnalytics?.allowTagAnalytics ?: false
    fun allowScreenAnalytics(): Boolean = allowSpecificAnalytics?.allowScreenAnalytics ?: false
    fun allowMessageReceivedAnalytics(): Boolean =
        allowSpecificAnalytics?.allowMessageReceivedAnalytics() ?: false

    fun allowMessageReadAnalytics(): Boolean =
        allowSpecificAnalytics?.allowMessageReadAnalytics() ?: false

    fun allowMessageDismissedAnalytics(): Boolean =
        allowSpecificAnalytics?.allowMessageDismissedAnalytics() ?: false

    fun allowLogInboxReadAnalytics(): Boolean =
        allowSpecificAnalytics?.allowLogInboxReadAnalytics() ?: false

    fun allowCloseRichPageAnalytics(): Boolean =
        allowSpecificAnalytics?.allowCloseRichPageAnalytics() ?: false


    /**
     * True whenever the block exists, even if every flag inside it is false.
     */
    fun allowAnalytics(): Boolean = allowSpecificAnalytics != null
}
