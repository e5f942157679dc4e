/*
 * A throwable error holding an optional message and either a General or Authentication type.
 */
package com.example.legacy_core.data

data class ErrorItemUI (
    val errorMessage: String? = null,
    val errorTypeUI : ErrorTypeUI = ErrorTypeUI.General
) : Exception() {
    enum class ErrorTypeUI {
        General, Authentication
    }
}
