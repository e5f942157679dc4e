/*
 * Routes errors and product lists raised during details loading. The first constructor keeps the
 * fragment as owner and takes kind 0 or 1, and the second keeps the view model with kind fixed at
 * 2. Kind 0 classifies ErrorItemUI errors to pick a purchase screen, a device-replace dialog or
 * the generic handler. Kind 1 forwards the error and shows it, and kind 2 appends received
 * products to the UI state. invoke casts owner back to the type its kind expects, so the kind must
 * match the constructor used.
 */
package com.lorlerex.details.view

import androidx.fragment.app.FragmentManager
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.ProductItemUI

class DetailsErrorHandler : (Any?) -> Unit {
    private val kind: Int
    private val callback: (Any?) -> Unit
    private val owner: Any

    constructor(callback: (Any?) -> Unit, fragment: DetailsFragment, kind: Int) {
        this.kind = kind
        this.callback = callback
        this.owner = fragment
    }

    // Only the view model and the callback are needed here.
    constructor(
        viewModel: DetailsViewModel,
        callback: (Any?) -> Unit,
        manager: FragmentManager,
        onSelected: (Any?) -> Unit,
        playable: Playable,
    ) {
        // Fixed at 2 so invoke takes the else branch, the one that casts owner to
        // DetailsViewModel; manager, onSelected and playable are not stored.
        this.kind = 2
        this.owner = viewModel
        this.callback = callback
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val e = p1 as Exception
                val fragment = owner as DetailsFragment
                if (e is ErrorItemUI) {
                    // The callback gets the error before classification, so it runs even for a
                    // wrong PIN.
                    callback.invoke(e)
                    val errorType = (fragment.viewModel.errorMapper as ErrorMessageMapper).classifyError(e)
                    // A wrong PIN stops here, and this handler shows no further UI for it.
                    if (errorType is ErrorTypeUI.WrongPin) return
                    if (errorType is ErrorTypeUI.Purchase) {
                        fragment.showSubscriptionOptions(fragment.uiState().playable.value)
                    } else if (errorType is ErrorTypeUI.Replace) {
                        fragment.showReplaceDeviceDialog()
                    } else {
                        fragment.handleError(e)
                    }
                } else {
                    // Exceptions that are not ErrorItemUI skip both the callback and
                    // classification.
                    fragment.handleError(e)
                }
            }
            1 -> {
                val errorItem = p1 as ErrorItemUI
                callback.invoke(errorItem)
                (owner as DetailsFragment).handleError(errorItem)
            }
            else -> {
                // A null list changes nothing and skips the callback; a non-null list is appended
                // to the products already held rather than replacing them.
                @Suppress("UNCHECKED_CAST")
                val products = p1 as List<ProductItemUI>?
                if (products != null) {
                    (owner as DetailsViewModel).uiState.value.products.value += products
                    callback.invoke(products)
                }
            }
        }
    }
}
