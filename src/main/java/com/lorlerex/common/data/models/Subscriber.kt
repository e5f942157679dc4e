/*
 * Parcelable subscriber profile that Android components can pass through Intents or Bundles; every
 * field is nullable and defaults to null.
 */
package com.lorlerex.common.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subscriber(
    val id: Int? = null,
    val onBoarded: Boolean? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val passwordUpdated: String? = null
) : Parcelable
