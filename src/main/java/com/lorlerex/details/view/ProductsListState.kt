package com.lorlerex.details.view

/**
 * Same shape as ProductsState: groups with offerings, and entries may be null.
 */
class ProductsListState(val products: List<Pair<ProductGroupItem, List<OsdOfferingItem>>?>) :
    DetailsEvent()
