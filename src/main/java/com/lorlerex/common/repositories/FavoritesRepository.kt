package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.FavoriteItem

/** The locally cached favourites (my list). */
interface FavoritesRepository {
    suspend fun add(item: FavoriteItem)
    suspend fun delete(id: String)
}
