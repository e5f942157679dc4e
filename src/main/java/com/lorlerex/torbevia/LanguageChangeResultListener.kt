/*
 * Handles a fragment result by applying a language change when the bundle's flag is set, then
 * clears the bundle.
 */
package com.lorlerex.torbevia

import android.os.Bundle

class LanguageChangeResultListener(val activity: MainActivity) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        if (result.getBoolean("checkForLanguageChange")) {
            activity.applyLanguageChange(true)
        }
        result.clear()
    }
}
