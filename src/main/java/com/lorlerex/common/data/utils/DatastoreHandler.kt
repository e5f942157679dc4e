package com.lorlerex.common.data.utils

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.lorlerex.common.extensions.dataStore

import kotlinx.coroutines.runBlocking

/** Keys of the app's preferences DataStore (see Context.dataStore). */
val isInLoginFlowKey = booleanPreferencesKey("is_in_login_flow")
val resetPinStateKey = booleanPreferencesKey("reset_pin_state")
val _token = stringPreferencesKey("token")
val _receiptData = stringPreferencesKey("receipt_data")
val _transferToPartner = booleanPreferencesKey("transfer_to_partner")

/**
 * Entry point to the DataStore helpers for callers outside coroutines: the *Sync and get* reads
 * block on one snapshot, the change* writes suspend until the value is stored.
 */
object DatastoreHandler {

    fun getTokenInfoSync(context: Context): String = runBlocking { context.readTokenInfo() }

    fun getResetPinState(context: Context): Boolean = runBlocking { context.readResetPinState() }

    /** The stored subscription pack ("noPack", "guest", "diamond", ...); blank when none is stored. */
    fun getUserSubscriptionInfoSync(context: Context): String =
        runBlocking { context.readUserSubscriptionInfo().first.orEmpty() }

    /** True when the subscription is moved to a partner, whose plan carries a data limit. */
    fun shouldApplyDataLimit(context: Context): Boolean =
        runBlocking { context.readUserSubscriptionInfo().second }

    suspend fun changeResetPinState(context: Context, state: Boolean = true) {
        context.dataStore.edit { it.setResetPinState(state) }
    }

    suspend fun changeIsInLoginFlowState(context: Context, state: Boolean = true) {
        context.dataStore.edit { it.setIsInLoginFlowState(state) }
    }
}
