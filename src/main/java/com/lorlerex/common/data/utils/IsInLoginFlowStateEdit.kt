/*
 * Writes the flag into the preferences being edited, and stores false for null.
 */
package com.lorlerex.common.data.utils

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setIsInLoginFlowState(state: Boolean?) {
    set(isInLoginFlowKey, state ?: false)
}
