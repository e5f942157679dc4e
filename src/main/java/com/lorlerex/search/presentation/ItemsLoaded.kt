/*
 * Search state carrying a loaded list of items of any type.
 */
package com.lorlerex.search.presentation

class ItemsLoaded(val items: List<*>) : SearchState()
