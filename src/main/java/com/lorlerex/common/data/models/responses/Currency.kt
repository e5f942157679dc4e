/*
 * Pairs nullable unit and literal strings that both default to null; Parcelable, with a generated
 * Moshi adapter.
 */
package com.lorlerex.common.data.models.responses

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Currency(
    val unit: String? = null,
    val literal: String? = null
) : Parcelable
