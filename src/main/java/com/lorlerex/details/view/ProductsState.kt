package com.lorlerex.details.view

/**
 * Product groups, each paired with its offerings; list entries may be null.
 */
class ProductsState(val products: List<Pair<ProductGroupItem, List<OsdOfferingItem>>?>) :
    DetailsEvent()
