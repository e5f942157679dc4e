package com.lorlerex.details.view

import com.lorlerex.common.data.models.ui.ProductItemUI

/**
 * Same shape as ProductsState: the products offered for the item.
 */
class ProductsListState(val products: List<ProductItemUI>) :
    DetailsEvent()
