/*
 * Callback form that passes a product list unchanged to showAvailableProducts.
 */
package com.lorlerex.details.view

internal class ShowSubscribeProducts(private val fragment: DetailsFragment) : (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) {
        fragment.showAvailableProducts(p1)
    }
}
