/*
 * Wraps one process-wide SharedPreferences handle with typed reads and writes, plus two helpers
 * that don't touch storage. Every read and write goes through getPrefs, so prefs must be assigned
 * before any other storage call. Writes use apply, which updates memory at once and saves to disk
 * in the background. removePref also clears arrays stored as "key#LENGTH" plus "key[i]" entries.
 */
package app.prefs

import android.content.SharedPreferences
import app.function.Transformer

abstract class PrefsHelper : Transformer {

    companion object {
        @JvmField
        var prefs: SharedPreferences? = null

        @JvmStatic
        fun getStringPref(prefName: String?, defaultString: String?): String? {
            return getPrefs().getString(prefName, defaultString)
        }

        @JvmStatic
        fun getPrefs(): SharedPreferences {
            // App.onCreate sets prefs before anything reads it.
            prefs?.let { return it }
            // Throwing, instead of returning null, makes missing setup fail at its first use.
            throw RuntimeException(
                "Prefs class not correctly instantiated. Please set PrefsHelper.prefs "
                        + "in the Application class onCreate."
                )
        }

        @JvmStatic
        fun saveString(prefName: String?, value: String?) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putString(prefName, value)
            editor.apply()
        }

        @JvmStatic
        fun saveInt(prefName: String?, value: Int) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putInt(prefName, value)
            editor.apply()
        }

        @JvmStatic
        fun saveBoolean(prefName: String?, value: Boolean) {
            val editor: SharedPreferences.Editor = getPrefs().edit()
            editor.putBoolean(prefName, value)
            editor.apply()
        }

        // Also removes the "#LENGTH" entry and the indexed entries of a stored array.
        @JvmStatic
        fun removePref(key: String) {
            val preferences = getPrefs()
            val editor: SharedPreferences.Editor = preferences.edit()
            if (preferences.contains("$key#LENGTH")) {
                val length = preferences.getInt("$key#LENGTH", -1)
                // If the stored length is negative, the array cleanup is skipped and the "#LENGTH"
                // entry stays.
                if (length >= 0) {
                    editor.remove("$key#LENGTH")
                    for (i in 0 until length) {
                        editor.remove("$key[$i]")
                    }
                }
            }
            editor.remove(key)
            editor.apply()
        }

        @JvmStatic
        fun buildCastCategory(applicationId: String?): String {
            requireNotNull(applicationId) { "applicationId cannot be null" }

            val result = StringBuilder(PrefsHelper.CATEGORY_CAST)
            val applicationIdUpper = applicationId.uppercase()
            // Only hex digits pass, and an empty id fails because + needs at least one character.
            require(applicationIdUpper.matches(Regex("[A-F0-9]+"))) { "Invalid application ID: $applicationId" }

            // The suffix already begins with two slashes, so "ab12" gives CATEGORY_CAST +
            // "/AB12///ALLOW_IPV6".
            result.append('/').append(applicationIdUpper).append('/').append(PrefsHelper.ALLOW_IPV6_SUFFIX)

            return result.toString()
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): IntRange {
            // This guard stops end - 1 from overflowing; otherwise (2, 5) gives 2..4, and end <=
            // start gives an empty range.
            if (end <= Int.MIN_VALUE) return IntRange.EMPTY
            return IntRange(start, end - 1)
        }

        private const val CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST"
        private const val ALLOW_IPV6_SUFFIX = "//ALLOW_IPV6"
    }
}
