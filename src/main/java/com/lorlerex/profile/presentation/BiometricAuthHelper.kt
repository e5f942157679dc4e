/*
 * Holds a context, its application context and a BiometricManager; biometricPrompt must be
 * assigned before any read, or it throws.
 */
package com.lorlerex.profile.presentation

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

class BiometricAuthHelper(val context: Context) {

    lateinit var biometricPrompt: BiometricPrompt
    val application: Context get() = context.applicationContext
    val biometricManager = BiometricManager.from(context)
}
