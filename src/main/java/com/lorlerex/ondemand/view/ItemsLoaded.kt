/*
 * Screen action carrying one loaded page of items and whether the shown list must be cleared
 * first.
 */
package com.lorlerex.ondemand.view

class ItemsLoaded(val items: List<Any>, val mustClearAdapter: Boolean) :
    ScreenState()
