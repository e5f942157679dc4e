/*
 * Mutable profile-management entry; value defaults to null when not given.
 */
package com.lorlerex.common.data.models

class ManageProfileItem(
    var id: Int, var name: String, var value: Int? = null
)
