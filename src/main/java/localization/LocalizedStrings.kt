package localization

import android.app.Application
import android.content.Context
import app.crash.LocalizedResources

/**
 * The string resource named [key] in the app language (LocalizedResources reads "appLanguage");
 * a key that names no string resource is returned as it is.
 */
fun getLocalizedString(context: Context, key: String): String {
    val id = context.resources.getIdentifier(key, "string", context.packageName)
    return if (id == 0) key else LocalizedResources(context.applicationContext as Application).getLocalizedString(id)
}
