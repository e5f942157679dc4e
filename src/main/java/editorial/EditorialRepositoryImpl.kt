package editorial

import com.lorlerex.common.repositories.EditorialRepository
import com.lorlerex.common.repositories.MainRepository
import com.lorlerex.editorial.data.EditorialApi
import com.lorlerex.editorial.data.model.PageData
import app.prefs.PrefsHelper

/** The editorial pages' repository: reads them from [api]; [repository] holds the session they need. */
class EditorialRepositoryImpl(val api: EditorialApi, val repository: MainRepository) : EditorialRepository {
    /** The ribbons of page [alias] for this kind of device, titled in the app language. */
    suspend fun getPageStructure(alias: String): List<PageData> =
        api.getPageStructure("acmetv", alias, PrefsHelper.getStringPref("appLanguage", null) ?: "en", "android", "default").data.orEmpty()
}
