/*
 * User action carrying the current search text, compared by value.
 */
package com.lorlerex.search.presentation

data class OnTextChange(val text: String) : SearchUserActions()
