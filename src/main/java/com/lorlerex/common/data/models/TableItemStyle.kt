/*
 * Lists header and row styles for rates, viewing-history and rental-history tables.
 */
package com.lorlerex.common.data.models

enum class TableItemStyle {
  HEADER_RATES,
  HEADER_VIEWING_HISTORY,
  HEADER_RENTAL_HISTORY,
  RATES,
  VIEWING_HISTORY,
  RENTAL_HISTORY
}
