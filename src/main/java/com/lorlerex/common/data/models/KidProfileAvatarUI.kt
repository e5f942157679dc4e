/*
 * Parcelable pair of a string id and an integer avatar image, so it can travel in a Bundle.
 */
package com.lorlerex.common.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidProfileAvatarUI(
    val id: String,
    val imgAvatar: Int
) : Parcelable
