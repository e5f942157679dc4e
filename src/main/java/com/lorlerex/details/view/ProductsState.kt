package com.lorlerex.details.view

import com.lorlerex.common.data.models.ui.ProductItemUI

/**
 * The pay-per-view products offered for the item.
 */
class ProductsState(val products: List<ProductItemUI>) :
    DetailsEvent()
