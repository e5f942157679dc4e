/*
 * Action that carries a freshly loaded list of items into the live state.
 */
package com.lorlerex.live.view

class ItemsLoadedAction(val items: List<Any>) : LiveState()
