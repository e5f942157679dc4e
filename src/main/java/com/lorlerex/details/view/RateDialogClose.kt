package com.lorlerex.details.view

class RateDialogClose(private val fragment: DetailsFragment) : () -> Unit {
    /**
     * Function-object form lets this be passed as a () -> Unit callback that calls closeDialog.
     */
    override fun invoke() {
        fragment.closeDialog()
    }
}
