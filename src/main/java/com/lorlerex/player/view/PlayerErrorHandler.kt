/*
 * Passes an ErrorItemUI payload and the stored text to the fragment's EPG error handler and
 * returns Unit. A payload of another type throws.
 */
package com.lorlerex.player.view

import com.lorlerex.common.data.models.ui.ErrorItemUI

class PlayerErrorHandler(
    private val fragment: PlayerParentFragment,
    private val text: String,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(payload: Any?): Any? {
        val error = payload as ErrorItemUI
        fragment.onEpgError(error, text)
        return Unit
    }
}
