/*
 * Closed set of three singleton policies, so a when over them needs no else branch.
 */
package com.lorlerex.common.data.models

sealed class UpdatePolicy {
  object Auto : UpdatePolicy()
  object ForceUpdate : UpdatePolicy()
  object KeepCache : UpdatePolicy()
}
