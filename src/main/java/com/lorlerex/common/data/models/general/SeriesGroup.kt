/*
 * Groups the playbill items of one series with its channel, picture and name, and exposes them as
 * a reminders model of the series favorite type.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.entities.FavoriteType
import com.lorlerex.common.data.models.entities.RemindersModel

data class SeriesGroup(
    val seriesId: String?,
    val items: List<Playbill>?,
    val channelId: String?,
    val picture: Picture?,
    val name: String?
) : RemindersModel {
    override val favoriteType: FavoriteType
        get() = FavoriteType.Series
    /**
     * Reading id throws NullPointerException when seriesId is null, even though the constructor
     * accepts null.
     */
    override val id: String
        get() = seriesId!!
}
