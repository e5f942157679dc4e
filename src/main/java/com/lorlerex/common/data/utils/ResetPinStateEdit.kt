/*
 * Writes the flag into the preferences being edited, and stores false for null.
 */
package com.lorlerex.common.data.utils

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setResetPinState(state: Boolean?) {
    set(resetPinStateKey, state ?: false)
}
