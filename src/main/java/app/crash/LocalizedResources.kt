/*
 * Resolves strings in the user's chosen language by wrapping the application in a locale-specific
 * context. The language comes from the stored appLanguage preference, or from the
 * current_language_android resource when none is stored. A new wrapped context is built on every
 * lookup, so a changed preference applies to the next string.
 */
package app.crash

import android.app.Application
import android.content.ContextWrapper
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.wrapContextWithLocale
import cy.com.cyta.cytavisiongo.R
import java.util.Locale

class LocalizedResources(@JvmField val localizedContext: Application) {

    fun createLocalizedContext(): ContextWrapper {
        val preferredLanguage = PrefsHelper.getStringPref("appLanguage", null) ?:
            localizedContext.getString(R.string.current_language_android)

        return localizedContext.wrapContextWithLocale(Locale(preferredLanguage))
    }

    fun getLocalizedString(resId: Int): String {
        return createLocalizedContext().resources.getString(resId)
    }

    fun getLocalizedFormattedString(resId: Int, vararg formatArgs: Any): String {
        return createLocalizedContext().resources.getString(resId, *formatArgs)
    }
}
