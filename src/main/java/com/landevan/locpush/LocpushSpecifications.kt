package com.landevan.locpush

import java.io.Serializable

/**
 * An object containing the received notification payload specifications.
 *
 * @param map A map containing the notification payload.
 * @property actionType A number identifying the action type of the message.
 * @property messageType A number identifying the type of the message.
 * @property actionData The action data of the notification.
 * @property richPageUrl The rich page URL of the notification.
 * @property campaignId A number identifying the campaign that originated the notification.
 *
 */
internal open class LocpushSpecifications(
    map: Map<String, String>
) : Serializable {

    /**
     * All properties are read from the map once, at construction; the map itself is not kept.
     */
    val actionType = unwrapInteger(map, "action_type")
    open val actionData = unwrapString(map, "action_data")
    open val richPageUrl = unwrapString(map, "rich_page_url")
    val campaignId = unwrapInteger(map, "campaign_id")
    val messageType = unwrapInteger(map, "message")


    /**
     * Exact, case-sensitive match with "true"; a missing key gives false.
     */
    fun isTrue(map: Map<String, String>, key: String): Boolean =
        map[key]?.equals(TRUE) ?: false

    /**
     * Only a missing key yields INVALID; a present but non-numeric value makes toInt throw
     * NumberFormatException.
     */
    fun unwrapInteger(map: Map<String, String>, key: String): Int =
        map[key]?.toInt() ?: INVALID

    /**
     * A missing key yields the UNKNOWN text, never null.
     */
    fun unwrapString(map: Map<String, String>, key: String): String =
        map[key] ?: UNKNOWN

    companion object {
        const val INVALID = -1

        internal const val SOURCE_MESSAGE = 1
        internal const val SOURCE_METADATA = 2

        const val TRUE = "true"
        const val HIGH = "high"

        const val UNKNOWN = "Unknown"
    }

}
