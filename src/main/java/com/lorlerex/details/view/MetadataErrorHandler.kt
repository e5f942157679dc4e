/*
 * Error callback for the metadata fragment: every kind passes the exception to handleError and
 * then calls clearLoadingFlow, in that order.
 */
package com.lorlerex.details.view

import com.lorlerex.api.utils.clearLoadingFlow

class MetadataErrorHandler(private val fragment: DetailsMetadataFragment, private val kind: Int) :
    (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        when (kind) {
            0 -> {
                fragment.handleError(exception)
                clearLoadingFlow()
            }

            else -> {
                fragment.handleError(exception)
                clearLoadingFlow()
            }
        }
    }
}
