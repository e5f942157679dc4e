package com.lorlerex.common.data.models.ui

/**
 * Error while handling Drm data
 */
class DrmErrorUI : Exception() {
    /**
     * ERROR_CODE is const, so it is inlined where used and callers must be rebuilt after a change.
     */
    companion object {
        const val ERROR_CODE = "DrmError"
    }
}
