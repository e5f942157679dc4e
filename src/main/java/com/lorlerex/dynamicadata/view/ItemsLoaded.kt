/*
 * Action carrying the loaded items that reduce copies into state.
 */
package com.lorlerex.dynamicadata.view

class ItemsLoaded(
    val items: ArrayList<Any>
) : ViewState()
