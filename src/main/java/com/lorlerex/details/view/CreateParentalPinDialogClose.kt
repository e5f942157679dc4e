package com.lorlerex.details.view

/**
 * Function-object form lets this be passed as a () -> Unit callback that calls closeDialog.
 */
internal class CreateParentalPinDialogClose(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeDialog()
    }
}
