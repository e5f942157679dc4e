/*
 * Keeps a language in the OneSignal properties model and reads it back, falling back to the device
 * language when the model holds none; the suppression lets this code reach OneSignal's internal
 * classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.language2

import com.onesignal.core.internal.language.impl.LanguageProviderDevice as DeviceLanguageProvider
import com.onesignal.user.internal.properties.PropertiesModelStore

class LanguageSettings(
    private val _propertiesModelStore: PropertiesModelStore,
) : app.language.LanguageSettings {

    private var deviceLanguageProvider = DeviceLanguageProvider()

    override fun getLanguage(): String {
        val model = _propertiesModelStore.model
        return model.language ?: deviceLanguageProvider.language
    }

    override fun setLanguage(language: String) {
        val model = _propertiesModelStore.model
        model.language = language
    }

}
