/*
 * Update-check result: Optional and Mandatory carry a URL, while Updated carries null.
 */
package com.lorlerex.common.data.states

sealed class UpdateStatus(val url: String?) {
    class Optional(url: String) : UpdateStatus(url)
    class Mandatory(url: String) : UpdateStatus(url)
    data object Updated : UpdateStatus(null)
}
