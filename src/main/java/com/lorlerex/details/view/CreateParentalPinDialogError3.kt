package com.lorlerex.details.view

class CreateParentalPinDialogError3(private val fragment: DetailsFragment) : (Throwable) -> Unit {
    /**
     * Forwards the throwable unchanged to the fragment's handleError, with no filtering.
     */
    override fun invoke(e: Throwable) {
        fragment.handleError(e)
    }
}
