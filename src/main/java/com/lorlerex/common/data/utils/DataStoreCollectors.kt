package com.lorlerex.common.data.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Passes on whether the login flow is running; a missing key reads as false. */
class LoginFlowStateMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[isInLoginFlowKey] ?: false)
    }
}

/** Passes on the reset-PIN flag; a missing key reads as false. */
class ResetPinStateCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[resetPinStateKey] ?: false)
    }
}

/** Passes on the stored token; a missing key reads as an empty string. */
class TokenInfoCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[_token].orEmpty())
    }
}

/** Passes on the receipt data and the transfer-to-partner flag of one snapshot. */
class UserSubscriptionCollector(private val downstream: FlowCollector<Pair<String?, Boolean>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(Pair(value[_receiptData], value[_transferToPartner] ?: false))
    }
}
