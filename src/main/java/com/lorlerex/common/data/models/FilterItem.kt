/*
 * Filter entry whose fields all default to null; name, code and scope are mutable.
 */
package com.lorlerex.common.data.models

data class FilterItem(
    var filterName: String? = null,
    var filterCode: String? = null,
    var filterScope:List<String>? = null,
    val type : Int? = null,
    val id : Int?= null,
    val genreId : String? = null,
)
