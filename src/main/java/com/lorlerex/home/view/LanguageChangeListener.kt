/*
 * Handles a fragment result. When the bundle's checkForLanguageChange flag is true, it schedules
 * the fragment's language-change handler and clears the stored result.
 */
package com.lorlerex.home.view

import android.os.Bundle
import androidx.fragment.app.clearFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Fragment result listener for language changes
class LanguageChangeListener(
    private val fragment: HomeFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // A missing key reads as false, so the result is ignored and stays stored.
        val checkForLanguageChange = bundle.getBoolean("checkForLanguageChange")
        if (checkForLanguageChange) {
            fragment.lifecycleScope.launch {
                fragment.onCreateLanguageChange()
            }
            // Always clears the changeLanguage key, whichever key this result arrived under.
            fragment.clearFragmentResult("changeLanguage")
        }
    }
}
