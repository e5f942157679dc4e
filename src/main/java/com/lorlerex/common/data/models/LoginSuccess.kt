/*
 * Result of a successful login: the destination, plus optional session, privacy and update details
 * that stay null unless supplied.
 */
package com.lorlerex.common.data.models

import com.lorlerex.common.data.states.UpdateStatus

data class LoginSuccess(
    val destination: Destination,
    val sqmUrl: String? = null,
    val sqmSessionId: String? = null,
    val sqmToken: String? = null,
    val jSessionId: String? = null,
    val needSignPrivacyStatement: Boolean? = null,
    val updateStatus: UpdateStatus? = null
)
