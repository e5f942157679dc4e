/*
 * An exception that carries an optional message and an error category, General or Authentication,
 * and bases equality, hashing and its text form on those two fields rather than on object
 * identity.
 */
package net.landevan.soeasy.qoe.core.data

class ErrorItemUI: Exception() {
    enum class ErrorTypeUI {
        General, Authentication,
    }

    private val errorMessage: String? = null
    private val errorTypeUI: ErrorTypeUI = ErrorTypeUI.General

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ErrorItemUI) return false

        if (errorMessage != other.errorMessage) return false
        if (errorTypeUI != other.errorTypeUI) return false

        return true
    }

    override fun hashCode(): Int {
        // A null message hashes as 0, and 31 is the usual multiplier for combining the two field
        // hashes.
        var result = errorMessage?.hashCode() ?: 0
        result = 31 * result + errorTypeUI.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorItemUI(errorMessage=$errorMessage, errorTypeUI=$errorTypeUI)"
    }
}
