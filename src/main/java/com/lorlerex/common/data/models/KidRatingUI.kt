/*
 * Parcelable rating holding an id, name and description, all non-null strings.
 */
package com.lorlerex.common.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidRatingUI(
    val id: String,
    val name: String,
    val description: String,
):Parcelable
