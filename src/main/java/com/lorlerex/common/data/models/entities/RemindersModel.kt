/*
 * Pairs an optional id with the kind of favorite it marks.
 */
package com.lorlerex.common.data.models.entities

interface RemindersModel {
    val id: String?
    val favoriteType: FavoriteType
}
