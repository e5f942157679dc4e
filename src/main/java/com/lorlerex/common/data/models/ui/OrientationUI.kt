/*
 * Screen orientation as one of two values: Portrait or Landscape.
 */
package com.lorlerex.common.data.models.ui

enum class OrientationUI {
    Portrait,
    Landscape,
}
