package com.lorlerex.details.view

internal class FlowButtonClose(private val fragment: DetailsFragment) : () -> Unit {
    /**
     * Function-object form lets this be passed as a () -> Unit callback that calls closeDialog.
     */
    override fun invoke() {
        fragment.closeDialog()
    }
}
