package com.lorlerex.profile.presentation

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

class BiometricAuthHelper(val context: Context) {

    /**
     * Starts null and holds the current prompt once assigned.
     */
    var prompt: BiometricPrompt? = null
    val biometricManager = BiometricManager.from(context)
}
