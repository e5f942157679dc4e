package com.lorlerex.common.data.models.ui

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Carries no message or cause; only its type and ERROR_CODE identify it.
 */
@StabilityInferred(parameters = 1)
class OtpPwdChangedErrorUI: Exception() {
    companion object {
        const val ERROR_CODE = "OtpPwdChangedError"
    }
}
