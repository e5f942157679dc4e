/*
 * Defines a profile row of the Room table "profiles", keyed by an id the caller supplies since
 * autoGenerate is off, with its Parcelable code generated by @Parcelize.
 */
package com.lorlerex.common.data.models

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "profiles")
data class ProfileItem(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "profileType") val profileType: Int?,
    @ColumnInfo(name = "logoURL") val logoURL: String?,
    @ColumnInfo(name = "ratingID") val ratingID: String?,
    @ColumnInfo(name = "loginName") val loginName: String?,
    @ColumnInfo(name = "superUser") val superUser: Boolean,
    @ColumnInfo(name = "ratingName") val ratingName: String?,
    @ColumnInfo(name = "spendingLimit") val spendingLimit: Int?,
    @ColumnInfo(name = "reminderInterval") val reminderInterval: Int?,
    @ColumnInfo(name = "phone") val phone: String?,
) : Parcelable {
    /**
     * Only profileType 0 counts as admin: 0 gives true, while 2 or null gives false, and superUser
     * plays no part.
     */
    fun isAdmin(): Boolean = if (profileType != null) {
        profileType == 0
    } else {
        false
    }
}
