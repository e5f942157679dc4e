/*
 * Marks a favorite as either a program or a series, nothing else.
 */
package com.lorlerex.common.data.models.entities

sealed class FavoriteType {
    object Program : FavoriteType()

    object Series : FavoriteType()
}
