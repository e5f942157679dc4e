package editorial

import com.lorlerex.common.repositories.EditorialRepository
import com.lorlerex.common.repositories.MainRepository
import com.lorlerex.editorial.data.EditorialApi

/** The editorial pages' repository: reads them from [api]; [repository] holds the session they need. */
class EditorialRepositoryImpl(val api: EditorialApi, val repository: MainRepository) : EditorialRepository
