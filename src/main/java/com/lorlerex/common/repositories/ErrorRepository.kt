package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI

/** Sorts a server error into the kind of dialog it needs (ErrorMessageMapper). */
interface ErrorRepository {
    fun classifyError(item: ErrorItemUI): ErrorTypeUI

    /** The localized text of the error. */
    fun toErrorMessage(error: ErrorItemUI): String
}
