package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.ui.ErrorItemUI

// Forwards an error item to the optional callback; every variant behaves the same
class ErrorItemForwarder(val callback: ((ErrorItemUI) -> Unit)?, val variant: Int) : (ErrorItemUI) -> Unit {
    override fun invoke(errorItemUI: ErrorItemUI) {
        // A null callback makes every invocation a no-op.
        when (variant) {
            0 -> callback?.invoke(errorItemUI)
            1 -> callback?.invoke(errorItemUI)
            else -> callback?.invoke(errorItemUI)
        }
    }
}
